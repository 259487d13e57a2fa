// Host IDE stand-in.
package com.intellij.openapi.ui

import com.jetbrains.python.run.PyBrowseActionListener
import java.awt.BorderLayout
import javax.swing.*

class TextFieldWithBrowseButton : JPanel(BorderLayout()) {
  val textField = JTextField()
  private val button = JButton("...")

  init {
    add(textField)
    add(button, BorderLayout.EAST)
  }

  // Calls the listener directly, where the IDE opens a folder chooser.
  fun addBrowseFolderListener(listener: PyBrowseActionListener) = button.addActionListener { listener.browse(this) }
}
