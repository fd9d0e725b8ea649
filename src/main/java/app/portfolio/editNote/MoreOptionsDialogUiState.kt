/*
 * Immutable snapshot of everything the more-options panel displays. By default, advanced options
 * are shown, no privacy option is selected, and email notification is hidden and off.
 */
package app.portfolio.editNote

import org.threeten.bp.LocalDateTime

data class MoreOptionsDialogUiState(
    val advancedOptionsVisible: Boolean = true,
    val addedDateTime: LocalDateTime = LocalDateTime.MIN,
    val createdDateTimeText: String? = null,
    val privacyStudentsParentsTeachersSelected: Boolean = false,
    val privacyParentsTeachersSelected: Boolean = false,
    val privacyTeachersSelected: Boolean = false,
    val notificationViaEmailVisible: Boolean = false,
    val notificationViaEmailEnabled: Boolean = false,
    val notificationViaEmailDescription: String = ""
)
