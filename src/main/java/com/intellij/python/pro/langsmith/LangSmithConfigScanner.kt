package com.intellij.python.pro.langsmith

import com.intellij.json.psi.JsonFile
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VfsUtilCore
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiManager
import com.intellij.psi.search.FilenameIndex
import com.intellij.psi.search.GlobalSearchScope
import org.jetbrains.annotations.ApiStatus
import java.io.IOException

/**
 * Finds LangSmith configuration problems inside LangSmith-detected modules: rule violations in
 * `.env` files and broken `env` references in `langgraph.json`.
 *
 * Whether a module is a LangSmith module is checked through [LangSmithProjectDetector]; files are
 * collected through the `FilenameIndex` name iteration.
 */
@ApiStatus.Internal
object LangSmithConfigScanner {

    /** A LangSmith configuration problem, identified by the file holding it and an offset inside it. */
    class Problem(val file: VirtualFile, val offset: Int)

    /**
     * Uses the file index and PSI, so it must run under a read lock in smart mode, as the startup
     * activity does.
     */
    fun scan(project: Project): List<Problem> {
        val result = mutableListOf<Problem>()
        val scope = GlobalSearchScope.projectScope(project)

        /**
         * All matching names are gathered first and then looked up per name. The set keeps each
         * name once, so no file is scanned twice.
         */
        val envFileNames = HashSet<String>()
        FilenameIndex.processAllFileNames({ name ->
                                              if (LangSmithEnvAnalyzer.isEnvFile(name)) {
                                                  envFileNames.add(name)
                                              }
                                              // Returning true keeps the index iterating over
                                              // every name.
                                              true
                                          }, scope, null)

        for (name in envFileNames) {
            for (envFile in FilenameIndex.getVirtualFilesByName(name, scope)) {
                // Files outside any module, or in a module that is not a LangSmith module, are not
                // reported.
                val module = ModuleUtilCore.findModuleForFile(envFile, project) ?: continue
                if (!LangSmithProjectDetector.isLangSmithModule(module)) continue
                val text = try {
                    VfsUtilCore.loadText(envFile)
                }
                catch (_: IOException) {
                    // An unreadable `.env` file is skipped, so it does not abort the scan of the
                    // others.
                    continue
                }
                for (finding in LangSmithEnvAnalyzer.analyze(text)) {
                    result.add(Problem(envFile, finding.keyRange.startOffset))
                }
            }
        }

        for (json in LangSmithProjectDetector.findLangGraphJsonFiles(project)) {
            val psi = PsiManager.getInstance(project).findFile(json) as? JsonFile ?: continue
            val literal = LangGraphJson.envLiteral(psi) ?: continue
            val target = literal.value
            // An empty `env` value is not reported. Descriptors are not filtered by LangSmith
            // module, unlike `.env` files.
            if (target.isNotEmpty() && LangGraphJson.resolveEnvFile(json, target) == null) {
                result.add(Problem(json, literal.textRange.startOffset))
            }
        }
        return result
    }
}
