/*
 * Renders the task category form field. It shows a label marked required when isRequired is set,
 * then a clickable card with the current category as a chip, its weight and a trailing arrow, then
 * a validation message below. The card never changes the category itself: onComponentClick lets
 * the caller open a chooser, and the chip redraws when a new category is passed in. The chip is
 * built the same way as in CategoryRow, so a category looks identical in the list and here.
 */
package app.editTask.callbacks

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.ClickableCard
import app.ui.components.LabelSpacer
import app.ui.components.SectionSpacer
import app.ui.components.ValidationError
import app.ui.components.labelItem
import app.ui.components.RequiredFieldLabel
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.events.editing.task.data.entity.TaskCategoriesItem

@Composable
fun TaskCategoryField(
    title: String,
    isRequired: Boolean,
    onComponentClick: () -> Unit,
    category: TaskCategoriesItem?,
    error: String,
    scrollState: ScrollState,
) {
    // Children stack in call order (spacer, label, spacer, card, error), so the error always
    // appears directly under the card it refers to.
    Column {
        SectionSpacer()
        RequiredFieldLabel(text = title, isRequired = isRequired)
        LabelSpacer()
        // The whole card is a single tap target; the chip, weight text and arrow inside it have no
        // handlers of their own.
        ClickableCard(onClick = onComponentClick) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no category or no style, background and border fall back to "#FFFFFFFF"
                // and the text to the theme's text colour, so the name shows on a white chip.
                labelItem(
                    entity = LabelItemEntity(
                        title = category?.name.orEmpty(),
                        color = category?.style?.backgroundColor ?: "#FFFFFFFF",
                        textColor = category?.style?.textColor,
                        borderColor = category?.style?.borderColor ?: "#FFFFFFFF",
                    )
                )
                // Weight text appears only when both category and weight are non-null, e.g. 40
                // renders as "40 %". A null category gives an empty chip with no weight.
                category?.weight?.let {progress ->
                    Text(
                        text = progress.toString() + " %",
                        modifier = Modifier.padding(start = 8.dp),
                        style = LocalTypography.current.largeRegular
                    )
                }
                // This spacer takes the remaining width, so the arrow stays at the right edge
                // whatever the chip's length.
                Spacer(modifier = Modifier.weight(1f))
                // A null contentDescription marks the arrow as decorative. The 16dp end padding is
                // applied after size(32.dp), so it eats into the 32dp box and the icon is drawn
                // narrower than 32dp. The tint comes from the theme's iconTint.
                Image(
                    painter = painterResource(R.drawable.vector_right),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .padding(end = 16.dp),
                    colorFilter = ColorFilter.tint(LocalThemeColors.current.iconTint),
                )
            }
        }
        // The error message and the scroll state go to ValidationError together. It sits outside
        // the card, so it is not part of the tap target.
        ValidationError(error, scrollState)
    }
}
