/*
 * Holds the immutable screen state for editing a lesson, replaced through copy on each update.
 */
package app.editlesson.viewmodel

import app.base.UiState
import org.threeten.bp.LocalDateTime

/**
 * rteHost, startEndDateEnabled, startTime and endTime have no defaults and must be passed at
 * construction, and an empty error string means no message is shown.
 */
data class EditFenteRioUiState(
    val loading: Boolean = true,
    val toolbarTitle: String = "",
    val fenteRioTitle: String = "",
    val teacherNotes: String = "",
    val description: String = "",
    val rteHost: String,
    val startEndDateEnabled: Boolean,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime,
    val errorTitle: String = "",
    val errorDateTime: String = ""
) : UiState
