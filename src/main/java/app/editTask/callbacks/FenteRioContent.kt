/*
 * Draws one FenteRio entry in a picker dialog as a labelled row: the title, an optional date range
 * with a clock icon, and start and end content built from the fragment and the entry. Tapping the
 * row goes to FenteRioSelectHandler with the dialog, the fragment and the entry.
 */
package app.editTask.callbacks

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.components.LabelledItemRow
import app.fragment.inject.ComposeDialogFragment

class FenteRioContent(
    private val fragment: EditTaskFragment,
    private val item: FenteRioItem?
) {

    @Composable
    operator fun invoke(
        fenteRio: FenteRioItem,
        dialog: ComposeDialogFragment,
    ) {
        // formattedDateRange is null when the fragment has no context or when formatDateRange
        // gives null. In either case, both the subtitle and the clock icon are left out.
        val formattedDateRange = fragment.context?.let {
            fenteRio.formatDateRange(it, fragment.localDateTimeParser)
        }
        val onClick = FenteRioSelectHandler(dialog, fragment, fenteRio)
        val title = fenteRio.title.orEmpty()
        val icon = if (formattedDateRange != null) {
            painterResource(R.drawable.vector_clock_line)
        } else null
        // The constructor's item reaches only the end content, alongside the row's own fenteRio.
        LabelledItemRow(
            onItemClick = onClick,
            item = fenteRio,
            startContent = { FenteRioDateContent(fragment, fenteRio) },
            endContent = { FenteRioRowContent(fenteRio, item, dialog, fragment) },
            title = title,
            icon = icon,
            subtitle = formattedDateRange,
        )
    }
}
