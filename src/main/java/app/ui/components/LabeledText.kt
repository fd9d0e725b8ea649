/*
 * Lays out a full-width row where a label area takes 70% of the width and a trailing slot takes
 * 30%, with both areas centred vertically against each other. When require is true, a
 * required-mark asterisk follows the label text. The trailing slot shows the optional singleWidth
 * content aligned to the end.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.composables.theme.AppTheme

@Composable
fun labeledText(
    modifier: Modifier = Modifier,
    text: String,
    require: Boolean = false,
    singleWidth: (@Composable () -> Unit)? = null,
) =
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The weights 0.7 and 0.3 split the row's width. For example, a 300dp row gives 210dp to
        // the label area and 90dp to the slot.
        Row(
            modifier = Modifier.weight(0.7F, true),
            verticalAlignment = Alignment.Top,
        ) {
            // With fill set to false, the label can be narrower than its 0.9 share. The asterisk
            // then sits right after a short label rather than at the far edge.
            Text(
                text = text,
                modifier = Modifier.weight(0.9F, false),
                color = AppTheme.colors.label,
                style = AppTheme.typography.body
            )
            if (require) {
                Text(
                    text = "*",
                    color = AppTheme.colors.requiredMark,
                    style = AppTheme.typography.body,
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .widthIn(min = 20.dp)
                        .weight(0.1F, true)
                )
            }
        }

        Row(
            modifier = Modifier.weight(0.3F, true),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.End
        ) {
            // When singleWidth is null, nothing is drawn, but the 30% area stays reserved.
            singleWidth?.invoke()
        }
    }
