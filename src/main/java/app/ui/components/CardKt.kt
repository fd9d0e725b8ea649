/*
 * Card and ClickableCard draw a rounded, slightly raised Material surface that centers its
 * content. Card's sizing lives in its default modifier, so any caller modifier replaces it.
 * ClickableCard always appends full width, wrapped height and a 44dp minimum height to the
 * modifier it gets.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import androidx.compose.ui.res.dimensionResource

/**
 * If a caller passes a modifier, the fill-width and 44dp minimum are lost and must be restated.
 */
@Composable
public fun Card(
  modifier: Modifier = Modifier.fillMaxWidth().wrapContentHeight().heightIn(min = 44.dp),
  content: @Composable () -> Unit,
) {
  Surface(
    modifier = modifier, shape = RoundedCornerShape(dimensionResource(R.dimen.radius_large)),
    elevation = 2.dp
  ) {
    Box(contentAlignment = Alignment.Center) {
      content()
    }
  }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun ClickableCard(
  modifier: Modifier = Modifier,
  onClick: () -> Unit = {},
  content: @Composable () -> Unit,
) {
  // The whole surface is one click target, and the default onClick does nothing.
  Surface(
    onClick = onClick,
    modifier = modifier.fillMaxWidth().wrapContentHeight().heightIn(min = 44.dp).padding(),
    shape = RoundedCornerShape(dimensionResource(R.dimen.radius_large)),
    elevation = 2.dp
  ) {
    Box(contentAlignment = Alignment.Center) {
      content()
    }
  }
}
