// Host IDE stand-in.
package com.intellij.psi.search

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import java.io.File

// The project's files but those in hidden directories (.venv), in path order.
class GlobalSearchScope(private val root: File) {
  fun files() = root.walkTopDown().onEnter { it == root || !it.name.startsWith(".") }.filter { it.isFile }.sorted().map { VirtualFile(it.path) }

  companion object { fun projectScope(project: Project) = GlobalSearchScope(File(project.basePath)) }
}

object FilenameIndex {
  /**
   * The filter argument is ignored here.
   */
  fun processAllFileNames(processor: (String) -> Boolean, scope: GlobalSearchScope, filter: Any?) = scope.files().map { it.name }.distinct().all(processor)
  fun getVirtualFilesByName(name: String, scope: GlobalSearchScope) = scope.files().filter { it.name == name }.toList()
}
