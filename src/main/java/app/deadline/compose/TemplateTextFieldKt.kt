package app.deadline.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import app.ui.theme.LocalTypographyProvider as LocalTypography
import app.ui.theme.LocalApiProvider
import co.quarira.mobilemanagebac.R
import l0.g_2
import l0.v0_2
import l0.w0_2
import q0.i7_2
import r1.a1_2
import r1.q_2
import r2.k0_2
import x2.x0_2

@Composable
public fun TemplateTextField(
  modifier: Modifier =
    Modifier
      .fillMaxWidth()
      .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side)),
  text: String,
  onValueChange: Function1<String, Unit>,
  keyboardOptions: w0_2 = w0_2.g,
  keyboardActions: v0_2 = v0_2.g,
  enabled: Boolean = true,
  singleLine: Boolean = false,
  maxLines: Int = Int.MAX_VALUE,
  visualTransformation: x0_2 = x0_2.a_2.a,
  placeholder: String = "",
  ts: k0_2 = LocalTypography.LocalTypographyProvider.current.largeRegular,
  cursorBrush: q_2 = a1_2(Color.Black),
) {
  // The colours are read from the composition local, so this field follows the provided theme and
  // never uses fixed values.
  val colors = LocalApiProvider.current
  // The text colour always comes from the provided colours and the enabled state, so any colour
  // already set in ts is ignored.
  val actualTextColor = (if (enabled) colors.enabledColor else colors.disabledColor)
  val updatedTs = ts.copy(color = actualTextColor)
  var actualKeyboardOptions = keyboardOptions
  // Single-line fields adjust the keyboard options
  if (singleLine) {
    // A single-line field does not reuse the caller's keyboardOptions as passed. It passes them
    // through w0_2.a with 6.
    actualKeyboardOptions = w0_2.a(keyboardOptions, 6)
  }
  g_2.a(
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
      // The placeholder only appears while the text is empty and the placeholder is not blank.
      // Because the placeholder draws first, the inner field sits on top of it in the Box.
      if (text.isEmpty() and (placeholder.length > 0)) {
        i7_2.b(
          text = placeholder,
          color = LocalApiProvider.current.placeholderColor,
          style = LocalTypography.LocalTypographyProvider.current.largeRegular,
        )
      }
      innerTextField()
    }
  }
}
