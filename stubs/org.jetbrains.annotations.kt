// Stand-in of the host IDE.
package org.jetbrains.annotations

class ApiStatus {
  annotation class Internal
}
