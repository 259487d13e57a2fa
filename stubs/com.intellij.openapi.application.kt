// Stand-in of the host IDE.
package com.intellij.openapi.application

import com.intellij.openapi.project.Project
import java.awt.EventQueue
import kotlinx.coroutines.*

object Application { val isUnitTestMode = false }

object ApplicationManager { fun getApplication() = Application }

val Dispatchers.EDT get() = edt
private val edt = java.util.concurrent.Executor { EventQueue.invokeLater(it) }.asCoroutineDispatcher()

// No indexing and no locks here: always in smart mode.
suspend fun <T> smartReadAction(project: Project, action: () -> T) = action()
