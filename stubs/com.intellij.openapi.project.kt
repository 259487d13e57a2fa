// Host IDE stand-in.
package com.intellij.openapi.project

import com.intellij.notification.Notification
import com.intellij.openapi.module.Module
import com.intellij.openapi.vfs.VirtualFile
import java.io.File

// Modules are rooted at the given directories, else at the project's.
class Project(dir: String, moduleDirs: List<String> = emptyList()) {
  val basePath: String = File(dir).canonicalPath
  val modules = moduleDirs.ifEmpty { listOf(dir) }.map { Module(this, VirtualFile(File(it).canonicalPath)) }
  val services = HashMap<Class<*>, Any>()
  val notifications = mutableListOf<Notification>()
}

object DumbService {
  fun getInstance(project: Project) = this
  /**
   * Returns at once; IntelliJ blocks until indexing ends.
   */
  fun waitForSmartMode() {}
}
