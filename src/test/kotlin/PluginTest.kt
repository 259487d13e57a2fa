/*
 * Exercises the LangSmith and FastAPI code on per-test temporary directories: LangSmithTest builds
 * a project with modules a and b/c for env parsing, module detection, scanning, langgraph.json
 * lookup and the once-only notification; FastApiTest checks command lines, the missing-file error
 * and the editor round trip.
 */
package com.intellij.python.pro

import com.intellij.execution.Executor
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiManager
import com.intellij.python.pro.fastapi.*
import com.intellij.python.pro.fastapi.Asgi.*
import com.intellij.python.pro.langsmith.*
import com.jetbrains.python.PythonProBundle
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.Container
import java.io.*
import javax.swing.*

class LangSmithTest {
  @TempDir
  lateinit var dir: File

  // Parent folders are created first; the default text is a single legacy key, so each such file
  // has one finding at offset 0.
  private fun write(path: String, text: String = "LANGCHAIN_API_KEY=k") = File(dir, path).apply { parentFile.mkdirs(); writeText(text) }

  // Module a has langsmith in its .venv, module b/c no marker package; b/.env lies in no module.
  private fun project(): Project {
    File(dir, "a/.venv/lib/python3.12/site-packages/langsmith").mkdirs()
    listOf("a/.env", "b/c/.env.local", "b/.env").forEach { write(it) }
    return Project(dir.path, listOf("$dir/a", "$dir/b/c"))
  }

  @Test
  fun `env rules`() {
    val text = "# LANGCHAIN_PROJECT=p\nexport LANGCHAIN_ENDPOINT=\"u\"\nLANGSMITH_TRACING=true\nLANGSMITH_API_KEY=\"\""
    // The commented line never matches, and the empty quoted key leaves tracing flagged:
    // LANGCHAIN_ENDPOINT starts at 29 (the first line's 22 characters plus `export `),
    // LANGSMITH_TRACING at 52.
    assertEquals(listOf(29, 52), LangSmithEnvAnalyzer.analyze(text).map { it.keyRange.startOffset })
    assertTrue(LangSmithEnvAnalyzer.analyze("LANGSMITH_TRACING=true\nLANGSMITH_API_KEY='k'").isEmpty())
    assertTrue(LangSmithEnvAnalyzer.isEnvFile(".env.local") && !LangSmithEnvAnalyzer.isEnvFile(".envrc"))
  }

  @Test
  fun `module detection`() {
    val project = project()
    assertEquals(listOf(true, false), project.modules.map(LangSmithProjectDetector::isLangSmithModule))
    // b/.env falls under no module root, so it is not taken as part of a LangSmith project.
    assertFalse(LangSmithProjectDetector.isLangSmithProject(PsiManager.getInstance(project).findFile(VirtualFile("$dir/b/.env"))))
  }

  @Test
  fun scan() {
    // The nested graphs.env is not the top-level key; the top-level env names a missing file,
    // reported at 30, where that string literal's opening quote sits.
    write("a/langgraph.json", """{"graphs": {"env": 1}, "env": "missing.env"}""")
    write("b/langgraph.json", """{"env": ""}""")
    // Only module a's files appear, in path order; b's empty env value and the env files outside a
    // report nothing.
    assertEquals(listOf("$dir/a/.env" to 0, "$dir/a/langgraph.json" to 30), LangSmithConfigScanner.scan(project()).map { it.file.path to it.offset })
  }

  @Test
  fun `declared env file`() {
    write("a/langgraph.json", """{"env": "missing.env"}""")
    write("b/langgraph.json", """{"env": "../a/.env"}""")
    write("c/langgraph.json", """{"env": "langgraph.json"}""")
    // Only b's declaration, resolved from b to a/.env, is expected back: a's names no existing
    // file and c's names a JSON file.
    assertEquals("$dir/a/.env", LangGraphJson.declaredEnvFile(project())?.path)
  }

