/*
 * Lays out one lazy-list item of the thread. The supplied content comes first, then a divider,
 * then one of two bodies chosen by isExpanded. When expanded, a centred empty-state illustration
 * with two texts is shown. Otherwise a full-width surface block shows bodyText between section
 * spacers.
 */
package app.discussion.thread

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.EmptyState
import app.ui.components.SectionSpacer
import app.ui.components.SectionTopSpacer
import app.ui.theme.appTypography
import app.ui.theme.themeColors
import androidx.compose.ui.res.dimensionResource
import co.quarira.mobilemanagebac.R

/**
 * The content lambda is invoked first inside the column. primaryText and secondaryText are used
 * only in the expanded branch, and bodyText only in the collapsed one.
 */
internal class ThreadListItemContent(
    private val content: @Composable () -> Unit,
    private val isExpanded: Boolean,
    private val primaryText: String,
    private val secondaryText: String,
    private val bodyText: String,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Column {
            content()

            // The divider is drawn in both branches, between the supplied content and the body
            // below it.
            Divider(color = themeColors.divider)

            // For example, with isExpanded true the item shows the empty state with primaryText as
            // title and secondaryText as subtitle. With false it shows bodyText instead.
            if (isExpanded) {
                // The minimum height of 300 dp gives the centred empty state room even when the
                // list item would otherwise be short.
                Box(modifier = Modifier.defaultMinSize(minHeight = 300.dp)) {
                    EmptyState(
                        modifier = Modifier.align(Alignment.Center),
                        image = painterResource(R.drawable.ic_ic_message_text_outlined),
                        title = primaryText,
                        subtitle = secondaryText,
                    )
                }
            } else {
                // The surface background spans the full width, while only the text gets the
                // horizontal side padding.
                Column(modifier = Modifier.fillMaxWidth().background(themeColors.surface)) {
                    SectionTopSpacer()
                    Text(
                        text = bodyText,
                        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
                        style = appTypography.body.copy(color = themeColors.text),
                    )
                    SectionSpacer()
                }
            }
        }
    }
}
