// Host IDE stand-in.
package com.intellij.openapi.module

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import java.nio.file.Path

class Module(val project: Project, val contentRoot: VirtualFile)

object ModuleUtilCore {
  fun findModuleForFile(file: VirtualFile, project: Project) =
    project.modules.filter { Path.of(file.path).startsWith(it.contentRoot.path) }.maxByOrNull { it.contentRoot.path.length }

  fun findModuleForPsiElement(element: PsiFile) = findModuleForFile(element.virtualFile, element.project)
}
