/*
 * Provides the settings form for a FastAPI run configuration. The FastAPI-specific fields are kept
 * in sync through a FieldBinder, and the shared Python options through a common options form.
 * createEditor both lays out the rows and registers each binding, and resetEditorFrom and
 * applyEditorTo then copy values in and out through the binder and copyParams. The binder can only
 * move fields that createEditor has bound.
 */
package com.intellij.python.pro.fastapi

import com.intellij.openapi.options.SettingsEditor
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.python.pro.fieldBinding.FieldBinder
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.text
import com.jetbrains.python.PyBundle
import com.jetbrains.python.PythonProBundle
import com.jetbrains.python.run.AbstractPythonRunConfiguration
import com.jetbrains.python.run.PyBrowseActionListener
import com.jetbrains.python.run.PyCommonOptionsFormFactory
import javax.swing.JComponent

internal class FastApiRunSettingsEditor(private val configuration: FastApiRunConfiguration) : SettingsEditor<FastApiRunConfiguration>() {
  /**
   * This shared options form is shown as the last row. Its values move to and from the
   * configuration via copyParams in both directions.
   */
  private val common = PyCommonOptionsFormFactory.getInstance().createForm(configuration.commonOptionsFormData)
  /**
   * The binder holds the field-to-component bindings that createEditor registers; copyFrom and
   * copyTo act on those bindings only.
   */
  private val binder = FieldBinder<FastApiRunOptions>()

  override fun resetEditorFrom(settings: FastApiRunConfiguration) {
    AbstractPythonRunConfiguration.copyParams(settings, common)
    binder.copyFrom(settings.fastApiOptions)
  }

  override fun applyEditorTo(settings: FastApiRunConfiguration) {
    AbstractPythonRunConfiguration.copyParams(common, settings)
    binder.copyTo(settings.fastApiOptions)
  }

  override fun createEditor(): JComponent = panel {
    // Declared lateinit because it is assigned inside the row lambda and only used there after
    // assignment.
    lateinit var filePath: TextFieldWithBrowseButton

    row(PythonProBundle.message("fastapi.run.options.file.path")) {
      filePath = TextFieldWithBrowseButton()
      filePath.addBrowseFolderListener(PyBrowseActionListener(configuration))
      binder.bindText(FastApiRunOptions::file, filePath)

      cell(filePath).align(AlignX.FILL)
    }

    row(PythonProBundle.message("fastapi.run.options.app.name")) {
      textField()
        .align(AlignX.FILL)
        .applyToComponent {
          // The placeholder appears only while the field is empty, which tells the user a blank
          // app name is left to autodetection.
          emptyText.text = PythonProBundle.message("fastapi.run.options.autodetect")
          binder.bindText(FastApiRunOptions::appName, this)
        }
    }

    row(PythonProBundle.message("fastapi.run.options.asgi")) {
      panel {
        buttonsGroup {
          row {
            // Creates one radio button per Asgi entry, in declaration order. The buttonsGroup lets
            // only one be selected, and the binder maps the selected button back to its enum
            // value.
            val buttonsMap = Asgi.entries.associateWith { radioButton(it.uiName).component }

            binder.bindEnum(
              FastApiRunOptions::asgi,
              buttonsMap,
              configuration.fastApiOptions.asgi)
          }
        }
      }
    }

    row(PythonProBundle.message("fastapi.run.options.additional.options")) {
      // The field starts out with "--reload"; the binding registered just below is what later
      // reset and apply calls go through.
      textField()
        .text("--reload")
        .applyToComponent {
          binder.bindText(FastApiRunOptions::additionalOptions, this)
        }
        .align(AlignX.FILL)
        .comment(PythonProBundle.message("fastapi.run.options.uvicorn.hint"))
    }

    row {
      checkBox(PyBundle.message("python.debugger.configuration.justMyCode.label")).applyToComponent {
        // The binding attaches to the checkbox's button model, not to the checkbox component
        // itself.
        binder.bindBool(FastApiRunOptions::debugJustMyCode, this.model)
      }
    }

    row {
      cell(common.mainPanel).align(AlignX.FILL)
    }
  }
}
