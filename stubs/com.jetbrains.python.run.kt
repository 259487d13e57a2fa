// Host IDE stand-in.
package com.jetbrains.python.run

import com.intellij.execution.configurations.*
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.target.*
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.jetbrains.python.run.target.HelpersAwareTargetEnvironmentRequest
import com.jetbrains.python.sdk.baseDir
import java.util.function.Function
import javax.swing.*

interface AbstractPythonRunConfigurationParams {
  var interpreterOptions: String
  var workingDirectory: String?
}

abstract class AbstractPythonRunConfiguration(project: Project) : RunConfiguration(project), AbstractPythonRunConfigurationParams {
  override var interpreterOptions = ""
  override var workingDirectory: String? = null
  var module = project.modules.firstOrNull()
  val workingDirectorySafe get() = workingDirectory?.ifBlank { null } ?: module?.baseDir?.path ?: project.basePath
  val commonOptionsFormData get() = this

  companion object {
    fun copyParams(source: AbstractPythonRunConfigurationParams, target: AbstractPythonRunConfigurationParams) {
      target.interpreterOptions = source.interpreterOptions
      target.workingDirectory = source.workingDirectory
    }
  }
}

class PyCommonOptionsForm : AbstractPythonRunConfigurationParams {
  private val fields = List(2) { JTextField() }
  val mainPanel = JPanel(java.awt.GridLayout(2, 2)).apply { for (i in 0..1) add(JLabel(listOf("Interpreter options:", "Working directory:")[i])).also { add(fields[i]) } }
  override var interpreterOptions: String by fields[0]::text
  override var workingDirectory: String? by fields[1]::text
}

object PyCommonOptionsFormFactory {
  fun getInstance() = this
  /**
   * The data argument is ignored, so the form starts with empty fields and never reflects the
   * configuration.
   */
  fun createForm(data: AbstractPythonRunConfiguration) = PyCommonOptionsForm()
}

class PyBrowseActionListener(private val configuration: AbstractPythonRunConfiguration) {
  fun browse(field: TextFieldWithBrowseButton) = JFileChooser(configuration.workingDirectorySafe).let {
    if (it.showOpenDialog(field) == JFileChooser.APPROVE_OPTION) field.textField.text = it.selectedFile.path
  }
}

object PythonScriptCommandLineState {
  /**
   * Returns the stored value without macro expansion or fallback, so it may be null or blank.
   */
  fun getExpandedWorkingDir(configuration: AbstractPythonRunConfiguration) = configuration.workingDirectory
}

open class PythonExecution {
  val parameters = mutableListOf<String>()
  fun addParameter(parameter: String) = parameters.add(parameter)
}

class PythonModuleExecution : PythonExecution() {
  var moduleName: String? = null
    private set
  fun setModuleName(name: String) { moduleName = name }
}

abstract class PythonCommandLineState(runConfiguration: AbstractPythonRunConfiguration, environment: ExecutionEnvironment) : RunProfileState {
  /**
   * Always runs a fixed python3, and the group names become literal arguments, unlike PyCharm,
   * which takes the interpreter from the SDK.
   */
  open fun generateCommandLine() = GeneralCommandLine("python3", GROUP_EXE_OPTIONS, GROUP_MODULE)
  protected abstract fun buildPythonExecution(helpersAwareRequest: HelpersAwareTargetEnvironmentRequest): PythonExecution
  protected abstract fun getPythonExecutionWorkingDir(targetEnvironmentRequest: TargetEnvironmentRequest): Function<TargetEnvironment, String>?

  fun prepareTargetLaunch() = TargetEnvironmentRequest().let {
    buildPythonExecution(HelpersAwareTargetEnvironmentRequest(it)) as PythonModuleExecution to getPythonExecutionWorkingDir(it)?.apply(TargetEnvironment())
  }

  companion object {
    const val GROUP_EXE_OPTIONS = "Exe Options"
    const val GROUP_MODULE = "Module"
  }
}
