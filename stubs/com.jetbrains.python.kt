// Host IDE stand-in.
package com.jetbrains.python

object PyBundle {
  /**
   * Knows one key; any other throws.
   */
  fun message(key: String) = mapOf("python.debugger.configuration.justMyCode.label" to "Debug only my code").getValue(key)
}
