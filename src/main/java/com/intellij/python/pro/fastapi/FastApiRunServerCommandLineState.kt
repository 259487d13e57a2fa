/*
 * Builds the process command for running a FastAPI app under the ASGI server chosen in the
 * configuration's options. There are two build paths. generateCommandLine extends the superclass's
 * local command line, and buildPythonExecution builds a module execution for target environments.
 * Both produce the same sequence of arguments: `-m`, the server command, an optional server
 * parameter, the app argument from getAppName, then the user's additional options. The working
 * directory is resolved separately for each path.
 */
package com.intellij.python.pro.fastapi

import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.execution.configurations.ParametersList
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.target.TargetEnvironment
import com.intellij.execution.target.TargetEnvironmentRequest
import com.intellij.execution.target.value.targetPath
import com.intellij.python.pro.fastapi.Asgi.FASTAPI_DEV
import com.intellij.python.pro.fastapi.Asgi.HYPERCORN
import com.intellij.python.pro.fastapi.Asgi.UVICORN
import com.jetbrains.python.run.PythonCommandLineState
import com.jetbrains.python.run.PythonExecution
import com.jetbrains.python.run.PythonModuleExecution
import com.jetbrains.python.run.PythonScriptCommandLineState
import com.jetbrains.python.run.target.HelpersAwareTargetEnvironmentRequest
import com.jetbrains.python.sdk.baseDir
import java.nio.file.Path
import java.nio.file.Paths
import java.util.function.Function

internal class FastApiRunServerCommandLineState(
  private val configuration: FastApiRunConfiguration,
  environment: ExecutionEnvironment,
) : PythonCommandLineState(configuration, environment) {

  // `fastapi dev` expects the file path, while uvicorn and hypercorn expect the application reference
  private fun getAppName(): String {
    // The `when` has no else branch, so it must cover every Asgi value; adding a new server value
    // means adding a branch here.
    return when (configuration.fastApiOptions.asgi) {
      FASTAPI_DEV -> {
        // A missing file path throws the configuration's invalid-file exception, which aborts
        // building the command for both generateCommandLine and buildPythonExecution.
        configuration.fastApiOptions.file ?: throw configuration.invalidFileException()
      }
      UVICORN, HYPERCORN -> {
        configuration.getAppName()
      }
    }
  }

  override fun generateCommandLine(): GeneralCommandLine {
    val commandLine = super.generateCommandLine()

    // The `!!` requires that the superclass command line already contains the exe-options group
    // (and, below, the module group); if either is absent this throws a NullPointerException.
    val exeOptions = commandLine.parametersList.getParamsGroup(PythonCommandLineState.GROUP_EXE_OPTIONS)!!
    exeOptions.addParametersString(configuration.interpreterOptions)

    val moduleGroup = commandLine.parametersList.getParamsGroup(PythonCommandLineState.GROUP_MODULE)!!
    // The order of arguments matters. With no server param and additional options "--reload", the
    // group becomes `-m <command> <app> --reload`.
    moduleGroup.addParameter("-m")
    moduleGroup.addParameter(configuration.fastApiOptions.asgi.command)

    configuration.fastApiOptions.asgi.param?.let {
      moduleGroup.addParameter(it)
    }

    moduleGroup.addParameter(getAppName())
    configuration.fastApiOptions.additionalOptions?.let {
      moduleGroup.addParametersString(it)
    }

    commandLine.setWorkDirectory(Paths.get(configuration.workingDirectorySafe).toFile())
    return commandLine
  }

  override fun buildPythonExecution(helpersAwareRequest: HelpersAwareTargetEnvironmentRequest): PythonExecution {
    val execution = PythonModuleExecution()

    execution.setModuleName(configuration.fastApiOptions.asgi.command)

    configuration.fastApiOptions.asgi.param?.let {
      execution.addParameter(it)
    }

    execution.addParameter(getAppName())
    configuration.fastApiOptions.additionalOptions?.let {
      // ParametersList.parse splits the string into separate arguments, so "--reload --port 8001"
      // becomes three parameters rather than one.
      for (paramString in ParametersList.parse(it)) {
        execution.addParameter(paramString)
      }
    }

    return execution
  }

  override fun getPythonExecutionWorkingDir(targetEnvironmentRequest: TargetEnvironmentRequest): Function<TargetEnvironment, String>? {
    // A blank working directory falls back to the module's base directory. If neither is
    // available, this returns null and no working directory is set on the target.
    val workingDir = if (configuration.workingDirectory.isNullOrBlank())
      configuration.module?.baseDir?.path
    else
      PythonScriptCommandLineState.getExpandedWorkingDir(configuration)

    return if (workingDir == null) null else targetPath(Path.of(workingDir))

  }
}
