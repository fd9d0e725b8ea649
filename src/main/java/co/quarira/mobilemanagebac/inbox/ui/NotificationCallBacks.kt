/*
 * Holds the notification tab's filter and action-menu click handlers.
 */
package co.quarira.mobilemanagebac.inbox.ui

data class NotificationCallBacks(
    val onFilterClick: ()->Unit,
    val onActionMenu:()->Unit
)
