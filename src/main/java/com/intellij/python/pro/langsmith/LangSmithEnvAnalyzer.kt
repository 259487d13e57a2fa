package com.intellij.python.pro.langsmith

import com.intellij.openapi.util.TextRange
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
object LangSmithEnvAnalyzer {

    class Finding(val key: String, val keyRange: TextRange)

    // `KEY=VALUE` with an optional `export `; comments and blank lines don't match.
    private val ASSIGNMENT = Regex("""^[ \t]*(?:export[ \t]+)?([A-Za-z_]\w*)[ \t]*=[ \t]*(.*)$""", RegexOption.MULTILINE)
    private val QUOTED = Regex("""^(["'])(.*?)\1""")

    fun isEnvFile(name: String): Boolean = name == ".env" || name.startsWith(".env.")

    fun analyze(text: String): List<Finding> {
        val assignments = ASSIGNMENT.findAll(text).map {
            val key = it.groups[1]!!
            // A quoted value ends at its closing quote, an unquoted one at a ` #` comment.
            val value = QUOTED.find(it.groupValues[2])?.groupValues?.get(2) ?: it.groupValues[2].substringBefore(" #").trim()
            Finding(key.value, TextRange(key.range.first, key.range.last + 1)) to value
        }.toList()
        val hasApiKey = assignments.any { (finding, value) -> finding.key == LangSmithRules.API_KEY && value.isNotEmpty() }
        return assignments.filter { (finding, value) ->
            finding.key in LangSmithRules.LEGACY_VARIABLES ||
            finding.key == LangSmithRules.TRACING && value.equals("true", ignoreCase = true) && !hasApiKey
        }.map { it.first }
    }
}
