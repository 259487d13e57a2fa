// Host IDE stand-in.
package com.intellij.openapi.wm

class ToolWindow(val id: String) {
  fun activate(runnable: Runnable?) = println("Activated tool window $id").also { runnable?.run() }
}

object ToolWindowManager {
  fun getInstance(project: com.intellij.openapi.project.Project) = this
  /**
   * Never null, unlike IntelliJ.
   */
  fun getToolWindow(id: String): ToolWindow? = ToolWindow(id)
}
