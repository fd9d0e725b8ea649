/*
 * Hosts a Compose reflection editor. Its callbacks either replace the view model's state with a
 * changed copy or send the view model events, and this fragment handles the events that come back.
 * A picked date updates the added date, an IndexedEvent posts the edited id as a fragment result
 * and leaves, and ShowData opens an activity-result contract whose returned text becomes the
 * description body.
 */
package co.quarira.mobilemanagebac.portfolio.editReflection.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.base.UiEvent
import app.portfolio.reflection.DescriptionClickCoroutine
import app.portfolio.reflection.EditPortfolioReflectionUiState
import app.portfolio.reflection.EditResourceCoroutine
import app.portfolio.reflection.IndexedEvent
import app.route.Empty
import app.route.Idle
import app.route.ShowData
import app.route.ShowDateTime
import app.ui2.createComposeView
import app.ui2.showDatePicker
import co.quarira.mobilemanagebac.R
import zoom.SessionBoundary
import co.quarira.mobilemanagebac.portfolio.editReflection.viewModel.EditPortfolioReflectionViewModel
import co.quarira.rte.editor.ui.ZalnoToContract
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import portfolio.editreflection.ui.EditReflectionBaseFragment
import portfolio.editreflection.ui.ReflectionScreen

class EditPortfolioReflectionFragment : EditReflectionBaseFragment<EditPortfolioReflectionViewModel, EditPortfolioReflectionUiState>() {

    private val viewModelDelegate: EditPortfolioReflectionViewModel by viewModels()
    override val viewModel: EditPortfolioReflectionViewModel
        get() = viewModelDelegate

    /**
     * Registered as a field so it exists before the fragment starts; a null result leaves the
     * state untouched.
     */
    private val attachmentLauncher = registerForActivityResult(ZalnoToContract()) { text ->
        if (text != null) {
            viewModel.state = viewModel.state.copy(descriptionBody = text)
            if (text.isNotEmpty()) {
                // Only non-empty text clears the error, so an empty result stores an empty body
                // but keeps any earlier error.
                viewModel.state = viewModel.state.copy(descriptionError = "")
            }
        }
    }

    override fun consumeEvent(event: UiEvent) {
        // The base handler runs first; events not matched below get no further handling here.
        super.consumeEvent(event)
        when (event) {
            is ShowDateTime -> showDatePicker(
                requireContext(),
                event.dateTime,
                event.type,
                event.fromTime,
                event.toTime
            ) { day, month, year, hour, minute, dateType ->
                val createdDateTimeText = LocalDateTime.of(year, month, day, hour, minute)
                // Only a START pick is stored; any other SessionBoundary from the picker is dropped.
                if (dateType == SessionBoundary.START) {
                    viewModel.state = viewModel.state.copy(addedDateTime = createdDateTimeText)
                }
            }
            is IndexedEvent -> {
                // Posts event.index under the result key before navigateBack, so the result is set
                // before the screen is left.
                setFragmentResult(
                    "KEY_RESULT_CREATE_EDIT_PORTFOLIO_REFLECTION",
                    bundleOf("KEY_EDITED_RESOURCE_ID" to event.index)
                )
                navigateBack()
            }
            is ShowData -> {
                // The text this launch returns arrives in the attachmentLauncher callback above.
                attachmentLauncher.launch(event.data)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createComposeView(requireContext()) {
        // The date callback falls back to SessionBoundary.START when no boundary is given, which
        // matches the picker branch that stores only START picks.
        ReflectionScreen(
            uiState = viewModel.state,
            callBacks = EditPortfolioReflectionCallBacks(
                onNavigationButtonClick = { viewModel.sendEvent(Empty()) },
                onDoneClick = {
                    if (viewModel.saveJob?.isActive != true) {
                        // This runs only when saveJob is null or no longer active, so repeat taps
                        // during a save do nothing; Idle is sent before the body is checked.
                        viewModel.sendEvent(Idle)
                        // isBlank also catches whitespace, so a body of "  " shows the error and
                        // starts no save.
                        if (viewModel.state.descriptionBody.isBlank()) {
                            viewModel.state = viewModel.state.copy(descriptionError = viewModel.resourceManager.getString(R.string.can_t_be_blank))
                        } else {
                            // Storing the job in saveJob is what lets the check above ignore taps
                            // while the save runs.
                            viewModel.saveJob = viewModel.scope.launch { EditResourceCoroutine(viewModel).execute() }
                        }
                    }
                },
                onDescriptionClick = {
                    viewModel.scope.launch { DescriptionClickCoroutine(viewModel).invokeSuspend() }
                },
                onTitleTextChange = { titleText ->
                    // Titles are capped at 255 characters
                    viewModel.state =
                        viewModel.state.copy(titleText = titleText.take(255))
                },
                onDraftSelectChange = { draftSelected ->
                    viewModel.state = viewModel.state.copy(draftSelected = draftSelected)
                },
                onAddedDateClick = { date, dateType ->
                    viewModel.sendEvent(ShowDateTime(date, dateType ?: SessionBoundary.START))
                }
            )
        )
    }

}
