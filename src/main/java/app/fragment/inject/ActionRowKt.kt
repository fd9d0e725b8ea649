/*
 * Draws one horizontal row with a title on the left and, when a subtitle is given, a tappable
 * label on the right that runs the supplied action. Both texts use the same side-by-side and
 * form-margin padding resources.
 */
package app.fragment.inject

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import androidx.compose.ui.res.dimensionResource

/**
 * The row itself is neither clickable nor focusable, and onAction fires only from the subtitle, so
 * with a null subtitle the action is never triggered. The default color is read from the theme at
 * the call site and tints only the subtitle.
 */
@Composable
fun ActionRow(
    modifier: Modifier = Modifier,
    title: String,
    onAction: () -> Unit,
    subtitle: String? = null,
    color: Color = LocalThemeColors.current.actionColor,
) {
    Row(
        modifier = modifier.focusable(false)
    ) {
        // Weight 1f gives the title all the width the subtitle leaves, and a long title is cut
        // with an ellipsis after three lines instead of pushing the subtitle off the row.
        Text(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                    top = 8.dp,
                    end = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                    bottom = dimensionResource(R.dimen.form_vertical_margin)
                )
                .weight(1f)
                .focusable(false),
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = LocalTypography.current.largeMedium,
        )
        if (subtitle != null) {
            // Clickable comes before padding, so the ripple and touch area cover the padded box
            // and not just the glyphs. The subtitle is capped at 120dp on one line, so a long
            // label is ellipsized and the title keeps the remaining width.
            Text(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = true),
                        onClick = { onAction() }
                    )
                    .padding(
                        start = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                        top = 8.dp,
                        end = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                        bottom = dimensionResource(R.dimen.form_vertical_margin)
                    )
                    .widthIn(max = 120.dp),
                text = subtitle,
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
