/*
 * Draws a country picker from a SelectCountryUiState: a top bar with a back control, then either a
 * loading spinner or a scrollable list of countries. Each row shows a flag, name and code, plus an
 * action button, and tapping the row or the button passes that Country to onCountrySelected. The
 * screen keeps no state of its own, so the rows, the loading view and which button is enabled all
 * come from uiState, and the caller must supply a new state to show a change.
 */
package selectcountry.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.deadline.compose.LabeledIconButton
import app.ui.components.LoadingIndicator
import app.ui.components.ActionButton
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R
import quickadd.selectcountry.SelectCountryUiState

/**
 * Content is only re-read from uiState on recomposition, so selection results must flow back
 * through the caller's state.
 */
@Composable
fun SelectCountryContent(
    uiState: SelectCountryUiState,
    callbacks: CountryCallbacks
) {
    // The Scaffold's padding values are applied to the Box so that the spinner and the list both
    // sit below the top bar.
    Scaffold(
        topBar = {
            LabeledIconButton(
                text = stringResource(R.string.select_country),
                onClick = callbacks.onBack
            )
        },
        backgroundColor = LocalThemeColors.current.background,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues = paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // While loading, a spinner fills the padded area in place of the list, so no rows
            // can be tapped.
            if (uiState.loading) {
                LoadingIndicator(
                    Modifier.align(Alignment.Center),
                    Modifier.matchParentSize()
                )
            } else {
                LazyColumn {
                    // The index is used only to decide whether a row gets a separator. An empty
                    // country list shows an empty area with no message.
                    itemsIndexed(uiState.countries) { index, item ->
                        Column {
                            Row(
                                modifier = Modifier
                                    .clickable {
                                        // The whole padded row is the touch target, not just the
                                        // text.
                                        callbacks.onCountrySelected(item)
                                    }
                                    .padding(
                                        horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                                        vertical = dimensionResource(R.dimen.form_vertical_margin)
                                    ),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(text = item.flagEmoji)
                                // The name takes the leftover width with weight(1f), which pushes
                                // the code and the button to the end of the row. Long names get
                                // less room rather than pushing those two out.
                                Text(
                                    text = item.name,
                                    modifier = Modifier
                                        .padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side))
                                        .weight(1f),
                                    style = LocalTypography.current.mediumRegular
                                )
                                Text(
                                    text = item.code,
                                    modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
                                    color = LocalThemeColors.current.textSecondary,
                                    style = LocalTypography.current.mediumRegular
                                )
                                // The button is enabled only for the row whose item.selected is
                                // true. Its click reports the same Country as a tap on the row.
                                ActionButton(
                                    modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
                                    enabled = item.selected,
                                ) {
                                    callbacks.onCountrySelected(item)
                                }
                            }
                            // The separator goes only between rows, so the last row has none and a
                            // single-country list shows no line.
                            if (index != uiState.countries.lastIndex) {
                                SeparatorLine()
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun SeparatorLine() {
    // The start inset matches the rows' horizontal padding, so the line begins under the flag and
    // not at the screen edge.
    Divider(
        modifier = Modifier.Companion.padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
        color = LocalThemeColors.current.divider,
        thickness = 1.dp,
    )
}
