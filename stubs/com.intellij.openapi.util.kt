// Stand-in of the host IDE.
package com.intellij.openapi.util

data class TextRange(val startOffset: Int, val endOffset: Int)
