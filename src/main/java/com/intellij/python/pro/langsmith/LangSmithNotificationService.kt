/*
 * Keeps a per-project flag for whether the LangSmith notice was shown.
 */
package com.intellij.python.pro.langsmith

import com.intellij.ide.PropertiesComponent
import com.intellij.openapi.project.Project

class LangSmithNotificationService(private val project: Project) {

    /**
     * Nothing is cached here: every read and write goes to PropertiesComponent, and a flag never
     * set reads false.
     */
    var notified: Boolean
        get() = PropertiesComponent.getInstance(project).getBoolean(NOTIFIED_KEY)
        set(value) = PropertiesComponent.getInstance(project).setValue(NOTIFIED_KEY, value)

    companion object {
        private const val NOTIFIED_KEY = "langsmith.config.notified"

        fun getInstance(project: Project): LangSmithNotificationService = LangSmithNotificationService(project)
    }
}
