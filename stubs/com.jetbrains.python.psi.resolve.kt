// Host IDE stand-in.
package com.jetbrains.python.psi.resolve

import com.intellij.openapi.module.Module
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.util.QualifiedName
import java.io.File

class PyQualifiedNameResolveContext(val roots: List<File>)

object PyResolveImportUtil {
  // The module's content root, then the site-packages of its .venv or venv.
  fun fromModule(module: Module) = File(module.contentRoot.path).let { root ->
    PyQualifiedNameResolveContext(listOf(root) + listOf(".venv", "venv").flatMap { File(root, "$it/lib").listFiles().orEmpty().map { File(it, "site-packages") } })
  }

  /**
   * Only looks for a directory or a .py file under each root and returns files, unlike PyCharm,
   * which returns PSI elements.
   */
  fun resolveQualifiedName(name: QualifiedName, context: PyQualifiedNameResolveContext): List<VirtualFile> {
    val path = name.components.joinToString("/")
    return context.roots.flatMap { listOf(File(it, path).takeIf(File::isDirectory), File(it, "$path.py").takeIf(File::isFile)) }.mapNotNull { it?.path?.let(::VirtualFile) }
  }
}
