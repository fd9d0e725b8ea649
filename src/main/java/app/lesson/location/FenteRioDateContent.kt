/*
 * Shows a date header for the item's start date, parsed with the fragment's time zone parser.
 * Nothing is drawn when getStartDate returns null.
 */
package app.lesson.location

import androidx.compose.runtime.Composable

import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EditEvdeRelFragment
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem

import app.ui.components.DateHeader

@Composable
fun FenteRioDateContent(fragment: EditEvdeRelFragment, lessonItem: FenteRioItem) {
    lessonItem.getStartDate(fragment.timeZoneParser)?.let { date ->
        DateHeader(date = date)
    }
}
