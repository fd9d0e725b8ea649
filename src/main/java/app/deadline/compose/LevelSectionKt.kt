/*
 * Builds the levels part of a form: a heading, a card with up to two switch rows for SL and HL,
 * and a validation error below. Each row can be hidden, uses custom text or falls back to a string
 * resource, and reports toggles through its own callback. The caller owns the checked states and
 * passes them back in. The error message and scroll state go to ValidationError together.
 */
package app.deadline.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.ui.components.Card
import app.ui.components.LabelSpacer
import app.ui.components.SectionSpacer
import app.ui.components.ValidationError
import app.ui.components.RequiredFieldLabel
import app.deadline.compose.LabeledSwitchRow.SwitchRow
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

@Composable
fun levelSection(
    slChecked: Boolean,
    onSlChange: (Boolean) -> Unit,
    hlChecked: Boolean,
    onHlChange: (Boolean) -> Unit,
    errorMessage: String = "",
    scrollState: ScrollState,
    slText: String? = null,
    slNote: String? = null,
    showSl: Boolean = true,
    hlText: String? = null,
    hlNote: String? = null,
    showHl: Boolean = true,
    levelsRequired: Boolean = true,
) {
    // Fallback labels when no custom SL/HL text is given
    val slDefault = stringResource(R.string.sl)
    val hlDefault = stringResource(R.string.hl)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SectionSpacer()
        // levelsRequired defaults to true, so the heading is marked required unless the caller
        // turns it off.
        RequiredFieldLabel(text = stringResource(R.string.levels), isRequired = levelsRequired)
        LabelSpacer()
        Card {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Inside this branch showSl is already true, so showDivider really depends only on
                // showHl: the SL row gets a divider only when an HL row follows it.
                if (showSl) SwitchRow(
                    title = slText ?: slDefault,
                    labelTextColor = LocalThemeColors.current.slPrimary,
                    labelBackgroundColor = LocalThemeColors.current.slSecondary,
                    labelBorderColor = LocalThemeColors.current.slSecondary,
                    checked = slChecked,
                    showDivider = showSl && showHl,
                    onStateChange = onSlChange,
                )
                // The HL row never asks for a divider because it is always the last row in the
                // card.
                if (showHl) SwitchRow(
                    title = hlText ?: hlDefault,
                    labelTextColor = LocalThemeColors.current.hlPrimary,
                    labelBackgroundColor = LocalThemeColors.current.hlSecondary,
                    labelBorderColor = LocalThemeColors.current.hlSecondary,
                    checked = hlChecked,
                    onStateChange = onHlChange,
                )
            }
        }
        // errorMessage defaults to an empty string, so callers with no error can leave it out.
        ValidationError(errorMessage, scrollState)
    }
}
