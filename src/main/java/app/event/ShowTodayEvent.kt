/*
 * A UI event that holds a single week count, and equal counts make equal events.
 */
package app.event

import app.base.UiEvent

data class ShowTodayEvent(
    val weeksFromStartToToday: Int
) : UiEvent
