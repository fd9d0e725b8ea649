/*
 * Draws the categories as a full-width column with one checkbox row per category, in list order,
 * separated by dividers indented by spacing. Each row's click handler is a CategoryClickAction
 * that forwards that row's category to the callbacks.
 */
package app.discussion.viewmodel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.ui.CreateEditDiscussionCallbacks
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory

@Composable
fun CategoryListContent(
    categories: List<DiscussionCategory>,
    selectedCategory: DiscussionCategory?,
    callbacks: CreateEditDiscussionCallbacks,
    spacing: Dp
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        categories.forEachIndexed { index, category ->
            val isLast = index == categories.size - 1
            LabeledCheckboxRow(
                text = category.name,
                selected = category.id == selectedCategory?.id,
                onClick = remember(callbacks, category) {
                    CategoryClickAction(
                        callbacks = callbacks,
                        category = category
                    )
                }
            )
            if (!isLast) {
                Divider(
                    modifier = Modifier.padding(start = spacing),
                    color = LocalThemeColors.current.divider,
                    thickness = 1.dp
                )
            }
        }
    }
}
