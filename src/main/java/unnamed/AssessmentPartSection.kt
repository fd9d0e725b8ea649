/*
 * Renders one assessment part as a card with an expandable section, but only when the part is both
 * enabled and available; otherwise nothing is drawn. The title, icon name and checked state come
 * from the part. The caller's extra content appears under the section only while the part is
 * checked. The show flags let the caller hide the checkbox, disable the section or drop the spacer
 * before the card.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.Card
import app.ui.components.SectionSpacer
import app.ui.components.rememberImagePainter
import app.deadline.compose.ExpandableSection
import drataRex.AssessmentPart

@Composable
fun AssessmentPartSection(
    assessmentPart: AssessmentPart,
    content: (@Composable () -> Unit)? = null,
    onStateChange: (Boolean) -> Unit,
    onClearFocus: () -> Unit,
    showRequired: Boolean = true,
    showChecked: Boolean = true,
    showEnabled: Boolean = true,
    showDivider: Boolean = true,
) {
    if (assessmentPart.enabled && assessmentPart.available) {
        if (showDivider) {
            SectionSpacer()
        }
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The divider shows only when there is content and it is visible, meaning content
                // is non-null and the part is checked. Each toggle reports the new state first and
                // then calls onClearFocus, so checking a part passes true and then clears focus.
                ExpandableSection(
                    icon = rememberImagePainter(
                        name = assessmentPart.icon,
                    ),
                    title = assessmentPart.title,
                    checked = assessmentPart.checked,
                    bottomContent = {
                        if (assessmentPart.checked) content?.invoke()
                    },
                    showDivider = content != null && assessmentPart.checked,
                    showCheckbox = showChecked,
                    enabled = showEnabled,
                    onStateChange = {
                        onStateChange(it)
                        onClearFocus()
                    },
                )
            }
        }
    }
}
