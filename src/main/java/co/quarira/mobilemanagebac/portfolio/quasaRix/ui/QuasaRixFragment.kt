/*
 * Hosts the QuasaRix screen in a Compose view and routes its link and navigation clicks to a view
 * model scoped to this fragment. The view model shared with the activity gets refreshData(true)
 * when the fragment starts and refreshData(false) when it stops, so the flag follows the
 * fragment's started lifetime.
 */
package co.quarira.mobilemanagebac.portfolio.quasaRix.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.base.BaseViewModelCompose
import co.quarira.mobilemanagebac.MainActivityViewModel
import co.quarira.mobilemanagebac.portfolio.quasaRix.viewModel.QuasaRixUiState
import co.quarira.mobilemanagebac.portfolio.quasaRix.viewModel.QuasaRixViewModel
import app.quasarix.injection.BaseQuasaRixFragment
import app.quasarix.injection.QuasaRixScreen
import app.ui2.createComposeView

class QuasaRixFragment: BaseQuasaRixFragment<QuasaRixViewModel, QuasaRixUiState>() {
    /**
     * Because this view model belongs to the fragment, the screen state lasts only as long as the
     * fragment. The base class reaches it through the viewModel override.
     */
    private val detailsViewModel by viewModels<QuasaRixViewModel>()
    private val mainActivityViewModel by activityViewModels<MainActivityViewModel>()

    override val viewModel: QuasaRixViewModel get() = detailsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val callBacks = QuasaRixCallBacks(
            onLinkClick = detailsViewModel::onLinkClick,
            onNavigationButtonClick = detailsViewModel::onNavigationButtonClick
        )
        // The callbacks are bound method references, built again each time the view is created.
        return createComposeView(requireContext()) {
            QuasaRixScreen(
                uiState = detailsViewModel.state,
                callBacks = callBacks
            )
        }
    }

    override fun onStart() {
        super.onStart()
        mainActivityViewModel.refreshData(true)
    }
    override fun onStop() {
        super.onStop()
        mainActivityViewModel.refreshData(false)
    }
}
