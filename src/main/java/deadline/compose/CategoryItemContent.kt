/*
 * Draws one row of the category picker dialog, labelled with the row's category. The row is
 * enabled only when that category equals the one this content was built with. Both click paths,
 * the modifier's clickable and the row's own onClick, dismiss the dialog and start
 * SetStartDateAction for that row's category.
 */
package deadline.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.quarira.mobilemanagebac.events.editing.deadline.ui.EditDeadlineFragment
import app.fragment.inject.ComposeDialogFragment
import app.ui.components.TextRowClickable
import androidx.compose.foundation.clickable

internal class CategoryItemContent(
    private val category: String?,
    private val fragment: EditDeadlineFragment,
) {

    @Composable
    operator fun invoke(
        category: String,
        dialog: ComposeDialogFragment,
    ) {
        TextRowClickable(
            modifier = Modifier.clickable(
                onClick = CategorySelectAction(
                    dialog = dialog,
                    fragment = fragment,
                    category = category
                )
            ),
            enabled = category == this.category,
            text = category,
            onClick = CategoryConfirmAction(
                dialog = dialog,
                fragment = fragment,
                category = category
            )
        )
    }
}
