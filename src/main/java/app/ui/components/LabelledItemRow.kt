/*
 * Draws a clickable card for one item of any type: a header row, a title, then optional labels and
 * an optional icon-and-subtitle line. Tapping the card passes the stored item back to onItemClick,
 * so one handler can serve a whole list. Each optional part adds its own 8dp gap only when it is
 * shown.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList

@Composable
fun <T>LabelledItemRow(
    modifier: Modifier = Modifier,
    onItemClick: (item: T) -> Unit,
    item: T,
    startContent: @Composable () -> Unit,
    endContent: @Composable () -> Unit,
    title: String,
    labelItems: ImmutableList<LabelItemEntity>? = null,
    icon: Painter? = null,
    subtitle: String? = null
) {
    // The lambda captures item, so ClickableCard never needs to know T.
    ClickableCard(
        modifier = modifier,
        onClick = { onItemClick(item) },
    ) {
        Column(
            modifier =
                Modifier.padding(
                    horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                    vertical = dimensionResource(id = R.dimen.form_vertical_margin),
                ),
        ) {
            // SpaceBetween pushes startContent to the start edge and endContent to the end edge,
            // and any free width is left between them.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                startContent()
                endContent()
            }
            // An empty Spacer with 8dp top padding acts as a vertical gap. The same pattern comes
            // before the labels and before the subtitle line.
            Spacer(modifier = Modifier.padding(top = 8.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title,
            )

            // The isNullOrEmpty contract smart-casts labelItems to non-null inside this branch. A
            // null or empty list adds neither the gap nor the list.
            if (!labelItems.isNullOrEmpty()) {
                Spacer(modifier = Modifier.padding(top = 8.dp))
                LabelItemList(list = labelItems)
            }

            // The gap is added only when the icon or the subtitle is present, so a card with
            // neither gets no extra space. The empty Row below is still emitted.
            if (icon != null || subtitle != null) {
                Spacer(modifier = Modifier.padding(top = 8.dp))
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (icon != null) {
                    // contentDescription is null, so accessibility services treat the icon as
                    // decorative.
                    Icon(
                        icon,
                        contentDescription = null,
                        modifier = Modifier.padding(end = 4.dp),
                        tint = AppTheme.colors.textSecondary,
                    )
                }
                if (subtitle != null) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = subtitle,
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.subtitle,
                    )
                }
            }
        }
    }
}
