/*
 * Shows a DateHeader with the item's start date, which is parsed with the fragment's
 * localDateTimeParser; when getStartDate returns null, nothing is drawn.
 */
package app.editTask.callbacks

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem
import app.ui.components.DateHeader

@Composable
fun FenteRioDateContent(
    fragment: EditTaskFragment,
    fenteRio:  FenteRioItem
) {
    fenteRio.getStartDate(fragment.localDateTimeParser)?.let { date ->
        DateHeader(date = date)
    }
}
