// Host IDE stand-in.
package org.jetbrains.annotations

class ApiStatus {
  annotation class Internal
}
