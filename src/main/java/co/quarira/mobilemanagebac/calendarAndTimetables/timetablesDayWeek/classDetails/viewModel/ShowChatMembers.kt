/*
 * Event asking the screen to list these chat members, which the view model sends with the class
 * teachers.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.viewModel

import app.base.UiEvent
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

data class ShowChatMembers(
    val chatMembers: List<ChatMember>
) : UiEvent
