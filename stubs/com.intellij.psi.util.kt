// Stand-in of the host IDE.
package com.intellij.psi.util

fun interface CachedValueProvider<T> {
  fun compute(): Result<T>

  class Result<T>(val value: T) {
    companion object { fun <T> create(value: T, vararg dependencies: Any) = Result(value) }
  }
}

// Computes afresh each time, which is what the host's cache gives while nothing changes.
class CachedValuesManager {
  fun <T> getCachedValue(holder: Any, provider: CachedValueProvider<T>) = provider.compute().value

  companion object { fun getManager(project: Any) = CachedValuesManager() }
}

class QualifiedName(val components: List<String>) {
  companion object { fun fromDottedString(name: String) = QualifiedName(name.split('.')) }
}
