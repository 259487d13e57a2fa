// Host IDE stand-in.
package com.intellij.psi.util

fun interface CachedValueProvider<T> {
  fun compute(): Result<T>

  class Result<T>(val value: T) {
    companion object { fun <T> create(value: T, vararg dependencies: Any) = Result(value) }
  }
}

// Computes afresh: the host caches until a dependency changes.
object CachedValuesManager {
  fun getManager(project: Any) = this
  fun <T> getCachedValue(holder: Any, provider: CachedValueProvider<T>) = provider.compute().value
}

class QualifiedName(val components: List<String>) {
  companion object { fun fromDottedString(name: String) = QualifiedName(name.split('.')) }
}
