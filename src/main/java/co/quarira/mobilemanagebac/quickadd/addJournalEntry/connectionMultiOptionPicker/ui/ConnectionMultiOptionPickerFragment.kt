/*
 * Hosts the connection multi-option picker as a Compose view inside a fragment, and routes each
 * screen callback to the view model or to navigation. The view model emits UI events. On
 * SetResultAndClose, the fragment posts the chosen connection as a fragment result and then leaves
 * the screen.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.connectionMultiOptionPicker.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.connectionMultiOptionPicker.viewModel.ConnectionMultiOptionPickerEvents
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.connectionMultiOptionPicker.viewModel.ConnectionMultiOptionPickerUiState
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.connectionMultiOptionPicker.viewModel.ConnectionMultiOptionPickerViewModel
import app.base.UiEvent
import app.quickadd.connectionpicker.ConnectionMultiOptionPickerScreen
import app.quickadd.connectionpicker.ConnectionPickerFragmentBase
import app.ui2.createComposeView

class ConnectionMultiOptionPickerFragment :
    ConnectionPickerFragmentBase<ConnectionMultiOptionPickerViewModel, ConnectionMultiOptionPickerUiState>() {

    override val viewModel by viewModels<ConnectionMultiOptionPickerViewModel>()

    override fun consumeEvent(event: UiEvent) {
        // Every event goes to the base class first, and only the result-and-close event gets extra
        // handling here.
        super.consumeEvent(event)
        if (event is ConnectionMultiOptionPickerEvents.SetResultAndClose) {
            val connection = event.connection
            // The listening screen must register under exactly this request key and read
            // "ARG_CONNECTION", or it never receives the connection.
            setFragmentResult(
                requestKey = "ConnectionMultiOptionPickerFragment",
                result = bundleOf("ARG_CONNECTION" to connection)
            )
            // The result is set before navigating up, so it is already waiting when the previous
            // destination resumes.
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val callbacks = ConnectionMultiOptionPickerCallbacks(
            onNavigationBackClick = findNavController()::popBackStack,
            onAddClick = viewModel::onAddClick,
            onSearchQueryTextChange = viewModel::onSearchQueryTextChange,
            onSearchClearClick = viewModel::onSearchClearClick,
            onActionClick = viewModel::onActionClick,
            onOptionCheckedChange = viewModel::onOptionCheckedChange
        )
        val context = requireContext()
        return createComposeView(context) {
            ConnectionMultiOptionPickerScreen(viewModel.uiState, callbacks)
        }
    }
}