  @Test
  fun `startup balloon`() {
    val project = project()
    val out = ByteArrayOutputStream().also { System.setOut(PrintStream(it, true)) }
    // Two runs must leave exactly one notification, so the second run has to see the flag the
    // first stored.
    runBlocking { repeat(2) { LangSmithConfigStartupActivity().execute(project) } }
    val notification = project.notifications.single()
    assertEquals("1 problem found in the LangSmith configuration", notification.content)
    SwingUtilities.invokeAndWait { notification.actions[0].actionPerformed(notification) }
    assertTrue(out.toString().endsWith("Opened $dir/a/.env at offset 0\nActivated tool window Problems View\n"))

    write("a/.env", "LANGSMITH_PROJECT=p")
    // With the legacy key gone nothing is found, and the stored flag reads false afterwards.
    runBlocking { LangSmithConfigStartupActivity().execute(project) }
    assertFalse(LangSmithNotificationService.getInstance(project).notified)
  }
}

class FastApiTest {
  @TempDir
  lateinit var dir: File

  private fun configuration(asgi: Asgi, file: String?) = FastApiRunConfiguration(Project(dir.path)).apply {
    workingDirectory = dir.path
    fastApiOptions.asgi = asgi
    fastApiOptions.file = file
  }

  private fun FastApiRunConfiguration.state() = getState(Executor(), ExecutionEnvironment()) as FastApiRunServerCommandLineState

  @Test
  fun `local command line`() {
    // The file assigns FastAPI() to application, so the app part is detected rather than
    // defaulting to app.
    File(dir, "api/main.py").apply { parentFile.mkdir() }.writeText("application = FastAPI()")
    val commandLine = configuration(UVICORN, "api/main.py").apply { interpreterOptions = "-X dev" }.state().generateCommandLine()
    assertEquals("python3 -X dev -m uvicorn api.main:application --reload" to dir, commandLine.commandLineString to commandLine.workDir)
    // fastapi dev receives the file path itself, its space kept inside one parameter, in place of
    // a module:app target.
    assertEquals(listOf("-m", "fastapi", "dev", "my api.py", "--reload"), configuration(FASTAPI_DEV, "my api.py").state().generateCommandLine().parametersList.groups[1].parameters)
  }

  @Test
  fun `target launch`() {
    // A blank working directory falls back to the project directory, and the quoted address loses
    // its quotes.
    val configuration = configuration(HYPERCORN, "main.py").apply { workingDirectory = " "; fastApiOptions.additionalOptions = "-b \"0.0.0.0:1\"" }
    val (execution, workingDir) = configuration.state().prepareTargetLaunch()
    assertEquals(listOf("hypercorn", "main:app", "-b", "0.0.0.0:1", dir.path), listOf(execution.moduleName) + execution.parameters + workingDir)
  }

  @Test
  fun `fastapi dev without a file`() {
    val e = assertThrows(FastApiExecutionException::class.java) { configuration(FASTAPI_DEV, null).state().generateCommandLine() }
    assertEquals(PythonProBundle.message("fastapi.run.invalid.file.error.notification"), e.message)
  }

  @Test
  fun editor() {
    val configuration = configuration(FASTAPI_DEV, "main.py").apply { interpreterOptions = "-O"; fastApiOptions.debugJustMyCode = false }
    val fields = { configuration.fastApiOptions.run { listOf(file, appName, asgi, debugJustMyCode, configuration.interpreterOptions) } }
    val editor = configuration.getConfigurationEditor()
    editor.resetFrom(configuration)
    editor.applyTo(configuration)
    // The null app name returns as an empty string, since text bindings copy the field's text
    // unchanged.
    assertEquals(listOf("main.py", "", FASTAPI_DEV, false, "-O"), fields())

    fun components(c: Container): List<Any> = c.components.flatMap { listOf(it) + components(it as Container) }
    val components = components(editor.component)
    // Second text field: appName; third radio button: Hypercorn.
    components.filterIsInstance<JTextField>()[1].text = "api"
    components.filterIsInstance<JRadioButton>()[2].doClick()
    editor.applyTo(configuration)
    assertEquals(listOf("main.py", "api", HYPERCORN, false, "-O"), fields())
  }
}
