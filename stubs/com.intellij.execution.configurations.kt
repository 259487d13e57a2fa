// Host IDE stand-in.
package com.intellij.execution.configurations

import com.intellij.execution.Executor
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.openapi.options.SettingsEditor
import com.intellij.openapi.project.Project
import java.io.File

interface RunProfileState

abstract class RunConfiguration(val project: Project) {
  var name = ""
  abstract fun getConfigurationEditor(): SettingsEditor<out RunConfiguration>
  abstract fun getState(executor: Executor, environment: ExecutionEnvironment): RunProfileState?
}

fun interface ConfigurationFactory {
  fun createTemplateConfiguration(project: Project): RunConfiguration
}

open class ConfigurationTypeBase(val displayName: String) {
  val configurationFactories = mutableListOf<ConfigurationFactory>()
  fun addFactory(factory: ConfigurationFactory) = configurationFactories.add(factory)
}

class ParamsGroup(val id: String) {
  val parameters = mutableListOf<String>()
  fun addParameter(parameter: String) = parameters.add(parameter)
  fun addParametersString(parameters: String?) = this.parameters.addAll(ParametersList.parse(parameters.orEmpty()))
}

class ParametersList(val groups: List<ParamsGroup>) {
  fun getParamsGroup(id: String) = groups.find { it.id == id }

  companion object { fun parse(parameters: String) = Regex("""(?:"[^"]*"|\S)+""").findAll(parameters).map { it.value.replace("\"", "") }.toList() }
}

/**
 * Extra constructor arguments name empty parameter groups here, unlike IntelliJ, where they become
 * parameters.
 */
class GeneralCommandLine(val exePath: String, vararg groups: String) {
  val parametersList = ParametersList(groups.map(::ParamsGroup))
  var workDir: File? = null
  val commandLineString get() = (listOf(exePath) + parametersList.groups.flatMap { it.parameters }).joinToString(" ")
  fun setWorkDirectory(dir: File?) { workDir = dir }
}
