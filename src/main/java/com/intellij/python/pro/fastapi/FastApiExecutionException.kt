/*
 * Carries a launch error together with the handler for the link in its message: the exception
 * delegates HyperlinkListener to that handler, so code that shows the error can pass a link click
 * straight to it.
 */
package com.intellij.python.pro.fastapi

import com.intellij.execution.*
import com.intellij.execution.impl.RunDialog
import javax.swing.event.*

class FastApiExecutionException(message: String, listener: HyperlinkListener) : ExecutionException(message), HyperlinkListener by listener

// The link opens the configuration in the run dialog.
fun createRunConfigurationHyperlinkListener(configuration: FastApiRunConfiguration) = HyperlinkListener { event ->
  val settings = RunManager.getInstance(configuration.project).findSettings(configuration)
  // Only an activated link, not a hover, opens the dialog, and only while the RunManager holds
  // settings for this very configuration; otherwise the click does nothing.
  if (event.eventType == HyperlinkEvent.EventType.ACTIVATED && settings != null) {
    RunDialog.editConfiguration(configuration.project, settings, configuration.name)
  }
}
