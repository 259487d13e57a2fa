// Host IDE stand-in.
package com.jetbrains.python.sdk

val com.intellij.openapi.module.Module.baseDir get() = contentRoot
