/*
 * Wraps BasicTextField with a text colour taken from the theme, a Done IME action for single-line
 * use, and a placeholder. The caller owns the text: the field shows only the value passed in and
 * reports edits through onValueChange. The placeholder and the inner field share one top-start
 * box.
 */
package app.deadline.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import app.ui.theme.LocalTypography
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The default modifier both fills the width and adds side-by-side horizontal padding, so passing
 * any modifier drops both.
 */
@Composable
public fun TemplateTextField(
  modifier: Modifier =
    Modifier
      .fillMaxWidth()
      .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side)),
  text: String,
  onValueChange: Function1<String, Unit>,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  keyboardActions: KeyboardActions = KeyboardActions.Default,
  enabled: Boolean = true,
  singleLine: Boolean = false,
  maxLines: Int = Int.MAX_VALUE,
  visualTransformation: VisualTransformation = VisualTransformation.None,
  placeholder: String = "",
  ts: TextStyle = LocalTypography.current.largeRegular,
  cursorBrush: Brush = SolidColor(Color.Black),
) {
  val colors = LocalThemeColors.current
  // Any colour set in ts is always replaced here. For example, a red ts with enabled = false is
  // drawn in disabledColor.
  val actualTextColor = (if (enabled) colors.enabledColor else colors.disabledColor)
  val updatedTs = ts.copy(color = actualTextColor)
  var actualKeyboardOptions = keyboardOptions
  // Single-line fields adjust the keyboard options
  if (singleLine) {
    // A single-line field does not reuse the caller's keyboardOptions as passed: its IME action
    // becomes Done.
    actualKeyboardOptions = keyboardOptions.copy(imeAction = ImeAction.Done)
  }
  // Edits are forwarded unchanged, so the caller must feed the new value back as text, or the
  // field keeps its old content.
  BasicTextField(
    value = text,
    onValueChange = { onValueChange(it) },
    modifier = modifier,
    enabled = enabled,
    textStyle = updatedTs,
    keyboardOptions = actualKeyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = singleLine,
    maxLines = maxLines,
    visualTransformation = visualTransformation,
    cursorBrush = cursorBrush,
  ) { innerTextField ->
    Box(contentAlignment = Alignment.TopStart) {
      // The placeholder shows only while the text is empty and the placeholder is non-empty, so
      // the default "" never shows one. It always uses largeRegular, not ts.
      if (text.isEmpty() and (placeholder.length > 0)) {
        Text(
          text = placeholder,
          color = LocalThemeColors.current.placeholderColor,
          style = LocalTypography.current.largeRegular,
        )
      }
      // The inner field is drawn after the placeholder, so typed text and the cursor sit on top at
      // the same top-start position.
      innerTextField()
    }
  }
}
