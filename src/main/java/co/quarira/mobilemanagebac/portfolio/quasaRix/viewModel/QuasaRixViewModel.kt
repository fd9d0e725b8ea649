/*
 * Fills the screen state from saved arguments under KEY_TITLE and KEY_BODY, using empty strings
 * when either is absent. This goes on top of an initial state whose rteHost comes from
 * RteManager.shareHost, which the copy keeps. Link clicks and the navigation button only send
 * NavigateToUrl or Empty events, and initialize does nothing.
 */
package co.quarira.mobilemanagebac.portfolio.quasaRix.viewModel

import androidx.lifecycle.SavedStateHandle

import app.base.BaseViewModelCompose
import app.ui2.RteManager
import app.route.Empty
import app.route.NavigateToUrl

class QuasaRixViewModel(
    rteManager: RteManager,
    savedStateHandle: SavedStateHandle,
) : BaseViewModelCompose<QuasaRixUiState>(
    initialState = QuasaRixUiState(
        rteHost = rteManager.shareHost,
    ),
) {

    init {
        val body = savedStateHandle.get<String>("KEY_BODY")
        val title = savedStateHandle.get<String>("KEY_TITLE")
        setState(
            uiState.copy(
                toolbarTitle = title.orEmpty(),
                reflectionBody = body.orEmpty(),
            )
        )
    }

    override fun initialize() = Unit

    fun onLinkClick(url: String) = sendEvent(NavigateToUrl(url))

    fun onNavigationButtonClick() = sendEvent(Empty())
}
