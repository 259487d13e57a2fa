/*
 * Collects the names the LangSmith checks use: marker packages, current variable names, and legacy
 * variables mapped to their replacements.
 */
package com.intellij.python.pro.langsmith

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
object LangSmithRules {

    // A module that can import any of these is a LangSmith module.
    val MARKER_PACKAGES: List<String> = listOf("langsmith", "langchain", "langgraph")

    const val API_KEY: String = "LANGSMITH_API_KEY"
    /**
     * LangSmithEnvAnalyzer flags this only when it equals true, ignoring case, and API_KEY has no
     * non-empty value.
     */
    const val TRACING: String = "LANGSMITH_TRACING"

    // Legacy variables, each with the name that replaces it.
    val LEGACY_VARIABLES: Map<String, String> = mapOf(
        "LANGCHAIN_API_KEY" to API_KEY,
        "LANGCHAIN_TRACING_V2" to TRACING,
        "LANGCHAIN_ENDPOINT" to "LANGSMITH_ENDPOINT",
        "LANGCHAIN_PROJECT" to "LANGSMITH_PROJECT",
    )
}
