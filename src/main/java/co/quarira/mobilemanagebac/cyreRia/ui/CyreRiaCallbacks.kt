/*
 * Groups the screen's UI handlers: back navigation, a date pick with its session boundary,
 * duration click, reason text edits and save.
 */
package co.quarira.mobilemanagebac.cyreRia.ui

import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

data class CyreRiaCallbacks(
    val onNavigationBackClick: () -> Unit,
    val onDateClick: (LocalDateTime, SessionBoundary) -> Unit,
    val onDurationClick: () -> Unit,
    val onReasonChange: (String) -> Unit,
    val onSaveClick: () -> Unit,
)
