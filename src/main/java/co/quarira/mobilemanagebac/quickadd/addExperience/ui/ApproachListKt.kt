/*
 * Shows an optional required-field heading above a card of switch rows, one row per approach. Each
 * toggle hands the approach and its new state to the caller. The switch reads approach.checked and
 * stores nothing itself, so a change only shows once the caller passes in updated approaches.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.Approaches
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.Approaches.ApproachItem
import app.ui.components.Card
import app.ui.components.SectionSpacer
import app.ui.components.RequiredFieldLabel
import app.deadline.compose.LabeledSwitchRow.SwitchRow
import app.ui.theme.LocalThemeColors

@Composable
fun ApproachList(
    approaches: Approaches,
    onApproachCheckedChange: (ApproachItem, Boolean) -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // An empty title skips both the label and its spacer, so the card starts at the top of the
        // column.
        if (approaches.title.isNotEmpty()) {
            RequiredFieldLabel(text = approaches.title)
            SectionSpacer()
        }
        Card {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // showDivider is false only at the last index: with three items, rows 0 and 1 get
                // a divider and row 2 does not. An empty list gives an empty card.
                approaches.items.forEachIndexed { index, approach ->
                    SwitchRow(
                        title = approach.title,
                        labelTextColor = LocalThemeColors.current.textColor,
                        labelBackgroundColor = Color(approach.color),
                        labelBorderColor = Color(approach.color),
                        checked = approach.checked,
                        showDivider = index != approaches.items.lastIndex,
                        onStateChange = { onApproachCheckedChange(approach, it) },
                    )
                }
            }
        }
    }
}
