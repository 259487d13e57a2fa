// Host IDE stand-in.
package com.intellij.openapi.roots

object ProjectRootModificationTracker {
  /**
   * Has no modification count, unlike the IDE's tracker.
   */
  fun getInstance(project: com.intellij.openapi.project.Project) = this
}
