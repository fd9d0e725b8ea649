/*
 * Event carrying the url of the class page to open.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.viewModel

import app.base.UiEvent

data class ShowClass(
   val url: String
) : UiEvent
