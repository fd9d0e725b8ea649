/*
 * Immutable screen state holding an optional title, the list rows to show and the current blocking
 * mode; by default there is no title, no rows and no loader.
 */
package co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.viewModel

import app.base.UiState
import quickadd2.BlockingMode
import co.quarira.mobilemanagebac.quickadd.StringUiData
import co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.ui.JoinEvdeRelAndSubmitCourseworkItem

data class JoinEvdeRelAndSubmitCourseworkUiState(
    val title: StringUiData? = null,
    val items: List<JoinEvdeRelAndSubmitCourseworkItem> = emptyList(),
    val loadingType: BlockingMode = BlockingMode.NONE,
) : UiState
