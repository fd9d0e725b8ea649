/*
 * Lays out a label section as a top-aligned column. It shows a single-line title, then optional
 * tags, then an optional row with a clock icon and the time.
 */
package app.labelcontent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.labelTagList
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import kotlinx.collections.immutable.toImmutableList

@Composable
fun TitleContentLambda(
    content: LabelSectionContent.LabelSection
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A title wider than the space is cut to one line ending in an ellipsis.
        Text(
            text = content.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = FariaTheme.typography.largeMedium
        )

        // This 4dp gap after the title is always there, even when no tags or time follow.
        Spacer(modifier = Modifier.size(4.dp))

        // A null or an empty tag list skips both the tag row and its trailing spacer, so no extra
        // 4dp gap appears.
        content.labels?.let { labels ->
            if (labels.isNotEmpty()) {
                labelTagList(tagList = labels.toImmutableList())
                Spacer(modifier = Modifier.size(4.dp))
            }
        }

        // The time row appears only when time is non-null; an empty string still shows the clock
        // icon.
        content.time?.let { time ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The 15dp clock and the time text are each centered vertically in the row, so
                // they line up even though their heights differ.
                Icon(
                    painter = painterResource(R.drawable.vector_clock_line),
                    contentDescription = "Time",
                    modifier = Modifier
                        .size(15.dp)
                        .align(Alignment.CenterVertically),
                    tint = FariaTheme.colors.baseWhite
                )

                Spacer(modifier = Modifier.size(4.dp))

                Text(
                    text = time,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = FariaTheme.colors.baseWhite,
                    style = FariaTheme.typography.mediumRegular
                )
            }
        }
    }
}
