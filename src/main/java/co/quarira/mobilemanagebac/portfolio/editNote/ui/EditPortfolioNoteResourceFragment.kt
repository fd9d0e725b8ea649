/*
 * Hosts the Compose screen for editing a portfolio note resource, handing every screen and dialog
 * action to the fragment-scoped view model through callback bundles. The view model reports back
 * through handleEvent. OptionalIdArgs sends a fragment result and leaves the screen, and
 * ShowDateTime opens a date picker whose choice returns to onDateTimeUpdated. The activity-scoped
 * MainActivityViewModel gets refreshData(true) in onStart and refreshData(false) in onStop. onStop
 * also releases audio playback and discards any recording.
 */
package co.quarira.mobilemanagebac.portfolio.editNote.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import co.quarira.mobilemanagebac.MainActivityViewModel
import co.quarira.mobilemanagebac.audio.AudioPlayingCallbacks
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingCallbacks
import co.quarira.mobilemanagebac.portfolio.editNote.viewModel.EditPortfolioNoteResourceUiState
import co.quarira.mobilemanagebac.portfolio.editNote.viewModel.EditPortfolioNoteResourceViewModel
import app.portfolio.noteedit.OptionalIdArgs
import co.quarira.mobilemanagebac.util.permission.launchWithPermission
import app.route.ShowDateTime
import app.portfolio.editNote.InjectableEditPortfolioNoteFragment
import app.portfolio.editNote.EditPortfolioNoteScreen
import app.ui2.createComposeView
import app.ui2.showDatePicker

class EditPortfolioNoteResourceFragment :
    InjectableEditPortfolioNoteFragment<EditPortfolioNoteResourceViewModel, EditPortfolioNoteResourceUiState>() {
    /**
     * Scoped to this fragment, so each new instance of the screen gets its own view model, which
     * also backs the audio helpers used in onStop.
     */
    override val viewModel by viewModels<EditPortfolioNoteResourceViewModel>()
    /**
     * Scoped to the hosting activity, so it is the same instance the activity and its other
     * fragments see.
     */
    private val mainViewModelDelegate by activityViewModels<MainActivityViewModel>()

    // The permission result itself is not used here.
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted -> }

    /**
     * The base class handles the event first. Only the two event types below get extra handling
     * here, and any other event is ignored.
     */
    override fun handleEvent(event: UiEvent) {
        super.handleEvent(event)
        when(event) {
            is OptionalIdArgs -> {
                // Whoever listens must use this same request key and read the same bundle key. The
                // result is set before popping, so it is waiting for the previous destination when
                // that screen becomes active again.
                setFragmentResult(
                    requestKey = "KEY_RESULT_EDIT_PORTFOLIO_NOTE",
                    result = bundleOf("KEY_EDITED_LOGGABLE_ID" to event.optionalId)
                )
                findNavController().popBackStack()
            }
            is ShowDateTime -> {
                // The value the user picks goes back to the view model through onDateTimeUpdated.
                showDatePicker(
                    requireContext(),
                    event.dateTime,
                    event.type,
                    event.fromTime,
                    event.toTime,
                    viewModel::onDateTimeUpdated
                )
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each callback is a method reference on the view model, so the composables hold no logic
        // of their own. The bundles are rebuilt whenever the view is recreated.
        val audioPlayingCallbacks = AudioPlayingCallbacks(
            onActionClick = viewModel::onAudioDescriptionPlayClick,
            onProgressChange = viewModel::onAudioDescriptionProgressChange,
            onProgressChangeFinish = viewModel::onAudioDescriptionProgressChangeFinish,
            onRemoveClick = viewModel::onAudioDescriptionRemoveClick
        )
        val editPortfolioNoteResourceCallBacks =
            EditPortfolioNoteResourceCallBacks(
                onNavigationButtonClick = viewModel::onNavigationButtonClick,
                onDoneClick = viewModel::onDoneClick,
                onNoteBodyTextChange = viewModel::onNoteBodyTextChange,
                onMoreOptionsClick = viewModel::onMoreOptionsClick,
                onGradientPresetClick = viewModel::onGradientPresetClick
            )
        val audioRecordingCallBacks = AudioRecordingCallbacks(
            viewModel::onAudioRecordingCloseClick,
            {
                // Starting a recording is the only callback that is not a plain view model method.
                // It goes through the permission helper, using the launcher registered at field
                // initialisation, because launchers must be registered before the fragment starts.
                launchWithPermission(
                    this,
                    requestPermissionLauncher,
                    EditPortfolioNoteFragmentAction(this)
                )
            },
            viewModel::onAudioRecordingStopClick,
            viewModel::onAudioRecordingDeleteClick,
            viewModel::onAudioRecordingPlayClick,
            viewModel::onAudioRecordingPauseClick,
            viewModel::onAudioRecordingPlayProgressChange,
            viewModel::onAudioRecordingSendClick
        )
        val moreOptionsDialogCallBacks = MoreOptionsDialogCallbacks(
            onDismiss = viewModel::onDismissMoreDialog,
            onAddedDateClick = viewModel::onAddedDateClick,
            onPrivacyStudentsParentsTeachersOptionClick = viewModel::onPrivacyStudentsParentsTeachersOptionClick,
            onPrivacyParentsTeachersOptionClick = viewModel::onPrivacyParentsTeachersOptionClick,
            onPrivacyTeachersOptionClick = viewModel::onPrivacyTeachersOptionClick,
            onNotificationViaEmailEnabledChange = viewModel::onNotificationViaEmailEnabledChange,
            audioRecordingCallbacks = audioRecordingCallBacks,
            audioDescriptionPlayingCallbacks = audioPlayingCallbacks
        )
        // The screen receives the view model's state object directly and redraws from it.
        return createComposeView(requireContext()) {
            EditPortfolioNoteScreen(
                uiState = viewModel.state,
                callBacks = editPortfolioNoteResourceCallBacks,
                callBacksDialog = moreOptionsDialogCallBacks
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // refreshData is given true while this screen is visible.
        mainViewModelDelegate.refreshData(true)
    }

    override fun onStop() {
        super.onStop()
        // refreshData is switched back to false as soon as the screen is no longer visible.
        mainViewModelDelegate.refreshData(false)
        // On every stop, audio playback is released and any unsent recording is discarded, so
        // neither carries over when the user returns.
        with(viewModel) {
            audioPlayingHelper.release()
            audioRecordingHelper.discardRecording()
        }
    }
}
