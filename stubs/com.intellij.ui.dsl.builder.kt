// Host IDE stand-in.
package com.intellij.ui.dsl.builder

import javax.swing.*
import javax.swing.text.JTextComponent

enum class AlignX { FILL }

class StatusText(var text: String = "")

class JBTextField : JTextField() {
  /**
   * Only holds the text; IntelliJ paints it in the empty field.
   */
  val emptyText = StatusText()
}

// Rows stretch their fields already.
class Cell<T : JComponent>(val component: T, private val row: Panel) {
  fun align(align: AlignX) = this
  fun applyToComponent(init: T.() -> Unit) = apply { component.init() }
  fun comment(text: String) = apply { row.add(JLabel(text)) }
}

fun <T : JTextComponent> Cell<T>.text(text: String) = applyToComponent { this.text = text }

class Panel(axis: Int = BoxLayout.Y_AXIS, private var group: ButtonGroup? = null) : Box(axis) {
  fun row(label: String? = null, init: Panel.() -> Unit) = add(Panel(BoxLayout.X_AXIS, group).apply { label?.let { add(JLabel(it)) }; init() })
  fun buttonsGroup(init: Panel.() -> Unit) = run { group = ButtonGroup(); init(); group = null }
  fun <T : JComponent> cell(component: T) = Cell(component, this).also { add(component) }
  fun textField() = cell(JBTextField())
  fun checkBox(text: String) = cell(JCheckBox(text))
  fun radioButton(text: String) = cell(JRadioButton(text)).also { group?.add(it.component) }
  fun panel(init: Panel.() -> Unit) = cell(Panel().apply(init))
}

fun panel(init: Panel.() -> Unit): JComponent = Panel().apply(init)
