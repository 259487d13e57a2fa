// Host IDE stand-in.
package com.intellij.openapi.vfs

import java.io.File

data class VirtualFile(val path: String) {
  val name: String get() = File(path).name
  val parent get() = File(path).parent?.let(::VirtualFile)

  fun findFileByRelativePath(relativePath: String) = File(path).resolve(relativePath).normalize().takeIf { it.exists() }?.let { VirtualFile(it.path) }
}

/**
 * Always decodes as UTF-8, not in the file's own charset.
 */
object VfsUtilCore { fun loadText(file: VirtualFile) = File(file.path).readText() }
