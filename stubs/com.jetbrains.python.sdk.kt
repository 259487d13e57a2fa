// Stand-in of the host IDE.
package com.jetbrains.python.sdk

val com.intellij.openapi.module.Module.baseDir get() = contentRoot
