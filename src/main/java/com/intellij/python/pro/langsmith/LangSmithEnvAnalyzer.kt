/*
 * Parses .env text into key assignments and keeps those needing attention: every legacy variable,
 * and tracing set to true (any case) while the text gives no non-empty API key.
 */
package com.intellij.python.pro.langsmith

import com.intellij.openapi.util.TextRange
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
object LangSmithEnvAnalyzer {

    class Finding(val key: String, val keyRange: TextRange, val value: String)

    // `[export ]KEY=VALUE`; a quoted value ends at its closing quote, an unquoted one at a ` #` comment.
    private val ASSIGNMENT = Regex("""^[ \t]*(?:export[ \t]+)?(\w+)[ \t]*=[ \t]*(?:(["'])(.*?)\2|(.*?))(?:[ \t]+#.*)?[ \t\r]*$""", RegexOption.MULTILINE)

    fun isEnvFile(name: String): Boolean = name == ".env" || name.startsWith(".env.")

    fun analyze(text: String): List<Finding> {
        val assignments = ASSIGNMENT.findAll(text).map {
            val key = it.groups[1]!!
            // Regex ranges are inclusive, so the end gets +1; only one of groups 3 and 4 matched
            // and the other is empty, so joining them gives the value without its quotes.
            Finding(key.value, TextRange(key.range.first, key.range.last + 1), it.groupValues[3] + it.groupValues[4])
        }.toList()
        val hasApiKey = assignments.any { it.key == LangSmithRules.API_KEY && it.value.isNotEmpty() }
        return assignments.filter {
            it.key in LangSmithRules.LEGACY_VARIABLES || it.key == LangSmithRules.TRACING && it.value.equals("true", true) && !hasApiKey
        }
    }
}
