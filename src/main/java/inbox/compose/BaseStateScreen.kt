/*
 * Abstract fragment base that adds no members; it only ties a view model type to the UiState type
 * it holds.
 */
package inbox.compose

import fragments.BaseViewModelFragment
import app.base.BaseViewModelCompose
import app.base.UiState

abstract class BaseStateScreen<STATE_VIEW_MODEL : BaseViewModelCompose<STATE>, STATE : UiState>
    : BaseViewModelFragment<STATE_VIEW_MODEL, STATE>()
