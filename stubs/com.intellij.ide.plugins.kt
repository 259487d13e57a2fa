// Host IDE stand-in.
package com.intellij.ide.plugins

/**
 * Unlike the IDE, no service registration is needed.
 */
object PluginManager {
  fun extensions(tag: String, attribute: String) = Regex("<$tag [^>]*$attribute=\"([^\"]*)\"")
    .findAll(javaClass.getResource("/META-INF/plugin.xml")!!.readText()).map { it.groupValues[1] }.toList()
}
