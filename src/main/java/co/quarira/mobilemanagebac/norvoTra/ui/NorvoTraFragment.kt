/*
 * Hosts a Compose screen for editing one text value. The screen's text changes, done clicks and
 * navigation clicks go straight to the view model through a callbacks object. When the view model
 * emits a TextValue event, the fragment publishes the text as a fragment result and goes back.
 */
package co.quarira.mobilemanagebac.norvoTra.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.base.UiEvent
import co.quarira.mobilemanagebac.norvoTra.viewModel.NorvoTraUiState
import co.quarira.mobilemanagebac.norvoTra.viewModel.NorvoTraViewModel
import app.norvotra.injection.NorvoTraBaseFragment
import app.norvotra.injection.NorvoTraScreen
import app.editing.text.TextValue
import app.ui2.createComposeView

internal class NorvoTraFragment : NorvoTraBaseFragment<NorvoTraViewModel, NorvoTraUiState>() {

    override val viewModel by viewModels<NorvoTraViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The method references are bound to the current view model instance.
        val callbacks = NorvoTraCallBacks(
            onTextChange = viewModel::onTextChanged,
            onDoneClick = viewModel::onDoneClick,
            onNavigationButtonClick = viewModel::onNavigationButtonClick
        )
        return createComposeView(requireContext()) {
            NorvoTraScreen(
                uiState = viewModel.state,
                callBacks = callbacks
            )
        }
    }

    override fun consumeEvent(event: UiEvent) {
        // Calling super first keeps the base class's event handling; event types other than
        // TextValue get no extra handling here.
        super.consumeEvent(event)
        when (event) {
            is TextValue -> {
                // The result is set before navigating back, under the request key with the text in
                // the KEY_TEXT entry, so the listening screen can read it.
                setFragmentResult(
                    "KEY_RESULT_EDIT_SIMPLE_TEXT",
                    bundleOf("KEY_TEXT" to event.text)
                )
                navigateBack()
            }
        }
    }

}
