package com.intellij.python.pro.langsmith

import com.intellij.notification.NotificationAction
import com.intellij.notification.NotificationGroupManager
import com.intellij.notification.NotificationType
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.smartReadAction
import com.intellij.openapi.fileEditor.OpenFileDescriptor
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.wm.ToolWindowManager
import com.jetbrains.python.PythonProBundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs after project open, once the project is in smart mode. Scans LangSmith configuration and
 * shows a warning balloon reporting the number of findings; its "show problems" action opens the
 * first finding and the Problems view.
 *
 * The balloon is shown only once while findings persist; the flag is reset when a scan finds none.
 */
class LangSmithConfigStartupActivity : ProjectActivity {
    override suspend fun execute(project: Project) {
      // Unit tests that open projects should not trigger a scan or a balloon.
      if (ApplicationManager.getApplication().isUnitTestMode) return
      // The scan depends on the file index and import resolution, which need indexing to finish.
      DumbService.getInstance(project).waitForSmartMode()

      val problems = smartReadAction(project) { LangSmithConfigScanner.scan(project) }
      val service = LangSmithNotificationService.getInstance(project)
      if (problems.isEmpty()) {
        // Clearing the flag lets a later run notify again if problems reappear.
        service.notified = false
        return
      }
      // The flag is set before switching to the EDT, so the balloon is shown at most once while
      // findings persist.
      if (service.notified) return
      service.notified = true
      // The notification, and the navigation its action triggers, run on the EDT.
      withContext(Dispatchers.EDT) {
        showNotification(project, problems)
      }
    }

    private fun showNotification(project: Project, problems: List<LangSmithConfigScanner.Problem>) {
      val group = NotificationGroupManager.getInstance()
        .getNotificationGroup(NOTIFICATION_GROUP_ID) ?: return
      val notification = group.createNotification(
        PythonProBundle.message("langsmith.notification.title"),
        PythonProBundle.message("langsmith.notification.detected", problems.size),
        NotificationType.WARNING,
      )
      // The expiring action dismisses the balloon once it has run.
      notification.addAction(NotificationAction.createSimpleExpiring(
        PythonProBundle.message("langsmith.notification.show.problems")
      ) {
        // Open the first finding in an editor, then the Problems view listing them all.
        val first = problems.first()
        OpenFileDescriptor(project, first.file, first.offset).navigate(true)
        ToolWindowManager.getInstance(project).getToolWindow(PROBLEMS_VIEW_ID)?.activate(null)
      })
      notification.notify(project)
    }

    companion object {
      const val NOTIFICATION_GROUP_ID = "LangSmith Configuration"
      private const val PROBLEMS_VIEW_ID = "Problems View"
    }
}
