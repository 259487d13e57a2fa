// Stand-in of the host IDE.
package com.intellij.ui.dsl.builder

import javax.swing.*
import javax.swing.text.JTextComponent

enum class AlignX { FILL }

/** Holds the placeholder, which the stand-in doesn't paint. */
class StatusText(var text: String = "")

class JBTextField : JTextField() {
  val emptyText = StatusText()
}

class Cell<T : JComponent>(val component: T, private val row: JPanel) {
  /** Rows stretch their fields already. */
  fun align(align: AlignX) = this
  fun applyToComponent(init: T.() -> Unit) = apply { component.init() }
  fun comment(text: String) = apply { row.add(JLabel(text)) }
}

fun <T : JTextComponent> Cell<T>.text(text: String) = applyToComponent { this.text = text }

class Row(private val box: JPanel, private val group: ButtonGroup?) {
  fun <T : JComponent> cell(component: T) = Cell(component, box).also { box.add(component) }
  fun textField() = cell(JBTextField())
  fun checkBox(text: String) = cell(JCheckBox(text))
  fun radioButton(text: String) = cell(JRadioButton(text)).also { group?.add(it.component) }
  fun panel(init: Panel.() -> Unit) = cell(Panel().apply(init))
}

/** Rows one under another, each a label and its cells side by side. */
class Panel : JPanel() {
  private var group: ButtonGroup? = null

  init {
    layout = BoxLayout(this, BoxLayout.Y_AXIS)
  }

  fun row(label: String? = null, init: Row.() -> Unit) {
    val box = JPanel().apply { layout = BoxLayout(this, BoxLayout.X_AXIS) }
    label?.let { box.add(JLabel(it)) }
    Row(box, group).init()
    add(box)
  }

  fun buttonsGroup(init: Panel.() -> Unit) {
    group = ButtonGroup()
    init()
    group = null
  }
}

fun panel(init: Panel.() -> Unit): JComponent = Panel().apply(init)
