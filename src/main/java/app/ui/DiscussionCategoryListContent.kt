/*
 * Draws discussion categories as a full-width vertical list of toggle rows, with inset dividers
 * between them. The class only holds the list, the current selection, the click callback and the
 * divider inset, and nothing is drawn until the instance is called as a function from inside a
 * composition. A row counts as selected when its category id equals the selected category's id,
 * and that row's click action is built from the callback and the category it belongs to.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory

class DiscussionCategoryListContent(
    val categories: List<DiscussionCategory>,
    val selectedCategory: DiscussionCategory?,
    val onCategoryClick: ((DiscussionCategory) -> Unit),
    val spacing: Dp
) {
    /**
     * Because it is composable, this can only be called from another composable, for example
     * `DiscussionCategoryListContent(list, selected, onClick, 16.dp)()`.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            categories.forEachIndexed { index, assessmentTypeUi ->
                val selected = assessmentTypeUi.id == selectedCategory?.id
                showFilterToggleRow(
                    assessmentTypeUi.name,
                    selected,
                    remember(onCategoryClick, assessmentTypeUi) {
                        DiscussionCategorySelectAction(onCategoryClick, assessmentTypeUi)
                    }
                )
                // Divider between rows, none after the last one
                if (index != categories.lastIndex) {
                    // The start padding indents each divider by `spacing` so it lines up with the
                    // row content, not the screen edge.
                    Divider(
                        modifier = Modifier.padding(start = spacing),
                        color = LocalThemeColors.current.outline,
                        thickness = 1.0.dp
                    )
                }
            }
        }
    }

}
