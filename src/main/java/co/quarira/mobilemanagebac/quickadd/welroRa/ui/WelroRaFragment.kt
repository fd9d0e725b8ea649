/*
 * Hosts a Compose screen whose actions go to WelroRaViewModel and whose one-off events open
 * platform UI. onCreateView maps navigation, guidance and form actions onto the nav controller and
 * view model, then renders WelroRaScreen from viewModel.uiState. Events can open a
 * DatePickerDialog or launch ZalnoToContract, whose non-null result is written back into uiState.
 */
package co.quarira.mobilemanagebac.quickadd.welroRa.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import co.quarira.mobilemanagebac.quickadd.BaseQuickAddFragment
import co.quarira.mobilemanagebac.quickadd.guidance.ui.GuidanceFragment
import co.quarira.mobilemanagebac.quickadd.welroRa.viewModel.WelroRaEvent
import co.quarira.mobilemanagebac.quickadd.welroRa.viewModel.WelroRaUiState
import co.quarira.mobilemanagebac.quickadd.welroRa.viewModel.WelroRaViewModel
import co.quarira.rte.editor.ui.ZalnoToContract
import portfolio.itemType.PortfolioItemType
import quickadd.welrora.DateSelection
import app.welrora.date.WelroRaDateListener
import app.welrora.date.WelroRaScreen

class WelroRaFragment : BaseQuickAddFragment<WelroRaViewModel, WelroRaUiState>() {

    override val viewModel by viewModels<WelroRaViewModel>()

    // Stores the edited description text and clears its error
    private val zalnoToLauncher =
        registerForActivityResult(ZalnoToContract()) { input ->
            input?.let {
                // A null result leaves state untouched; copy replaces only descriptionRte and
                // descriptionError.
                viewModel.setState(viewModel.uiState.copy(descriptionRte = it, descriptionError = ""))
            }
        }

    /**
     * The base class handles shared events first; this screen then reacts to its own two events
     * and ignores the rest.
     */
    override fun consumeEvent(event: UiEvent) {
        super.consumeEvent(event)
        when (event) {
            is DateSelection -> {
                // DatePickerDialog counts months from zero, so event.month must already use that
                // scale.
                DatePickerDialog(
                    requireContext(),
                    WelroRaDateListener(this),
                    event.year,
                    event.month,
                    event.dayOfMonth
                ).show()
            }

            is WelroRaEvent.OpenZalnoTo -> {
                zalnoToLauncher.launch(event.inputData)
            }

            else -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        // Ends the composition with the fragment's view rather than the fragment.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // findNavController() in onNavigationClick is evaluated once here, while onGuidanceClick
        // looks it up on each click.
        val callbacks = WelroRaCallbacks(
            onNavigationClick = findNavController()::popBackStack,
            onGuidanceClick = {
                findNavController().navigate(
                    GuidanceFragment.GuidanceNavigation.createDestination(PortfolioItemType.REFLECTIONS)
                )
            },
            onAddClick = viewModel::onAddClick,
            onTitleChange = viewModel::onTitleChanged,
            onEditDescriptionClick = viewModel::onEditDescriptionClick,
            onDescriptionLinkClick = viewModel::onDescriptionLinkClick,
            onDateAddedClick = viewModel::onDateAddedClick,
        )
        view.setContent {
            AppTheme {
                WelroRaScreen(viewModel.uiState, callbacks)
            }
        }
        // The ComposeView is the fragment's whole root; no layout is inflated.
        return view
    }
}
