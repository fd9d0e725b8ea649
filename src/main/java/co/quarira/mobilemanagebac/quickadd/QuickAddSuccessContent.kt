/*
 * Draws the success card shown inside the quick-add snackbar. It is a rounded, surface-colored
 * strip with a thin primary accent bar on its left edge, a check icon beside the title, and a
 * muted subtitle under the title. Both texts are resolved from StringUiData resources during
 * composition, so callers pass resource descriptions rather than ready strings.
 */
package co.quarira.mobilemanagebac.quickadd

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import androidx.compose.material3.MaterialTheme

@Composable
fun SuccessContent(titleRes: StringUiData.Resource, subtitleRes: StringUiData.Resource) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The row is clipped to the 8dp rounded shape before the background is drawn, so the
        // surface color follows the rounded corners. IntrinsicSize.Min sizes the row's height to
        // its children, mainly the text column, which gives the fillMaxHeight accent bar a finite
        // height to stretch to.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .height(IntrinsicSize.Min)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surface),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A 4dp primary-colored bar that spans the card's full height as a left accent.
            Spacer(
                modifier = Modifier
                    .width(4.dp)
                    .fillMaxHeight()
                    .background(MaterialTheme.colorScheme.primary)
            )
            // Top and bottom padding both come from R.dimen.form_vertical_margin, and an 8dp start
            // padding separates the text from the accent bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 8.dp,
                        top = dimensionResource(R.dimen.form_vertical_margin),
                        bottom = dimensionResource(R.dimen.form_vertical_margin)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The icon is decorative, so it has a null content description. It is centered
                    // against the title line even though the row aligns to Top, and it is tinted
                    // with the primary color.
                    Image(
                        painter = painterResource(R.drawable.vector_check_solid),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .size(16.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
                    )

                    // fillMaxWidth lets the title take the rest of the row after the icon, and the
                    // end padding keeps long titles away from the card's right edge.
                    Text(
                        text = titleRes.resolveComposable(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 8.dp,
                                end = dimensionResource(R.dimen.padding_horizontal_side_by_side)
                            ),
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                // The 24dp start padding equals the 16dp icon plus the title's 8dp start padding,
                // so the subtitle lines up under the title text rather than under the icon.
                Text(
                    text = subtitleRes.resolveComposable(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 24.dp,
                            top = 2.dp,
                            end = dimensionResource(R.dimen.padding_horizontal_side_by_side)
                        ),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
