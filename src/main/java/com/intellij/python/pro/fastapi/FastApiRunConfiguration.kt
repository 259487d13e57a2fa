/*
 * Defines the FastAPI run configuration: the editor edits its FastApiRunOptions, each launch
 * builds a fresh command-line state that reads them, and getAppName derives the server's
 * module:app target, throwing an exception that links back here when no file is set.
 */
package com.intellij.python.pro.fastapi

import com.intellij.execution.Executor
import com.intellij.execution.configurations.*
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.openapi.options.SettingsEditor
import com.intellij.openapi.project.Project
import com.jetbrains.python.PythonProBundle
import com.jetbrains.python.run.AbstractPythonRunConfiguration
import java.io.File

class FastApiRunConfiguration(project: Project) : AbstractPythonRunConfiguration(project) {
  val fastApiOptions = FastApiRunOptions()

  override fun getConfigurationEditor(): SettingsEditor<FastApiRunConfiguration> = FastApiRunSettingsEditor(this)

  override fun getState(executor: Executor, environment: ExecutionEnvironment): RunProfileState = FastApiRunServerCommandLineState(this, environment)

  // Stops a launch that has no application file, with a link back to this configuration.
  fun invalidFileException() = FastApiExecutionException(
    PythonProBundle.message("fastapi.run.invalid.file.error.notification"),
    createRunConfigurationHyperlinkListener(this),
  )

  // `<module>:<app>`; without an app name, the one the file assigns `FastAPI(` to, else "app".
  fun getAppName(): String {
    // Null and blank paths both throw, before the disk is touched.
    val file = fastApiOptions.file?.ifBlank { null } ?: throw invalidFileException()
    val workingDir = File(workingDirectorySafe).absoluteFile.normalize()
    val path = workingDir.resolve(file).normalize()
    val module = path.relativeTo(workingDir).path.removeSuffix(".py").replace(File.separatorChar, '.')
    // Read only if the file exists; the regex must match at a line start, so an indented
    // assignment is not detected.
    val detected = path.takeIf { it.isFile }?.readText()?.let { APP_ASSIGNMENT.find(it)?.groupValues?.get(1) }
    // Working dir /w with api/main.py assigning `application = FastAPI()` gives module api.main
    // and api.main:application; a typed non-blank name would override it.
    return "$module:${fastApiOptions.appName?.ifBlank { null } ?: detected ?: "app"}"
  }
}

private val APP_ASSIGNMENT = Regex("""^(\w+)\s*=\s*FastAPI\(""", RegexOption.MULTILINE)
