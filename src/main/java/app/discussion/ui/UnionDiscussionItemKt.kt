/*
 * Draws one discussion card: a clickable column holding an optional date, the item name, and a row
 * of two chips split by a thin vertical divider. Each callback belongs to one tap target: the
 * whole card, the first chip, or the second chip. Colours come from the theme composition local
 * and text styles from the typography provider.
 */
package app.discussion.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import app.discussion.model.QuariNia
import app.ui.components.Card
import app.ui.components.DateTimeDisplay
import app.ui.components.ReactionChip
import app.ui.components.ReactionChipHeight
import app.ui.components.SectionSpacer
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypographyProvider

@Composable
fun DiscussionItemRow(
    item: QuariNia,
    onItemClick: () -> Unit,
    onDiscussionClick: () -> Unit,
    onCommentClick: () -> Unit
) {
    // This one padding value is applied on all four sides inside the column.
    val defaultPadding = dimensionResource(R.dimen.padding_horizontal_side_by_side)

    Card {
        val themeApi = LocalThemeColors.current
        // clickable comes before padding in the chain, so the padded area also reacts to taps. The
        // background fills the full width behind it.
        Column(
            modifier = Modifier
                .background(themeApi.background)
                .fillMaxWidth()
                .clickable(onClick = onItemClick)
                .padding(defaultPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The start time wins. The end time is shown only when the start is null, and when
            // both are null no date is drawn.
            val dateTime = item.startAt ?: item.endAt
            dateTime?.let {
                DateTimeDisplay(modifier = Modifier.align(Alignment.Start), dateTimeHolder = it)
            }
            SectionSpacer()
            // Long names wrap to at most 10 lines and then end with an ellipsis.
            Text(
                text = item.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 10,
                style = LocalTypographyProvider.current.largeMedium
            )
            SectionSpacer()
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping this chip runs onDiscussionClick. Both chips are always shown
                // unselected.
                ReactionChip(
                    label = pluralStringResource(R.plurals.plurals_discussions, count = item.repliesCount, item.discussionsCount),
                    onClick = onDiscussionClick,
                    selected = false
                )
                // Gaps of 8 dp on both sides of the divider space the two chips evenly around it.
                Spacer(modifier = Modifier.width(8.dp))
                // Vertical separator between the two chips
                Divider(
                    modifier = Modifier
                        .height(ReactionChipHeight)
                        .width(1.dp)
                        .padding(vertical = 8.dp)
                        .align(Alignment.CenterVertically),
                    color = themeApi.divider,
                    thickness = 1.dp
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The second chip shows the reply count and runs onCommentClick, which is separate
                // from the card's own click.
                ReactionChip(
                    label = pluralStringResource(R.plurals.plurals_comments, count = item.repliesCount, item.repliesCount),
                    onClick = onCommentClick,
                    selected = false
                )
            }
        }
    }
}
