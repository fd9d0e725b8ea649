/*
 * Draws one row of the opening date dialog, labelled with the entity's value. The row is enabled
 * only when its entity equals the opening date this content was built with. Both click paths
 * dismiss the dialog and apply SetOpeningDateState for that row's entity.
 */
package deadline.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.quarira.mobilemanagebac.events.editing.data.OpeningDateEntity
import co.quarira.mobilemanagebac.events.editing.deadline.ui.EditDeadlineFragment
import app.fragment.inject.ComposeDialogFragment
import app.ui.components.TextRowClickable
import androidx.compose.foundation.clickable

internal class OpeningDateItemContent(
    private val openingDate: OpeningDateEntity?,
    private val fragment: EditDeadlineFragment,
) {

    @Composable
    operator fun invoke(category: OpeningDateEntity, dialog: ComposeDialogFragment) {
        // The parameter named category holds the row's opening date. Equality goes through
        // OpeningDateEntity's equals, and a null stored opening date matches no row.
        TextRowClickable(
            modifier = Modifier.clickable(
                onClick = OpeningDateSelectAction(
                    dialog = dialog,
                    fragment = fragment,
                    openingDate = category
                )
            ),
            enabled = category == this.openingDate,
            text = category.value,
            onClick = OpeningDateConfirmAction(
                dialog = dialog,
                fragment = fragment,
                openingDate = category
            )
        )
    }
}
