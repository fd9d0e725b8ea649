/*
 * Draws the categories as a full-width column of toggle rows, one per entry, with a thin divider
 * in the theme colour between neighbouring rows. Tapping a row passes that row's category to
 * onCategorySelect.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import app.ui.theme.LocalThemeColors
import discussion.repository.DiscussionVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.material.Divider
import androidx.compose.ui.res.stringResource

@Composable
fun CategoryListContent(
    categories: List<DiscussionVisibility>,
    selectedCategory: DiscussionVisibility,
    onCategorySelect: (DiscussionVisibility) -> Unit,
    spacing: Float
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each label is read from the category's labelRes. A row shows as selected when its
        // category equals selectedCategory.
        categories.forEachIndexed { index, category ->
            val labelText = stringResource(category.labelRes)
            val isSelected = category == selectedCategory
            showFilterToggleRow(
                title = labelText,
                selected = isSelected,
                onClick = { onCategorySelect(category) }
            )

            // Dividers go only between rows. Three categories give two dividers, one category
            // gives none, and an empty list draws an empty column. spacing is the divider's start
            // inset in dp.
            if (index != categories.size - 1) {
                Divider(
                    modifier = Modifier.padding(start = spacing.dp),
                    color = LocalThemeColors.current.dividerColor,
                    thickness = 1.dp
                )
            }
        }
    }
}
