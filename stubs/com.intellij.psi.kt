// Host IDE stand-in.
package com.intellij.psi

import com.intellij.json.psi.JsonFile
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

open class PsiFile(val project: Project, val virtualFile: VirtualFile)

class PsiManager(private val project: Project) {
  /**
   * Never null, unlike the IDE for a file it cannot parse.
   */
  fun findFile(file: VirtualFile) = if (file.name.endsWith(".json")) JsonFile(project, file) else PsiFile(project, file)

  companion object { fun getInstance(project: Project) = PsiManager(project) }
}
