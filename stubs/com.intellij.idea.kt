// Host IDE stand-in: the example host, loading the plug-in through its plugin.xml.
@file:JvmName("Main")

package com.intellij.idea

import com.intellij.execution.*
import com.intellij.execution.configurations.ConfigurationTypeBase
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.ide.plugins.PluginManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.python.pro.fastapi.*
import com.jetbrains.python.run.PythonCommandLineState
import javax.swing.SwingUtilities.invokeAndWait
import javax.swing.event.*
import kotlinx.coroutines.runBlocking

/**
 * Unlike IntelliJ's Main, runs one scripted check: open runs the startup activity and clicks every
 * balloon action; otherwise it builds a FastAPI configuration from the arguments and prints its
 * command lines.
 */
fun main(args: Array<String>) {
  val project = Project(args[1], if (args[0] == "open") args.drop(2) else emptyList())
  if (args[0] == "open") {
    runBlocking { (extension("postStartupActivity") as ProjectActivity).execute(project) }
    for (notification in project.notifications) for (action in notification.actions) invokeAndWait { action.actionPerformed(notification) }
    return println("Balloons: ${project.notifications.size}")
  }
  val type = extension("configurationType") as ConfigurationTypeBase
  val settings = RunManager.getInstance(project).createConfiguration(type.displayName, type.configurationFactories[0])
  RunManager.getInstance(project).addConfiguration(settings)
  val configuration = settings.configuration as FastApiRunConfiguration
  configuration.workingDirectory = project.basePath
  configuration.fastApiOptions.apply {
    asgi = Asgi.valueOf(args[2].uppercase())
    file = args.getOrNull(3)
    appName = args.getOrNull(4)
    additionalOptions = args.getOrElse(5) { additionalOptions }
  }
  // A stopped launch has its link clicked, then it is tried once more.
  for (attempt in 1..2) try {
    val state = configuration.getState(Executor(), ExecutionEnvironment()) as PythonCommandLineState
    val commandLine = state.generateCommandLine()
    println("Local: ${commandLine.commandLineString} (in ${commandLine.workDir})")
    val (execution, workingDir) = state.prepareTargetLaunch()
    return println("Target: ${execution.moduleName} ${execution.parameters} (in $workingDir)")
  }
  catch (e: ExecutionException) {
    println(e.message)
    if (attempt == 1) invokeAndWait { (e as? HyperlinkListener)?.hyperlinkUpdate(HyperlinkEvent(e, HyperlinkEvent.EventType.ACTIVATED, null)) }
  }
}

private fun extension(tag: String) = Class.forName(PluginManager.extensions(tag, "implementation")[0]).getConstructor().newInstance()
