// Host IDE stand-in.
package com.intellij.openapi.application

import com.intellij.openapi.project.Project
import java.awt.EventQueue
import kotlinx.coroutines.*

object Application { val isUnitTestMode = false }

object ApplicationManager { fun getApplication() = Application }

val Dispatchers.EDT get() = java.util.concurrent.Executor(EventQueue::invokeLater).asCoroutineDispatcher()

/**
 * Runs at once, without lock or waiting.
 */
suspend fun <T> smartReadAction(project: Project, action: () -> T) = action()
