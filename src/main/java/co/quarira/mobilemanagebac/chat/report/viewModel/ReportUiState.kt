/*
 * Immutable report screen state holding only category titles, empty by default.
 */
package co.quarira.mobilemanagebac.chat.report.viewModel

import app.base.UiState

data class ReportUiState(
    val categoryTitles: List<String> = emptyList(),
) : UiState
