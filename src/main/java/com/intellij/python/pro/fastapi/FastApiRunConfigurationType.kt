package com.intellij.python.pro.fastapi

import com.intellij.execution.configurations.ConfigurationFactory
import com.intellij.execution.configurations.ConfigurationTypeBase
import com.intellij.openapi.project.Project
import com.jetbrains.python.PythonProBundle

class FastApiRunConfigurationType : ConfigurationTypeBase("FastAPI", PythonProBundle.message("fastapi.run.configuration.type.name")) {
  init {
    addFactory(object : ConfigurationFactory(this) {
      override fun createTemplateConfiguration(project: Project) = FastApiRunConfiguration(project, this)
    })
  }
}
