// Host IDE stand-in.
package com.intellij.execution.target.value

import com.intellij.execution.target.TargetEnvironment
import java.util.function.Function

/**
 * Keeps the local path; IntelliJ maps it onto the target.
 */
fun targetPath(path: java.nio.file.Path) = Function<TargetEnvironment, String> { "$path" }
