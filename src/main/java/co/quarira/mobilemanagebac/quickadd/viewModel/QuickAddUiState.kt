/*
 * Immutable screen state holding list items, optional scan-coursework button data and a loading
 * mode. It defaults to no items, no button and no loading.
 */
package co.quarira.mobilemanagebac.quickadd.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.quickadd.ui.QuickAddItem
import quickadd2.BlockingMode

data class QuickAddUiState(
    val items: List<QuickAddItem> = emptyList(),
    val scanCourseworkButtonData : ActionItemResponse? = null,
    val loadingType : BlockingMode = BlockingMode.NONE
): UiState
