/*
 * Lays out a tappable column that holds a row with a colored title label on the left and a toggle
 * on the right, optionally followed by an inset divider. A tap anywhere on the column and a tap on
 * the toggle both report the requested state through onStateChange. The row keeps no checked state
 * of its own, so the caller must pass the updated value back in as checked.
 */
package app.deadline.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.components.ToggleFaria
import app.ui.components.labelIconText
import app.ui.theme.LocalThemeColors
import androidx.compose.ui.res.dimensionResource
import co.quarira.mobilemanagebac.R

object LabeledSwitchRow {

    @Composable
    fun SwitchRow(
        modifier: Modifier = Modifier,
        title: String,
        labelTextColor: Color,
        labelBackgroundColor: Color,
        labelBorderColor: Color,
        checked: Boolean,
        showDivider: Boolean = false,
        onStateChange: (Boolean) -> Unit,
    ) {
        // Remembered so the same interaction source survives recomposition and the ripple keeps
        // tracking a press that is under way.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // A bounded ripple stays clipped to the column's bounds instead of spreading past them.
        val indication = ripple(bounded = true)

        Column(
            modifier.clickable(
                interactionSource = interactionSource,
                indication = indication
            ) {
                // Sends the inverse of the current value: for example, checked false yields
                // onStateChange(true), and the toggle moves only once the caller passes true back.
                onStateChange(!checked)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Entire row, starting with icon and title
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight with fill false lets a long title shrink to leave room for the toggle,
                // while a short title keeps its natural width.
                labelIconText(
                    Modifier.weight(1F, fill = false),
                    icon = null,
                    text = title,
                    textColor = labelTextColor,
                    backgroundColor = labelBackgroundColor,
                    borderColor = labelBorderColor,
                )
                ToggleFaria(
                    checked,
                    onStateChange
                )
            }

            // The divider starts at the same horizontal padding as the row, so it lines up with
            // the label.
            if (showDivider) {
                Divider(
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
                    color = LocalThemeColors.current.dividerColor,
                    thickness = 1.dp
                )
            }
        }
    }
}
