/*
 * Hosts the Compose screen for editing a portfolio resource, binding every UI callback to a method
 * on the view model and reacting to the one-off UI events that the view model emits. handleEvent
 * lets the base class see each event first. It then returns a result and navigates back, opens the
 * file/photo picker, warns that the file limit was reached, or shows a date picker whose choice
 * goes back to the view model. Files picked in the picker come back through a fragment result
 * listener and are merged into the view-model state. When the fragment stops, the audio playback
 * and recording helpers held by the view model are released or discarded.
 */
package co.quarira.mobilemanagebac.portfolio.editResource.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import co.quarira.mobilemanagebac.util.permission.launchWithPermission
import app.portfolio.editresource.BaseEditPortfolioResourceFragment
import app.portfolio.editresource.DialogOkListener
import app.portfolio.editresource.ResourceContent
import app.route.ShowDateTime
import app.ui2.createComposeView
import app.ui2.showDatePicker
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.audio.AudioPlayingCallbacks
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingCallbacks
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import portfolio.editResource.EditPortfolioResourceUiState
import portfolio.editResource.IntValueEvent
import portfolio.editResource.ListValueEvent
import portfolio.editResource.NoOpUiEvent
import co.quarira.mobilemanagebac.portfolio.editResource.viewModel.EditPortfolioResourceViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class EditPortfolioResourceFragment : BaseEditPortfolioResourceFragment<EditPortfolioResourceViewModel, EditPortfolioResourceUiState>() {
    /**
     * The view model is scoped to this fragment, so the callbacks built in onCreateView and the
     * result listener below all act on the same instance and the same state.
     */
    override val viewModel by viewModels<EditPortfolioResourceViewModel>()
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created, not lazily from a click handler.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->

        }

    override fun handleEvent(event: UiEvent) {
        // The base class handles the event first. Event types not matched below fall through the
        // when with no further action.
        super.handleEvent(event)
        when (event) {
            is IntValueEvent -> {
                // Publishes event.pageCount under this request key to whichever screen listens for
                // it, then leaves this screen.
                setFragmentResult(
                    requestKey = "KEY_RESULT_CREATE_EDIT_PORTFOLIO_RESOURCE",
                    result = bundleOf("KEY_EDITED_LOGGABLE_ID" to event.pageCount)
                )
                navigateBack()
            }

            is ListValueEvent -> {
                // The picker's selection comes back under the "FilePhotoPickerDialog" request key,
                // which registerFragmentResultListener handles.
                findNavController().navigate(FilePhotoPickerDialog.newInstance(items = event.items))
            }

            is NoOpUiEvent -> {
                // run returns the configured builder, so show() displays the dialog with the
                // rounded background, texts and OK button applied.
                MaterialAlertDialogBuilder(requireContext()).run {
                    background = ResourcesCompat.getDrawable(resources, R.drawable.bg_rounded_white, requireContext().theme)
                    setTitle(R.string.maximum_file_limit_reached)
                    setMessage(R.string.maximum_file_limit_reached_description)
                    setPositiveButton(R.string.ok, DialogOkListener())
                }.show()
            }

            is ShowDateTime -> {
                // The view-model method is passed as a reference, so the picked date or time flows
                // straight back into the view model.
                showDatePicker(
                    requireContext(), event.dateTime, event.type, event.fromTime, event.toTime,
                    onDateTimeUpdated = viewModel::onDateTimeUpdated
                )
            }
        }
    }

    /**
     * Base-class hook, used here to register the listener for picker results.
     */
    override fun registerResultListeners() {
        registerFragmentResultListener()
    }

    /**
     * Each callback is a bound reference to the view model, so the Compose content holds no logic
     * of its own and only renders viewModel.state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val audioPlayingCallbacks = AudioPlayingCallbacks(
            onActionClick = viewModel::onAudioDescriptionPlayClick,
            onProgressChange = viewModel::onAudioDescriptionProgressChange,
            onProgressChangeFinish = viewModel::onAudioDescriptionProgressChangeFinish,
            onRemoveClick = viewModel::onAudioDescriptionRemoveClick
        )
        val audioRecordingCallbacks = AudioRecordingCallbacks(
            onCloseClick = viewModel::onAudioRecordingCloseClick,
            // Recording only starts once the permission has been granted.
            onStartClick = { launchWithPermission(this, cameraPermissionLauncher) { viewModel.onAudioRecordingStartClick() } },
            onStopClick = viewModel::onAudioRecordingStopClick,
            onDeleteClick = viewModel::onAudioRecordingDeleteClick,
            onPlayClick = viewModel::onAudioRecordingPlayClick,
            onPauseClick = viewModel::onAudioRecordingPauseClick,
            onPlayProgressChange = viewModel::onAudioRecordingPlayProgressChange,
            onSendClick = viewModel::onAudioRecordingSendClick
        )
        val callbacks = EditPortfolioResourceCallBacks(
            onNavigationButtonClick = viewModel::onNavigationButtonClick,
            onDoneClick = viewModel::onDoneClick,
            onTitleTextChange = viewModel::onTitleTextChange,
            onDescriptionTextChange = viewModel::onDescriptionTextChange,
            onUploadFileClick = viewModel::onUploadFileClick,
            onRemoveFileClick = viewModel::onRemoveFileClick,
            onAddAnotherWebsiteClick = viewModel::onAddAnotherWebsiteClick,
            onDeleteWebsiteItemClick = viewModel::onDeleteWebsiteItemClick,
            onAddedDateClick = viewModel::onAddedDateClick,
            onPrivacyStudentsParentsTeachersOptionClick = viewModel::onPrivacyStudentsParentsTeachersOptionClick,
            onPrivacyParentsTeachersOptionClick = viewModel::onPrivacyParentsTeachersOptionClick,
            onPrivacyTeachersOptionClick = viewModel::onPrivacyTeachersOptionClick,
            onNotificationViaEmailEnabledChange = viewModel::onNotificationViaEmailEnabledChange,
            audioRecordingCallbacks = audioRecordingCallbacks,
            audioDescriptionPlayingCallbacks = audioPlayingCallbacks
        )
        val context = requireContext()
        return createComposeView(context) { ResourceContent(state = viewModel.state, callbacks = callbacks) }
    }

    /**
     * Runs whenever the screen leaves the foreground, so any playback is released and any unsent
     * recording is discarded rather than kept across stops.
     */
    override fun onStop() {
        super.onStop()
        viewModel.audioPlayingHelper.release()
        viewModel.audioRecordingHelper.discardRecording()
    }

    // Appends the files picked in FilePhotoPickerDialog to the current file list.
    private fun registerFragmentResultListener() = setFragmentResultListener("FilePhotoPickerDialog") { _, bundle ->
        bundle.getParcelableArrayList<Uri>("RESULT_FILE_URI_LIST").takeIf { !it.isNullOrEmpty() }?.let { file ->
            val list = viewModel.state.fileList.toMutableList()
            // toFileAssets is an extension declared inside the view model, so with(viewModel)
            // brings it into scope for the URI list.
            list.addAll(with(viewModel) { file.toFileAssets() })
            // hasFiles is recomputed from the merged list. Because at least one file was just
            // added, it is always true at this point.
            viewModel.setState { copy(hasFiles = list.isNotEmpty(), fileList = list) }
        }
    }
}
