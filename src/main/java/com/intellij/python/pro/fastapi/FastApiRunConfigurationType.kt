/*
 * Registers the FastAPI run configuration type; its one factory makes a new
 * FastApiRunConfiguration for the given project.
 */
package com.intellij.python.pro.fastapi

import com.intellij.execution.configurations.ConfigurationTypeBase
import com.jetbrains.python.PythonProBundle

class FastApiRunConfigurationType : ConfigurationTypeBase(PythonProBundle.message("fastapi.run.configuration.type.name")) {
  init {
    addFactory { project -> FastApiRunConfiguration(project) }
  }
}
