/*
 * Wraps the Material checkbox with blue shades from app resources, draws it at 1.2 times its size
 * and turns off the enforced minimum touch size.
 */
package app.ui.components

import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import co.quarira.mobilemanagebac.R
import androidx.compose.material.CheckboxDefaults

/**
 * The default colors are read from resources during composition. Passing colors replaces both the
 * checked and unchecked shades.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun Checkbox(
  modifier: Modifier = Modifier,
  checked: Boolean,
  onCheckedChange: (Boolean) -> Unit,
  `enabled`: Boolean = true,
  colors: CheckboxColors = colorResource(R.color.blue_600).let { checkColor ->
    colorResource(R.color.light_blue_70).let { uncheckColor ->
      CheckboxDefaults.colors(checkedColor = checkColor, uncheckedColor = uncheckColor)
    }
  },
) {
  // Drops the extra touch-target padding so the checkbox sizes to its box
  CompositionLocalProvider(
    LocalMinimumInteractiveComponentEnforcement provides false
  ) {
    // graphicsLayer scales only the drawing and not the layout size, so the box spills about 10%
    // past its bounds on each side.
    Checkbox(
      checked = checked,
      onCheckedChange = { onCheckedChange(it) },
      modifier = modifier.graphicsLayer(
        scaleX = 1.2f,
        scaleY = 1.2f,
      ),
      enabled = enabled,
      colors = colors
    )
  }
}
