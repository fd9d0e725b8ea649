package app.editlesson.viewmodel

import app.base.UiState
import x40.g_2

/**
 * loading starts true until data arrives; rteHost, the date flag and both times have no defaults,
 * so every construction must supply them.
 */
data class EditFenteRioUiState(
    val loading: Boolean = true,
    val toolbarTitle: String = "",
    val fenteRioTitle: String = "",
    val teacherNotes: String = "",
    val description: String = "",
    val rteHost: String,
    val startEndDateEnabled: Boolean,
    val startTime: g_2,
    val endTime: g_2,
    val errorTitle: String = "",
    val errorDateTime: String = ""
) : UiState
