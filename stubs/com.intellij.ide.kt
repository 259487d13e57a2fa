// Host IDE stand-in.
package com.intellij.ide

import com.intellij.openapi.project.Project
import java.io.File
import java.util.Properties

class PropertiesComponent(private val file: File) {
  private val values = Properties().apply { if (file.isFile) file.reader().use(::load) }

  fun getBoolean(name: String) = values.getProperty(name).toBoolean()

  fun setValue(name: String, value: Boolean) {
    values[name] = "$value"
    file.parentFile.mkdirs()
    file.writer().use { values.store(it, null) }
  }

  /**
   * A new file-backed instance per call, unlike IntelliJ's service.
   */
  companion object { fun getInstance(project: Project) = PropertiesComponent(File(project.basePath, ".idea/properties")) }
}
