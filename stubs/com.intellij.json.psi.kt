// Host IDE stand-in.
package com.intellij.json.psi

import com.fasterxml.jackson.core.*
import com.fasterxml.jackson.core.JsonToken.*
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import java.io.*

open class JsonValue
class JsonStringLiteral(val value: String, val textRange: TextRange) : JsonValue()
class JsonProperty(val name: String, val value: JsonValue?)
class JsonObject(private val properties: List<JsonProperty>) : JsonValue() {
  fun findProperty(name: String) = properties.find { it.name == name }
}

class JsonFile(project: Project, virtualFile: VirtualFile) : PsiFile(project, virtualFile) {
  // Null for an empty file or one that doesn't parse; only the top level is modelled.
  val topLevelValue: JsonValue? by lazy {
    try {
      JsonFactory().createParser(File(virtualFile.path).readText()).use {
        if (it.nextToken() != START_OBJECT) it.currentToken()?.let { _ -> it.value() }
        else JsonObject(generateSequence { it.nextToken().takeIf { t -> t == FIELD_NAME } }.map { _ -> JsonProperty(it.currentName(), it.nextToken().run { it.value() }) }.toList())
      }
    }
    catch (_: IOException) {
      null
    }
  }

  /**
   * Every non-string value becomes a bare JsonValue, unlike IntelliJ, which has a type per
   * literal, array and object.
   */
  private fun JsonParser.value(): JsonValue = if (currentToken() != VALUE_STRING) JsonValue().also { skipChildren() }
    else currentTokenLocation().charOffset.toInt().let { JsonStringLiteral(text, TextRange(it, currentLocation().charOffset.toInt())) }
}
