// Stand-in of the host IDE.
package com.intellij.openapi.wm

class ToolWindow(val id: String) {
  fun activate(runnable: Runnable?) = println("Activated tool window $id").also { runnable?.run() }
}

class ToolWindowManager {
  fun getToolWindow(id: String): ToolWindow? = ToolWindow(id)

  companion object { fun getInstance(project: com.intellij.openapi.project.Project) = ToolWindowManager() }
}
