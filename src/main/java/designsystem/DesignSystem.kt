/*
 * Gathers small shared Compose pieces: fixed vertical spacers, a selectable list row with a
 * radio-style button, and shortcuts to the current theme's colours and typography. The row and the
 * shortcuts read composition locals, so they work only inside a composition under the theme.
 */
package designsystem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import androidx.compose.runtime.ReadOnlyComposable
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import app.ui.theme.ThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.TypographyFaria

/** Fixed 10dp vertical gap. */
@Composable
fun FSpace10() {
    Spacer(Modifier.height(10.dp))
}

/** Fixed 16dp vertical gap. */
@Composable
fun FSpace16() {
    Spacer(Modifier.height(16.dp))
}

/**
 * Selectable row: [content] on the left and a radio button on the right that is on while
 * [isSelected] holds true. Tapping the row or the radio button calls [onClick].
 */
@Composable
fun ListItem(
    isSelected: State<Boolean>,
    contentPadding: PaddingValues = PaddingValues(),
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // clickable sits before both paddings, so the whole padded row reacts to taps. The resource
    // padding and contentPadding add together.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                vertical = dimensionResource(R.dimen.form_vertical_margin)
            )
            .padding(contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted box takes all space left by the button, so any content keeps the button at
        // the row's end.
        Box(Modifier.weight(1f)) {
            content()
        }
        // Reading isSelected.value during composition subscribes to the State, so the button
        // redraws when the value changes.
        ActionButton(enabled = isSelected.value, onClick = onClick)
    }
}

/** The colours of the enclosing theme. */
@Composable
@ReadOnlyComposable
fun colors(): ThemeColors = LocalThemeColors.current

/** The typography of the enclosing theme. */
@Composable
@ReadOnlyComposable
fun typography(): TypographyFaria = LocalTypography.current
