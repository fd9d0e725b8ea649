/*
 * Lists outcomes in a card, one row each with an optional icon, a text and a checkbox, and puts
 * dividers between rows. Tapping the row or the checkbox reports the outcome and the checked state
 * it asks for. The shown state comes only from outcome.checked, so the caller must pass updated
 * outcomes before a change appears.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import app.ui.components.Card
import app.ui.components.Checkbox
import app.ui.components.rememberImagePainter
import app.ui.theme.LocalTypography
import category.Outcome

@Suppress("MagicNumber")
@Composable
fun OutcomeCheckboxList(
    outcomes: List<Outcome>,
    showTitle: Boolean,
    onOutcomeCheckedChange: (Outcome, Boolean) -> Unit,
) {
    Card {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            outcomes.forEachIndexed { index, outcome ->
                Row(
                    modifier = Modifier
                        .clickable { onOutcomeCheckedChange(outcome, !outcome.checked) }
                        .padding(
                            horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                            vertical = dimensionResource(R.dimen.form_vertical_margin),
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An empty icon string draws no image and keeps no space for it, so the text
                    // starts at the row's padding edge.
                    if (outcome.icon.isNotEmpty()) {
                        Image(
                            painter = rememberImagePainter(
                                name = null,
                                url = outcome.icon,
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                        )
                    }
                    // showTitle chooses title or description for every row at once. weight(1f)
                    // gives the text the width left over after the icon and checkbox, which keeps
                    // the checkbox at the end of the row.
                    Text(
                        text = if (showTitle) outcome.title else outcome.description,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .weight(1f),
                        style = LocalTypography.current.largeRegular,
                    )
                    // The checkbox reports the value it emits rather than negating outcome.checked
                    // as the row tap does.
                    Checkbox(
                        checked = outcome.checked,
                        onCheckedChange = { onOutcomeCheckedChange(outcome, it) },
                    )
                }

                // Dividers go only between rows, so a single outcome gets none.
                if (index != outcomes.lastIndex) {
                    SectionDivider()
                }
            }
        }
    }
}
