/*
 * Bundles the screen's user actions as function values; a picked date arrives as a LocalDateTime
 * together with a SessionBoundary.
 */
package co.quarira.mobilemanagebac.quickadd.welroRa.ui

import zoom.SessionBoundary
import org.threeten.bp.LocalDateTime

data class WelroRaCallbacks(
    val onNavigationClick: () -> Unit,
    val onGuidanceClick: () -> Unit,
    val onAddClick: () -> Unit,
    val onTitleChange: (String) -> Unit,
    val onEditDescriptionClick: () -> Unit,
    val onDescriptionLinkClick: (String) -> Unit,
    val onDateAddedClick: (LocalDateTime, SessionBoundary) -> Unit,
)
