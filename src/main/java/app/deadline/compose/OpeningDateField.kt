/*
 * Renders an opening-date form block. When showOpeningDate is true, a header row with a label and
 * a tappable chip holding the preformatted date appears above a secondary description. Otherwise
 * only the description shows. Tapping the chip only calls onOpeningDateClick, so the caller picks
 * the date, formats it and passes it back in chosenOpeningDate.
 */
package app.deadline.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.appColors
import app.ui.theme.appTypography
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R

@Composable
fun OpeningDateField(
    description: String,
    chosenOpeningDate: String,
    showOpeningDate: Boolean,
    onOpeningDateClick: () -> Unit
) {
    val apiColors = LocalThemeColors.current
    val typographyFaria = LocalTypography.current
    // The column has top, end and bottom padding but no start padding, so it lines up flush with
    // whatever holds it on the start side.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = dimensionResource(R.dimen.form_vertical_margin),
                end = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                bottom = dimensionResource(R.dimen.form_vertical_margin)
            )
    ) {
        // When false, the whole header row is left out, chip included, so onOpeningDateClick
        // cannot fire.
        if (showOpeningDate) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the label all width the chip leaves free, so a long label is
                // cut to one line with an ellipsis instead of pushing the chip out.
                Text(
                    text = stringResource(R.string.openind_date_description),
                    modifier = Modifier.weight(1f),
                    color = appColors().textLabel,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = appTypography().labelRegular
                )

                // Rounded, clickable chip showing the selected date
                val chipShape = RoundedCornerShape(5)
                // Modifier order matters here. The background and clip come before clickable, so
                // the ripple stays inside the rounded shape, whose corners are 5 percent of the
                // size. The inner padding comes last, so it is filled by the background and part
                // of the tap area.
                Text(
                    text = chosenOpeningDate,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .background(appColors().fieldBackground, chipShape)
                        .clip(chipShape)
                        .clickable { onOpeningDateClick() }
                        .wrapContentHeight(Alignment.CenterVertically)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = appColors().textValue,
                    maxLines = 1,
                    style = appTypography().mediumRegular
                )
            }
        }

        // The description shows in every case, below the header row when that row is present.
        Text(
            text = description,
            color = apiColors.textSecondary,
            style = typographyFaria.mediumRegular
        )
    }
}
