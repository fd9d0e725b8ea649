/*
 * Hosts the Compose screen for one portfolio resource and turns its user actions and view model
 * events into navigation, dialogs and reloads. onCreateView groups view model method references
 * into callback objects and hands them, with viewModel.uiState, to SinglePortfolioResourceContent.
 * handleEvent reacts to each UiEvent it receives by navigating or by asking for confirmation
 * before acting on a pending resource that the view model holds. Fragment results from the edit
 * screens and onResume both trigger loadResource. onStop stops audio, and the full-screen video
 * launcher hands playback back through resourceItemPlayer.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingCallbacks
import co.quarira.mobilemanagebac.chat.attachmentsPreview.ui.AttachmentsPreviewFragment
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.portfolio.editResource.ui.EditPortfolioResourceFragment
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import co.quarira.mobilemanagebac.portfolio.timeline.browseStudentProfilePortfolio.StudentProfileDialogCallbacks
import co.quarira.mobilemanagebac.portfolio.timeline.learningConnections.LearningConnectionsDialogCallbacks
import co.quarira.mobilemanagebac.portfolio.timeline.student.ui.PortfolioResourceItemContainerCallbacks
import co.quarira.mobilemanagebac.portfolio.timeline.taggedStudents.TaggedStudentsCallBacks
import co.quarira.mobilemanagebac.util.fullScreenVideoPlayer.FullScreenVideoPlayerActivityContract
import co.quarira.mobilemanagebac.R
import app.baseactivity.BaseActivity
import attachments.ShowPhotoGalleryEvent
import common.NavigationRequest
import common.createComposeView
import dialogs.showConfirmationDialog
import helpers.ContentHelper
import resourceevents.CreatePortfolioResourceEvent
import resourceevents.DeleteReflectionEvent
import resourceevents.DownloadFileEvent
import resourceevents.EditDescriptionEvent
import resourceevents.EditPortfolioResourceEvent
import resourceevents.EmptyViewEvent
import resourceevents.NavigateBackEvent
import resourceevents.OpenClassStreamEvent
import resourceevents.OpenCommentsEvent
import resourceevents.OpenFileEvent
import resourceevents.OpenFilePhotoPickerEvent
import resourceevents.OpenImageEvent
import resourceevents.OpenNoteDetailsEvent
import resourceevents.OpenQuasaRixEvent
import resourceevents.OpenRteDetailsEvent
import resourceevents.RemoveAudioDescriptionEvent
import resourceevents.ResourceItemEventClick
import screens.BaseFragment
import screens.SinglePortfolioResourceContent
import singleresource.NavigateToPortfolioEvent
import singleresource.SinglePortfolioResourceUiState
import studentportfolio.StudentPortfolioEvent
import app.base.UiEvent
import javax.inject.Inject

class SinglePortfolioResourceFragment : BaseFragment<SinglePortfolioResourceViewModel, SinglePortfolioResourceUiState>() {

    /**
     * viewModels() scopes the view model to this fragment, so loadJob, the pending resources and
     * the audio objects survive a configuration change while the fragment stays.
     */
    override val viewModel: SinglePortfolioResourceViewModel by viewModels()

    /**
     * Set by the item callback just before a full-screen launch and read once when the launcher
     * returns. It is cleared after the result and in onDestroyView, so it never outlives the view
     * that supplied it.
     */
    var resourceItemPlayer: w5.m? = null

    @Inject
    lateinit var helper: ContentHelper

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. The result lambda passes position and playWhenReady on to the
     * stored object.
     */
    val fullScreenVideoLauncher: ActivityResultLauncher<FullScreenVideoPlayerActivityContract.InputData> =
        registerForActivityResult(FullScreenVideoPlayerActivityContract()) { result ->
            // Continue inline playback where the full screen player stopped
            resourceItemPlayer?.J(result?.position ?: 0L)
            // With a null result the calls receive 0L and false, so a screen closed without data
            // does not resume at an old position.
            resourceItemPlayer?.m(result?.playWhenReady ?: false)
            // Cleared so the next result applies only to a reference stored by a new launch
            // through the item callback.
            resourceItemPlayer = null
        }

    /**
     * The grant result is ignored here. The launcher is passed to b50.v1.O in the recording
     * callback, which receives the follow-up action as its own lambda.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun onDestroyView() {
        super.onDestroyView()
        // The stored reference belongs to the composition of the destroyed view, so it is dropped
        // here to avoid holding it until the fragment itself goes.
        resourceItemPlayer = null
    }

    /**
     * Each callbacks object is built from positional arguments. Reordering or adding a view model
     * method must follow the constructor's parameter order, or a click would reach the wrong
     * handler without any compile error when the types match.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Unlike the others, the second callback is a lambda that goes through b50.v1.O with this
        // fragment and permissionLauncher, and startAudioRecording is given as the trailing lambda
        // rather than called directly.
        val audioRecordingCallbacks = AudioRecordingCallbacks(
            viewModel::onRecordAudioClick,
            { b50.v1.O(this, permissionLauncher) { viewModel.startAudioRecording() } },
            viewModel::onStopRecordingClick,
            viewModel::onPauseRecordingClick,
            viewModel::onResumeRecordingClick,
            viewModel::onDeleteRecordingClick,
            viewModel::onSaveRecordingClick,
            viewModel::onDismissRecording
        )
        val learningConnectionsCallbacks = LearningConnectionsDialogCallbacks(
            viewModel::onLearningConnectionsDismiss,
            viewModel::onLearningConnectionClick,
            viewModel::onLearningConnectionsSearch,
            viewModel::onLoadMoreLearningLinks,
            viewModel::onLearningConnectionsRetry
        )
        // Two entries are fragment lambdas rather than view model references: one launches
        // fullScreenVideoLauncher with the input data, and the next stores the object the item
        // hands over in resourceItemPlayer, which the launcher result later reads.
        val itemCallbacks = PortfolioResourceItemContainerCallbacks(
            viewModel::onItemMenuClick,
            viewModel::onFavoriteClick,
            viewModel::onCommentsClick,
            viewModel::onLikeClick,
            viewModel::onDownloadDocument,
            viewModel::onOpenDocument,
            viewModel::onOpenImage,
            viewModel::onLinkClick,
            viewModel::onTaggedStudentsClick,
            viewModel::onLearningConnectionsClick,
            viewModel::onEditResourceClick,
            viewModel::onDeleteResourceClick,
            viewModel::onReflectionClick,
            viewModel::onEditReflectionClick,
            viewModel::onDeleteReflectionClick,
            viewModel::onNoteClick,
            viewModel::onEditDescriptionClick,
            { inputData -> fullScreenVideoLauncher.launch(inputData) },
            { player -> resourceItemPlayer = player },
            viewModel::onAudioPlayClick,
            viewModel::onAudioPauseClick,
            viewModel::onAudioSeek,
            viewModel::onRemoveAudioDescriptionClick,
            viewModel::onVideoPlayClick,
            viewModel::onClassClick,
            viewModel::onOpenStudentProfile,
            viewModel::onTapActionButton,
            viewModel::onPlayMediaOverlay
        )
        val taggedStudentsCallbacks = TaggedStudentsCallBacks(
            viewModel::onTaggedStudentsDismiss,
            viewModel::onTaggedStudentClick,
            viewModel::onTaggedStudentsSearch,
            viewModel::onLoadMoreStudents
        )
        val studentProfileCallbacks = StudentProfileDialogCallbacks(
            viewModel::onStudentProfileDismiss,
            viewModel::onStudentProfileClassClick,
            viewModel::onStudentProfilePortfolioClick,
            viewModel::onStudentProfileMessageClick,
            viewModel::onStudentProfileEmailClick,
            viewModel::onStudentProfileLoadMore
        )
        // Screen-level actions are limited to back and pull-to-refresh. Everything item-specific
        // goes through itemCallbacks.
        val screenCallbacks = SinglePortfolioResourceCallBacks(
            viewModel::onBackClick,
            viewModel::onRefresh
        )
        val context = requireContext()
        // The uiState is passed as it stands. The composable reads it, so state changes in the
        // view model redraw the screen without this fragment pushing updates.
        return createComposeView(context) {
            SinglePortfolioResourceContent(
                viewModel.uiState,
                screenCallbacks,
                itemCallbacks,
                learningConnectionsCallbacks,
                audioRecordingCallbacks,
                taggedStudentsCallbacks,
                studentProfileCallbacks
            )
        }
    }

    /**
     * Runs on every return to the foreground, including after an edit screen closes.
     */
    override fun onResume() {
        super.onResume()
        // Reload the resource unless a load is still running
        if (viewModel.loadJob?.isActive != true) {
            // A null loggableId skips the load. For example, if a load is still active on resume,
            // isActive is true, nothing starts, and the running job supplies the data.
            viewModel.loggableId?.let { viewModel.loadResource(it) }
        }
    }

    override fun onStop() {
        super.onStop()
        // Both are stopped on every onStop, so audio does not keep playing or recording while the
        // fragment is not visible.
        viewModel.audioPlayer.stop()
        viewModel.audioRecorder.stop()
    }

    /**
     * Each listener is keyed by the request key that the matching edit screen sets its result
     * under. The keys must match exactly, or the result is never delivered.
     */
    override fun registerFragmentResultListeners() {
        setFragmentResultListener("KEY_RESULT_EDIT_PORTFOLIO_NOTE") { _, bundle ->
            val editedId = bundle.getInt("KEY_EDITED_LOGGABLE_ID", 0)
            if (editedId != 0) {
                viewModel.loadResource(editedId)
            }
        }
        // Same handling as the note result: only a non-zero id triggers a reload.
        setFragmentResultListener("KEY_RESULT_CREATE_EDIT_PORTFOLIO_RESOURCE") { _, bundle ->
            val editedId = bundle.getInt("KEY_EDITED_LOGGABLE_ID", 0)
            if (editedId != 0) {
                viewModel.loadResource(editedId)
            }
        }
        // There is no zero check here, so a missing KEY_EDITED_RESOURCE_ID reaches
        // launchReflectionEdit as 0.
        setFragmentResultListener("KEY_RESULT_CREATE_EDIT_PORTFOLIO_REFLECTION") { _, bundle ->
            viewModel.launchReflectionEdit(bundle.getInt("KEY_EDITED_RESOURCE_ID", 0))
        }
        setFragmentResultListener("KEY_RESULT_EDIT_SIMPLE_TEXT") { _, bundle ->
            val text = bundle.getString("KEY_TEXT", "")
            viewModel.launchSimpleTextEdit(text)
        }
    }

    /**
     * The base handling runs first. The when has no else branch, so any event not listed is left
     * to the base class only.
     */
    override fun handleEvent(event: UiEvent) {
        super.handleEvent(event)
        // OpenRteDetailsEvent and ResourceItemEventClick both open
        // EditPortfolioNoteResourceFragment. The first passes student_id, and the second passes
        // the union id and the portfolio flag.
        when (event) {
            is OpenRteDetailsEvent ->
                findNavController().navigate(
                    NavigationRequest(
                        R.id.EditPortfolioNoteResourceFragment,
                        bundleOf(
                            "KEY_PROGRAM_UID" to event.programUid,
                            "student_id" to event.studentId,
                            "KEY_LOGGABLE_ID" to event.loggableId
                        )
                    )
                )

            is ResourceItemEventClick ->
                findNavController().navigate(
                    NavigationRequest(
                        R.id.EditPortfolioNoteResourceFragment,
                        bundleOf(
                            "KEY_PROGRAM_UID" to event.programUid,
                            "KEY_UNION_ID" to event.unionId,
                            "KEY_LOGGABLE_ID" to event.resourceId,
                            "KEY_IS_FROM_STUDENT_PORTFOLIO" to event.fromPortfolio
                        )
                    )
                )

            is OpenImageEvent ->
                findNavController().navigate(
                    NavigationRequest(
                        R.id.EditPortfolioReflectionFragment,
                        bundleOf(
                            "student_id" to event.studentId,
                            "KEY_LOGGABLE_ID" to event.loggableId,
                            "KEY_RESOURCE_ID" to event.resourceId
                        )
                    )
                )

            is ShowPhotoGalleryEvent ->
                findNavController().navigate(AttachmentsPreviewFragment.newInstance(event.position, event.photos))

            is NavigateBackEvent -> {
                // The view model's onNavigateBack is passed as a reference together with the
                // event's studentId, and navigateBack decides what to do with them.
                navigateBack(viewModel::onNavigateBack, event.studentId)
            }

            is EmptyViewEvent -> {
                // On confirm, the view model's resourcePendingDeletion is deleted and then
                // cleared. On cancel, or when it is null, nothing runs and the field keeps its
                // value.
                requireContext().showConfirmationDialog(
                    getString(R.string.delete),
                    getString(R.string.delete_resource_confirmation_message),
                    getString(R.string.delete),
                    Color.RED,
                    getString(R.string.cancel),
                    null
                ) { confirmed ->
                    if (confirmed) {
                        // The deletion is clear-after-use, so a second confirm with nothing
                        // pending does nothing.
                        viewModel.resourcePendingDeletion?.let {
                            viewModel.deleteResource(it)
                            viewModel.resourcePendingDeletion = null
                        }
                    }
                }
            }

            is DeleteReflectionEvent -> {
                // Reflection deletion reads the same resourcePendingDeletion field as resource
                // deletion, so whichever flow set it last decides what is deleted.
                requireContext().showConfirmationDialog(
                    getString(R.string.delete),
                    getString(R.string.delete_reflection_confirmation_message),
                    getString(R.string.delete),
                    Color.RED,
                    getString(R.string.cancel),
                    null
                ) { confirmed ->
                    if (confirmed) {
                        // As with resources, the field is cleared only after the call is made on
                        // confirm.
                        viewModel.resourcePendingDeletion?.let {
                            viewModel.deleteReflection(it)
                            viewModel.resourcePendingDeletion = null
                        }
                    }
                }
            }

            is EditPortfolioResourceEvent ->
                findNavController().navigate(
                    EditPortfolioResourceFragment.editResourceRequest(
                        event.resourceKind,
                        event.loggableId,
                        event.studentId,
                        event.programUid,
                        event.unionId,
                        event.uris
                    )
                )

            is CreatePortfolioResourceEvent ->
                findNavController().navigate(
                    EditPortfolioResourceFragment.createResourceRequest(
                        event.resourceKind,
                        event.studentId,
                        event.programUid,
                        event.unionId,
                        event.text,
                        event.uris,
                        event.isFromStudentPortfolio
                    )
                )

            is RemoveAudioDescriptionEvent -> {
                // Audio removal has its own pending field, so it never touches
                // resourcePendingDeletion.
                requireContext().showConfirmationDialog(
                    getString(R.string.confiramtion),
                    getString(R.string.remove_audio_audio_description_question),
                    getString(R.string.remove),
                    Color.RED,
                    getString(R.string.cancel),
                    null
                ) { confirmed ->
                    if (confirmed) {
                        // The removal is clear-after-use: null means nothing is pending and the
                        // confirm does nothing.
                        viewModel.resourcePendingAudioRemoval?.let {
                            viewModel.removeAudioDescription(it)
                            viewModel.resourcePendingAudioRemoval = null
                        }
                    }
                }
            }

            is EditDescriptionEvent -> {
                // Title and hint are resolved to strings here because the bundle carries text, not
                // resource ids. KEY_TEXT is the same key the simple-text result listener reads
                // back.
                val title = getString(R.string.edit_description)
                val hint = getString(R.string.add_description_here)
                findNavController().navigate(
                    NavigationRequest(
                        R.id.NorvoTraFragment,
                        bundleOf(
                            "KEY_TEXT" to event.text,
                            "KEY_TITLE" to title,
                            "KEY_HINT" to hint
                        )
                    )
                )
            }

            is OpenQuasaRixEvent -> {
                // The reflection text goes under KEY_BODY, with a title resolved from resources.
                val title = getString(R.string.reflection_details)
                findNavController().navigate(
                    NavigationRequest(
                        R.id.QuasaRixFragment,
                        bundleOf(
                            "KEY_BODY" to event.text,
                            "KEY_TITLE" to title
                        )
                    )
                )
            }

            is OpenNoteDetailsEvent ->
                findNavController().navigate(
                    NavigationRequest(
                        R.id.NoteDetailsFragment,
                        bundleOf(
                            "KEY_BODY" to event.text,
                            "KEY_GRADIENT_LIST" to event.gradientList
                        )
                    )
                )

            is OpenCommentsEvent ->
                findNavController().navigate(
                    NavigationRequest(
                        R.id.CommentsFragment,
                        bundleOf("KEY_PORTFOLIO_RESOURCE_GID" to event.resourceGid)
                    )
                )

            is OpenFilePhotoPickerEvent ->
                findNavController().navigate(FilePhotoPickerDialog.createNavigationRequest())

            is OpenFileEvent -> {
                // The cast throws if the host activity is not a BaseActivity. openFile runs only
                // inside the runWithPermissions block for WRITE_EXTERNAL_STORAGE.
                val activity = requireActivity() as BaseActivity
                activity.runWithPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    activity.openFile(event.url)
                }
            }

            is DownloadFileEvent -> {
                // Same permission gate as opening, with downloadFile as the action.
                val activity = requireActivity() as BaseActivity
                activity.runWithPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    activity.downloadFile(event.url)
                }
            }

            is OpenClassStreamEvent ->
                findNavController().navigate(
                    NavigationRequest(
                        R.id.ClassStreamFragment,
                        bundleOf(
                            "KEY_UNION_ID" to event.classId.toString(),
                            "KEY_ROLE" to event.role
                        )
                    )
                )

            is NavigateToPortfolioEvent ->
                findNavController().navigate(
                    NavigationRequest(R.id.StudentPortfolioTimelineFragment, Bundle(0))
                )

            is StudentPortfolioEvent ->
                findNavController().navigate(
                    NavigationRequest(
                        R.id.StudentPortfolioTimelineFragment,
                        bundleOf(
                            "student_id" to event.studentId.toString(),
                            "KEY_STUDENT_NAME" to event.studentName,
                            "KEY_PROGRAM_UID" to event.programUid
                        )
                    )
                )
        }
    }
}
