// Host IDE stand-in.
package com.intellij.notification

import com.intellij.ide.plugins.PluginManager
import com.intellij.openapi.project.Project

enum class NotificationType { WARNING }

class NotificationAction(val text: String, private val action: () -> Unit) {
  fun actionPerformed(notification: Notification) = println("Click: $text").also { action() }

  /**
   * Never expires the notification, unlike IntelliJ, where the click expires it.
   */
  companion object { fun createSimpleExpiring(text: String, action: () -> Unit) = NotificationAction(text, action) }
}

class Notification(val title: String, val content: String, val type: NotificationType) {
  val actions = mutableListOf<NotificationAction>()

  fun addAction(action: NotificationAction) = actions.add(action)

  fun notify(project: Project) {
    println("[$type] $title: $content" + actions.joinToString("") { " [${it.text}]" })
    project.notifications += this
  }
}

class NotificationGroup(val id: String) {
  fun createNotification(title: String, content: String, type: NotificationType) = Notification(title, content, type)
}

object NotificationGroupManager {
  fun getInstance() = this
  fun getNotificationGroup(id: String) = if (id in PluginManager.extensions("notificationGroup", "id")) NotificationGroup(id) else null
}
