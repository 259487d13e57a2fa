package com.intellij.python.pro.fastapi

import com.intellij.execution.ExecutionException
import com.intellij.execution.RunManager
import com.intellij.execution.impl.RunDialog
import javax.swing.event.HyperlinkEvent
import javax.swing.event.HyperlinkListener

/** Stops a launch; the link in its message is handled by [listener]. */
class FastApiExecutionException(message: String, listener: HyperlinkListener) : ExecutionException(message), HyperlinkListener by listener

/** Opens [configuration] in the run dialog when the link is activated. */
fun createRunConfigurationHyperlinkListener(configuration: FastApiRunConfiguration): HyperlinkListener = HyperlinkListener { event ->
  if (event.eventType == HyperlinkEvent.EventType.ACTIVATED) {
    val settings = RunManager.getInstance(configuration.project).findSettings(configuration) ?: return@HyperlinkListener
    RunDialog.editConfiguration(configuration.project, settings, configuration.name)
  }
}
