// Stand-in of the host IDE.
package com.intellij.psi.search

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import java.io.File

// The files under the project directory, in path order; hidden directories (.git, .idea, .venv) are left out.
class GlobalSearchScope(private val root: File) {
  fun files() = root.walkTopDown().onEnter { it == root || !it.name.startsWith(".") }.filter { it.isFile }.map { VirtualFile(it.path) }.sortedBy { it.path }

  companion object { fun projectScope(project: Project) = GlobalSearchScope(File(project.basePath)) }
}

object FilenameIndex {
  fun processAllFileNames(processor: (String) -> Boolean, scope: GlobalSearchScope, filter: Any?) = scope.files().map { it.name }.distinct().all(processor)

  fun getVirtualFilesByName(name: String, scope: GlobalSearchScope) = scope.files().filter { it.name == name }.toList()
}
