/*
 * Stores a modifier, a flag, a label and a callback, so that calling the object as a composable
 * renders a CheckboxRow from them.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

public class ComposeSurfaceLambda(
  private val modifier: Modifier,
  private val `enabled`: Boolean,
  private val `label`: String,
  private val onClick: (Boolean) -> Unit,
  private val changed: Int,
  private val defaults: Int,
) {
  @Composable
  public operator fun invoke() {
    CheckboxRow(
      modifier = modifier,
      isChecked = enabled,
      text = label,
      onCheckedChange = onClick
    )
  }
}
