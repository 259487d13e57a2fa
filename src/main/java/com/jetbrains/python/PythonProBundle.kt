/*
 * Resolves keys in messages.PythonProBundle, filling {0}-style placeholders from params.
 */
package com.jetbrains.python

import com.intellij.DynamicBundle

object PythonProBundle : DynamicBundle("messages.PythonProBundle") {
    fun message(key: String, vararg params: Any): String = getMessage(key, *params)
}
