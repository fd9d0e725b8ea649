/*
 * Builds one row of the FenteRio picker from a FenteRioItem. The start side shows a date header,
 * the end side shows a selectable item, and the row carries the title and an optional date range.
 * Clicking the row dismisses the dialog and sets this item on the view model.
 */
package app.lesson.location

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EditEvdeRelFragment
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem

import app.fragment.inject.ComposeDialogFragment

import app.ui.components.LabelledItemRow

@Composable
fun FenteRioCardContent(
    receiver: EditEvdeRelFragment, lessonItem: FenteRioItem, experience: FenteRioItem?,
    session: ComposeDialogFragment, choice: Int
) {
    val context = receiver.context
    // Without an attached context the date text is null, which drops both the subtitle and the
    // clock icon. A null title shows as empty.
    val dateText = if (context != null) lessonItem.formatDateRange(context, receiver.timeZoneParser) else null
    LabelledItemRow(
        onItemClick = FenteRioDismissAction(session, receiver, lessonItem),
        item = lessonItem,
        startContent = { FenteRioDateContent(receiver, lessonItem) },
        endContent = { FenteRioItemContent(lessonItem, experience, choice, session, receiver) },
        title = lessonItem.title ?: "",
        icon = if (dateText != null) painterResource(co.quarira.mobilemanagebac.R.drawable.vector_clock_line) else null,
        subtitle = dateText
    )
}
