// Host IDE stand-in.
package com.intellij.openapi.components

import com.intellij.openapi.project.Project

inline fun <reified T : Any> Project.service() = services.getOrPut(T::class.java) { T::class.java.getConstructor(Project::class.java).newInstance(this) } as T
