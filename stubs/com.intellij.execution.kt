// Host IDE stand-in.
package com.intellij.execution

import com.intellij.execution.configurations.*
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project

open class ExecutionException(message: String) : Exception(message)

/**
 * An empty class here, unlike IntelliJ's abstract Executor.
 */
class Executor

class RunnerAndConfigurationSettings(val configuration: RunConfiguration)

class RunManager(private val project: Project) {
  private val settings = mutableListOf<RunnerAndConfigurationSettings>()

  fun createConfiguration(name: String, factory: ConfigurationFactory) =
    RunnerAndConfigurationSettings(factory.createTemplateConfiguration(project).also { it.name = name })

  fun addConfiguration(settings: RunnerAndConfigurationSettings) = this.settings.add(settings)

  fun findSettings(configuration: RunConfiguration) = settings.find { it.configuration === configuration }

  companion object { fun getInstance(project: Project): RunManager = project.service() }
}
