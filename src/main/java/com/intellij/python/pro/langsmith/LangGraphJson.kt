package com.intellij.python.pro.langsmith

import com.intellij.json.psi.JsonFile
import com.intellij.json.psi.JsonObject
import com.intellij.json.psi.JsonStringLiteral
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import com.intellij.util.concurrency.annotations.RequiresReadLock
import org.jetbrains.annotations.ApiStatus

/**
 * Operations over `langgraph.json` files.
 */
@ApiStatus.Internal
object LangGraphJson {

    private const val ENV_PROPERTY = "env"

    /** Returns the `env` value literal of [jsonFile], or `null` when the property is absent or not a string. */
    fun envLiteral(jsonFile: JsonFile): JsonStringLiteral? {
        // A top level that is not an object, such as an array, a scalar or an empty file, yields
        // null rather than failing.
        val root = jsonFile.topLevelValue as? JsonObject ?: return null
        return root.findProperty(ENV_PROPERTY)?.value as? JsonStringLiteral
    }

    /** Resolves the `.env` file the [langGraphJson] descriptor points to via `env`, relative to its directory. */
    fun resolveEnvFile(langGraphJson: VirtualFile, envPath: String): VirtualFile? =
      langGraphJson.parent?.findFileByRelativePath(envPath)

    /**
     * The `.env` file the project declares through `langgraph.json`, or `null` when no
     * `langgraph.json` declares a resolvable one. Must be called under a read lock to obtain [PsiFile]s.
     */
    @RequiresReadLock
    fun declaredEnvFile(project: Project): VirtualFile? {
        for (json in LangSmithProjectDetector.findLangGraphJsonFiles(project)) {
            val psi = PsiManager.getInstance(project).findFile(json) as? JsonFile ?: continue
            val literal = envLiteral(psi) ?: continue
            // The first descriptor whose `env` path resolves wins, so later `langgraph.json` files
            // are not consulted. A descriptor with an unresolvable path is passed over.
            resolveEnvFile(json, literal.value)?.let { return it }
        }
        return null
    }
}
