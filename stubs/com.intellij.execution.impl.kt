// Host IDE stand-in.
package com.intellij.execution.impl

import com.intellij.execution.RunnerAndConfigurationSettings
import com.intellij.execution.configurations.RunConfiguration
import com.intellij.openapi.options.SettingsEditor
import com.intellij.openapi.project.Project
import javax.swing.JOptionPane.*

object RunDialog {
  // Shows just this editor in an option pane, unlike IntelliJ's dialog.
  fun editConfiguration(project: Project, settings: RunnerAndConfigurationSettings, title: String) {
    @Suppress("UNCHECKED_CAST")
    val editor = settings.configuration.getConfigurationEditor() as SettingsEditor<RunConfiguration>
    editor.resetFrom(settings.configuration)
    if (showConfirmDialog(null, editor.component, title, OK_CANCEL_OPTION, PLAIN_MESSAGE) == OK_OPTION) editor.applyTo(settings.configuration)
  }
}
