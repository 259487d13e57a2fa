// Host IDE stand-in.
package com.intellij.openapi.options

import javax.swing.JComponent

abstract class SettingsEditor<T> {
  val component by lazy { createEditor() }

  protected abstract fun createEditor(): JComponent
  protected abstract fun resetEditorFrom(settings: T)
  protected abstract fun applyEditorTo(settings: T)

  fun resetFrom(settings: T) = component.run { resetEditorFrom(settings) }
  fun applyTo(settings: T) = component.run { applyEditorTo(settings) }
}
