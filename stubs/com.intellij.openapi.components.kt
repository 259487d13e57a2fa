// Stand-in of the host IDE.
package com.intellij.openapi.components

import com.intellij.openapi.project.Project

annotation class Service(vararg val value: Level) {
  enum class Level { APP, PROJECT }
}

inline fun <reified T : Any> Project.service() = services.getOrPut(T::class.java) { T::class.java.getConstructor(Project::class.java).newInstance(this) } as T
