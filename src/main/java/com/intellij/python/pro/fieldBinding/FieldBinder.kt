/*
 * Binds properties of a settings object T to Swing components by storing a copy-in and a copy-out
 * lambda per binding; copyFrom and copyTo run them all, in binding order.
 */
package com.intellij.python.pro.fieldBinding

import com.intellij.openapi.ui.TextFieldWithBrowseButton
import javax.swing.*
import javax.swing.text.JTextComponent
import kotlin.reflect.KMutableProperty1

class FieldBinder<T> {
  private val bindings = mutableListOf<Pair<(T) -> Unit, (T) -> Unit>>()

  private fun bind(copyFrom: (T) -> Unit, copyTo: (T) -> Unit) = bindings.add(copyFrom to copyTo)

  // Text is stored as it is: an empty field gives an empty string.
  fun bindText(property: KMutableProperty1<T, String?>, field: JTextComponent) =
    bind({ field.text = property.get(it) }, { property.set(it, field.text) })

  fun bindText(property: KMutableProperty1<T, String?>, field: TextFieldWithBrowseButton) = bindText(property, field.textField)

  /**
   * Selected now, so the group shows a choice before any copyFrom runs.
   */
  fun <E> bindEnum(property: KMutableProperty1<T, E>, buttons: Map<E, AbstractButton>, initial: E) {
    buttons[initial]?.isSelected = true
    // A value with no button changes nothing; when copying back, the last selected button in map
    // order wins, and with none selected the property is left as it is.
    bind({ buttons[property.get(it)]?.isSelected = true }, { target ->
      buttons.forEach { (value, button) -> if (button.isSelected) property.set(target, value) }
    })
  }

  fun bindBool(property: KMutableProperty1<T, Boolean>, model: ButtonModel) =
    bind({ model.isSelected = property.get(it) }, { property.set(it, model.isSelected) })

  fun copyFrom(source: T) = bindings.forEach { it.first(source) }

  fun copyTo(target: T) = bindings.forEach { it.second(target) }
}
