package com.intellij.python.pro.langsmith

import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ProjectRootModificationTracker
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.intellij.psi.search.FilenameIndex
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.util.CachedValueProvider
import com.intellij.psi.util.CachedValuesManager
import com.intellij.psi.util.QualifiedName
import com.intellij.util.concurrency.annotations.RequiresBackgroundThread
import com.intellij.util.concurrency.annotations.RequiresReadLock
import com.jetbrains.python.psi.resolve.PyResolveImportUtil
import org.jetbrains.annotations.ApiStatus

/**
 * Decides whether files or modules belong to a LangSmith-observability project.
 *
 * A module is detected as a LangSmith module when a marker package from
 * [LangSmithRules.MARKER_PACKAGES] is importable from it.
 */
@ApiStatus.Internal
object LangSmithProjectDetector {

    const val LANGGRAPH_JSON_NAME: String = "langgraph.json"

    /**
     * Whether [module] is a LangSmith module: any [marker package][LangSmithRules.MARKER_PACKAGES] is importable from it.
     */
    @RequiresReadLock
    @RequiresBackgroundThread(generateAssertion = false)
    fun isLangSmithModule(module: Module): Boolean = CachedValuesManager.getManager(module.project).getCachedValue(module) {
        // `any` stops at the first importable marker package.
        val importsMarker = LangSmithRules.MARKER_PACKAGES.any { isImportable(module, it) }
        CachedValueProvider.Result.create(importsMarker, ProjectRootModificationTracker.getInstance(module.project))
    }

    /**
     * Whether [file] belongs to a LangSmith module. Files outside any module are not considered.
     */
    @RequiresReadLock
    @RequiresBackgroundThread(generateAssertion = false)
    fun isLangSmithProject(file: PsiFile): Boolean {
        // A file that belongs to no module counts as outside a LangSmith project.
        val module = ModuleUtilCore.findModuleForPsiElement(file) ?: return false
        return isLangSmithModule(module)
    }

    /**
     * Whether [packageName] resolves in the import context of [module].
     */
    private fun isImportable(module: Module, packageName: String): Boolean {
        val context = PyResolveImportUtil.fromModule(module)
        val name = QualifiedName.fromDottedString(packageName)
        // The package counts as importable when resolution yields at least one element.
        return PyResolveImportUtil.resolveQualifiedName(name, context).isNotEmpty()
    }

    /** All `langgraph.json` files in the project, found through the name index. Requires a read lock. */
    @RequiresReadLock
    fun findLangGraphJsonFiles(project: Project): Collection<VirtualFile> =
        FilenameIndex.getVirtualFilesByName(LANGGRAPH_JSON_NAME, GlobalSearchScope.projectScope(project))
}
