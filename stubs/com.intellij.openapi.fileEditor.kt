// Host IDE stand-in.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

class OpenFileDescriptor(val project: Project, val file: VirtualFile, val offset: Int) {
  /**
   * Prints; IntelliJ opens an editor.
   */
  fun navigate(requestFocus: Boolean) = println("Opened ${file.path} at offset $offset")
}
