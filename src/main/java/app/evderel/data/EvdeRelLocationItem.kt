/*
 * One selectable meeting-link option for a list; iconTint may be null.
 */
package app.evderel.data

import zoom.MeetingLinkType

data class EvdeRelLocationItem(
    val icon: Int,
    val iconTint: Int?,
    val title: Int,
    val selected: Boolean,
    val type: MeetingLinkType
)
