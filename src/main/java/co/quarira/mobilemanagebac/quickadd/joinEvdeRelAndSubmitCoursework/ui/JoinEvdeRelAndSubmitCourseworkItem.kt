/*
 * Defines the two row kinds a list screen can draw: a group heading that holds only a title, and
 * an event with a date holder and optional labels, action and time text.
 */
package co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.ui

import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import kotlinx.collections.immutable.ImmutableList

sealed interface JoinEvdeRelAndSubmitCourseworkItem {
    data class Event(
        val id: Int,
        val title: String,
        val labels: ImmutableList<LabelItemEntity>?,
        val dateTimeToDisplayHolder: DateTimeToDisplayHolder,
        val action: Action?,
        val time: String?,
    ) : JoinEvdeRelAndSubmitCourseworkItem {
        /**
         * When isOutlined is true the screen draws a bordered text button; when it is false,
         * including by default, it draws the shared ActionButton.
         */
        data class Action(
            val id: String, val isOutlined: Boolean = false, val title: String, val url: String
        )
    }

    data class GroupName(
        val title: String,
    ) : JoinEvdeRelAndSubmitCourseworkItem
}
