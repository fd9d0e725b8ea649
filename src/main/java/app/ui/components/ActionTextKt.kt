package app.ui.components

import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.u
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalApiProvider
import app.ui.theme.LocalTypographyProvider as LocalTypography
import app.ui.utils.ActionListUtils
import co.quarira.mobilemanagebac.R
import com.google.gson.internal.l

/**
 * Text that runs the click callback. Clicks are wired through the enabled flag, so a disabled
 * instance draws the same text but ignores taps.
 */
@Composable
fun ActionText(
    modifier: Modifier = Modifier,
    actionText: String,
    onActionClick: () -> Unit,
    enabled: Boolean = true,
    color: Color = LocalApiProvider.current.textColor,
) {
    // The modifier chain order matters: the click area is applied before padding, so the padding
    // is part of the tappable region.
    Text(
        modifier = modifier
            .l(enabled = enabled) {
                onActionClick.invoke()
            }
            .f(ActionListUtils.dimenToDp(R.dimen.padding_horizontal_side_by_side))
            .u(max = 120.dp),
        text = actionText,
        color = color,
        style = LocalTypography.current.largeMedium
    )
}
