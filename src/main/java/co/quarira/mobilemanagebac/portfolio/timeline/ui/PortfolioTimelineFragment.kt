/*
 * Hosts the portfolio timeline screen in Compose and turns the view model's one-shot UI events
 * into dialogs, menus, navigation, permission requests and system pickers. User actions start in
 * callback objects that wrap the view model, and those objects make the view model emit events.
 * consumeEvent dispatches each event, often to an activity-result launcher or a destination whose
 * result comes back through a launcher callback or a fragment result listener registered in
 * onReady. Each result is handed back to the view model in a viewModelScope coroutine. The
 * fragment and view model share state such as pendingUri, cameraUri, firstResource, secondResource
 * and the active video player.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import android.Manifest
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import co.quarira.mobilemanagebac.R
import app.base.UiEvent
import co.quarira.mobilemanagebac.app.base.showActionsDialog
import app.menuoverlay.MenuOverlay
import app.network.UriFileHelper
import app.route.ErrorMessage2
import app.route.ShowDateTime
import app.renvotec.IndexedObjectsAction
import app.ui2.ArgumentsParcelable
import app.ui2.createComposeView
import app.ui2.showDatePicker
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingCallbacks
import app.baseactivity.BaseActivity
import co.quarira.mobilemanagebac.chat.attachmentsPreview.ui.AttachmentsPreviewFragment
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import navigation2.LorvoTraNavigator
import portfolio.base.EmptyAction
import portfolio.base.OpenUriAction
import portfolio.base.PlaceholderAction
import portfolio.base.PlayUriAction
import portfolio.timeline.async.ShowProgressEvent
import portfolio.timeline.async.DismissDialogEvent
import portfolio.timeline.async.ErrorMessageEvent
import portfolio.timeline.async.AssetAttachment
import portfolio.timeline.async.BackEvent
import portfolio.timeline.async.DialogActions
import portfolio.timeline.async.ItemPositionEvent
import portfolio.timeline.async.NoOpAction
import portfolio.timeline.async.OpenLinkEvent
import portfolio.timeline.async.RefreshEvent
import portfolio.timeline.async.RemoveAudioDescriptionJob
import portfolio.timeline.async.ResourceIdPositionEvent
import portfolio.timeline.async.OpenUriEvent
import portfolio.timeline.async.ShareUriEvent
import portfolio.timeline.async.TextValue
import portfolio.timeline.async.TitledItemList
import timelineevents.ReflectionEditEvent
import portfolio.timeline.compose.PortfolioTimelineFragmentBase
import portfolio.timeline.compose.PortfolioTimelineScreen
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineUiState
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.ShowAddResourceMenuEvent
import dialogs.showConfirmDialog
import app.util.extension.createTempImageUri
import app.util.extension.createTempVideoUri
import co.quarira.mobilemanagebac.util.fullScreenVideoPlayer.FullScreenVideoPlayerActivityContract
import co.quarira.mobilemanagebac.util.permission.launchWithPermission
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt injects the fields below, so they are ready by the time onReady and consumeEvent use them.
 * The screen's data lives in the fragment-scoped view model, and the fragment only routes events.
 */
@AndroidEntryPoint
open class PortfolioTimelineFragment :
    PortfolioTimelineFragmentBase<PortfolioTimelineViewModel, PortfolioTimelineUiState>() {

    /**
     * Used only for menu overlay items that have no url key. It turns the item id plus role and
     * union arguments into a navigation target, or returns null so that no navigation happens.
     */
    @Inject lateinit var menuIdRouter: LorvoTraNavigator
    @Inject lateinit var uriFileHelper: UriFileHelper
    /**
     * The inline player that is active now, or null. The play/pause callback and the full-screen
     * launch both set it, so the full-screen result can restore that same player. It is cleared
     * after that result and when the view is destroyed.
     */
    var videoPlayer: ExoPlayer? = null

    override val viewModel: PortfolioTimelineViewModel by viewModels()

    /**
     * Restores the inline player from the full-screen result. A null result seeks to 0 and leaves
     * the player paused, because playWhenReady falls back to false. The reference is then dropped,
     * so a later result cannot touch a stale player.
     */
    val fullScreenVideoLauncher =
        registerForActivityResult(FullScreenVideoPlayerActivityContract()) { data ->
            videoPlayer?.seekTo(data?.position ?: 0L)
            videoPlayer?.playWhenReady = data?.play ?: false
            videoPlayer = null
        }

    /**
     * All launchers are registered as field initialisers, during construction, which meets the
     * rule that registration happens before the fragment is started. An empty list means the user
     * picked nothing, and it is ignored.
     */
    val mediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) { uris ->
        if (uris.isNotEmpty()) viewModel.viewModelScope.launch {
            // Runs in viewModelScope rather than the view's scope, so the work continues if the
            // view is recreated before it finishes.
            viewModel.handlePickedUris(uris)
        }
    }

    val documentPickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uris ->
        if (uris.isNotEmpty()) {
            viewModel.viewModelScope.launch {
                viewModel.handleFilesSelected(uris)
            }
        }
    }

    /**
     * The result carries only a success flag. The image is written to the URI passed at launch,
     * which the KEY_TAKE_PHOTO menu branch also stored in viewModel.pendingUri. A cancelled or
     * failed capture does nothing.
     */
    val takePhotoLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSuccess ->
        if (isSuccess) {
            viewModel.viewModelScope.launch {
                viewModel.handlePhotoTaken()
            }
        }
    }

    /**
     * Works like takePhotoLauncher for video. The target URI comes from the KEY_RECORD_VIDEO
     * branch, which stored it in viewModel.cameraUri.
     */
    val recordVideoLauncher = registerForActivityResult(
        ActivityResultContracts.CaptureVideo()
    ) { isSuccess ->
        if (isSuccess) {
            viewModel.viewModelScope.launch {
                viewModel.handleVideoTaken()
            }
        }
    }

    // Once the camera permission is granted, resume the pending photo or video capture
    val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // The pending photo uri takes priority: if both a photo and a video uri are set,
            // granting the permission retries the photo capture. Choosing one capture clears the
            // other's uri, so only the latest requested capture is retried.
            viewModel.pendingUri?.let {
                viewModel.sendEvent(PlayUriAction(it))
            } ?: viewModel.cameraUri?.let {
                viewModel.sendEvent(OpenUriAction(it))
            }
        }
    }

    // Once the permission for audio recording is granted, start the requested recording
    val audioPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // The onStartClick callback built in onCreateView also reaches this point, through
            // launchWithPermission, when the permission is already held. A denial does nothing.
            viewModel.audioRecordingHelper.startRecording()
        }
    }

    /**
     * Registers listeners for results set by destinations this fragment opens. Each string key
     * must match the one the other screen uses when it sets its result, or the result is lost
     * without notice.
     */
    override fun onReady() {
        setFragmentResultListener("AddLinkDialog") { _, bundle ->
            val url = bundle.getString("RESULT_LINK_URL") ?: return@setFragmentResultListener
            viewModel.viewModelScope.launch {
                viewModel.handleLinkAdded(url)
            }
        }

        setFragmentResultListener("KEY_RESULT_EDIT_PORTFOLIO_NOTE") { _, bundle ->
            bundle.getInt("KEY_EDITED_LOGGABLE_ID", 0).takeIf { it != 0 }
                ?.let {
                    viewModel.viewModelScope.launch {
                        viewModel.handleDescriptionEdit(it)
                    }
                } ?: run {
                viewModel.refresh(1)
            }
        }

        // Handled the same way as the note result: a non-zero loggable id updates that item, and
        // otherwise the list is refreshed with 1.
        setFragmentResultListener("KEY_RESULT_CREATE_EDIT_PORTFOLIO_RESOURCE") { _, bundle ->
            bundle.getInt("KEY_EDITED_LOGGABLE_ID", 0).takeIf { it != 0 }
                ?.let {
                    viewModel.viewModelScope.launch {
                        viewModel.handleDescriptionEdit(it)
                    }
                } ?: run {
                viewModel.refresh(1)
            }
        }

        setFragmentResultListener("KEY_RESULT_CREATE_EDIT_PORTFOLIO_REFLECTION") { _, bundle ->
            val id = bundle.getInt("KEY_EDITED_RESOURCE_ID", 0)
            viewModel.viewModelScope.launch {
                viewModel.refreshResource(id)
            }
        }

        setFragmentResultListener("KEY_RESULT_EDIT_SIMPLE_TEXT") { _, bundle ->
            val newText = bundle.getString("KEY_TEXT", "")
            viewModel.viewModelScope.launch {
                viewModel.handleSimpleTextEdit(newText)
            }
        }

        setFragmentResultListener("FilePhotoPickerDialog") { _, bundle ->
            val uris = bundle.getParcelableArrayList<Uri>("RESULT_FILE_URI_LIST")
            if (!uris.isNullOrEmpty()) {
                viewModel.viewModelScope.launch {
                    viewModel.handleFilesPicked(uris)
                }
            }
        }
    }

    /**
     * super runs first, so the base class can handle its own events before this dispatch. Event
     * types not listed here are ignored, because the when has no else branch.
     */
    override fun consumeEvent(event: UiEvent) {
        super.consumeEvent(event)
        when (event) {
            is ShowDateTime -> showDatePicker(
                requireContext(),
                event.dateTime,
                event.type,
                event.fromTime,
                event.toTime,
                viewModel::onDateSelected
            )

            is ShowAddResourceMenuEvent ->
                MenuOverlay(
                    activity, null, null, event.itemList, null, null, {},
                    { item ->
                        val key = item.url
                        // Items with a key add a resource; the others open the screen of their menu id
                        if (!key.isNullOrEmpty()) {
                            val context = viewModel.context
                            when (key) {
                                "KEY_TAKE_PHOTO" -> {
                                    viewModel.analyticsTracker.logTriggerActionEnum(15)
                                    val uri = context.createTempImageUri()
                                    viewModel.pendingUri = uri
                                    viewModel.cameraUri = null
                                    viewModel.sendEvent(PlayUriAction(uri))
                                }

                                "KEY_RECORD_VIDEO" -> {
                                    viewModel.analyticsTracker.logTriggerActionEnum(16)
                                    val videoUri = context.createTempVideoUri()
                                    viewModel.cameraUri = videoUri
                                    viewModel.pendingUri = null
                                    viewModel.sendEvent(OpenUriAction(videoUri))
                                }

                                "KEY_INSERT_FROM_GALLERY" -> {
                                    viewModel.analyticsTracker.logTriggerActionEnum(14)
                                    viewModel.sendEvent(EmptyAction())
                                }

                                "KEY_ADD_WEBSITE" -> {
                                    viewModel.analyticsTracker.logTriggerActionEnum(17)
                                    viewModel.sendEvent(RefreshEvent())
                                }

                                "KEY_ADD_FILE" -> {
                                    viewModel.analyticsTracker.logTriggerActionEnum(13)
                                    viewModel.sendEvent(PlaceholderAction())
                                }

                                "KEY_ADD_NOTES" -> {
                                    viewModel.analyticsTracker.logTriggerActionEnum(18)
                                    // Falls back to the stored USER_PROGRAM_UID when the view
                                    // model has no programUid. If neither exists, an ErrorMessage2
                                    // with the generic error text is sent instead of opening the
                                    // editor.
                                    val uid = viewModel.programUid
                                        ?: viewModel.mbSharedPreferences.getString("USER_PROGRAM_UID")
                                    if (uid == null) {
                                        viewModel.sendEvent(
                                            ErrorMessage2(viewModel.resourceManager.getString(R.string.something_went_wrong))
                                        )
                                    } else {
                                        viewModel.sendEvent(
                                            ResourceIdPositionEvent(
                                                uid,
                                                viewModel.selectedStudentId
                                            )
                                        )
                                    }
                                }
                            }
                        } else {
                            // Items without a key open the destination that the injected navigator
                            // gives for item.id. The role and union values are passed as key/value
                            // pairs.
                            val navOptions = listOf(
                                "KEY_ROLE" to viewModel.role,
                                "KEY_UNION" to viewModel.union,
                                "KEY_UNION_ID" to viewModel.unionId
                            )
                            menuIdRouter.navigateToAssessmentCharts(item.id, navOptions)?.let {
                                findNavController().navigate(it)
                            }
                        }
                    }
                ).show()

            is RefreshEvent -> {
                // Opens the link dialog with its title hidden and the add-website and add texts as
                // arguments.
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.AddLinkDialog,
                        bundleOf(
                            "ARG_SHOW_TITLE" to false,
                            "ARG_TITLE" to getString(R.string.add_website),
                            "ARG_OK_TEXT" to getString(R.string.add)
                        )
                    )
                )
            }

            is PlaceholderAction -> {
                documentPickerLauncher.launch("*/*")
            }

            is EmptyAction -> {
                // Limits the system picker to images and videos. Several items can be chosen, and
                // they arrive in mediaLauncher's callback.
                mediaLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                )
            }

            is PlayUriAction -> {
                val context = requireContext()
                // A result of 0 means the permission is granted, so the capture starts at once.
                // Otherwise only the permission is requested, and cameraPermissionLauncher retries
                // from the URIs stored in the view model.
                if (context.checkSelfPermission(Manifest.permission.CAMERA) == 0) {
                    takePhotoLauncher.launch(event.uri)
                } else {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }

            is OpenUriAction -> {
                val context = requireContext()
                // Follows the same permission gate as the photo branch but starts video capture.
                // Both branches share one permission launcher, which is why the stored URIs decide
                // what is retried.
                if (context.checkSelfPermission(Manifest.permission.CAMERA) == 0) {
                    recordVideoLauncher.launch(event.uri)
                } else {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }

            is ResourceIdPositionEvent -> {
                // Opens the note editor for a new note. The event's resourceId is sent under
                // KEY_PROGRAM_UID and its position under KEY_STUDENT_ID, with no loggable id.
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.EditPortfolioNoteResourceFragment,
                        bundleOf(
                            "KEY_PROGRAM_UID" to event.resourceId,
                            "KEY_STUDENT_ID" to event.position
                        )
                    )
                )
            }

            is ItemPositionEvent -> {
                // Opens the same editor as ResourceIdPositionEvent but also passes
                // KEY_LOGGABLE_ID, taken from event.position. itemId and count fill the program
                // and student keys.
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.EditPortfolioNoteResourceFragment,
                        bundleOf(
                            "KEY_PROGRAM_UID" to event.itemId,
                            "KEY_STUDENT_ID" to event.count,
                            "KEY_LOGGABLE_ID" to event.position
                        )
                    )
                )
            }

            is ReflectionEditEvent -> {
                // The reflection editor receives programId as the student id, eventId as the
                // loggable id and reflectionId as the resource id.
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.EditPortfolioReflectionFragment,
                        bundleOf(
                            "KEY_STUDENT_ID" to event.programId,
                            "KEY_LOGGABLE_ID" to event.eventId,
                            "KEY_RESOURCE_ID" to event.reflectionId
                        )
                    )
                )
            }

            is IndexedObjectsAction -> {
                findNavController().navigate(
                    AttachmentsPreviewFragment.newInstance(event.items, event.count)
                )
            }

            is ErrorMessage2 -> {
                // Every ErrorMessage2 is shown through the file-size error dialog, with
                // event.message as its text. This includes the missing-program-uid case above.
                FilePhotoPickerDialog.showFileSizeError(requireContext(), event.message)
            }

            is DialogActions -> showActionsDialog(event.items, viewModel::onActionSelected)

            is BackEvent -> {
                // Deletion only happens on confirm while firstResource is set. The coroutine
                // captures the value before firstResource is cleared, so clearing it does not
                // cancel the delete. Cancelling leaves firstResource in place.
                showConfirmDialog(
                    requireActivity(),
                    getString(R.string.delete),
                    getString(R.string.delete_resource_confirmation_message),
                    getString(R.string.delete),
                    getString(R.string.cancel)
                ) { isPositive ->
                    if (isPositive) {
                        viewModel.firstResource?.let {
                            viewModel.viewModelScope.launch {
                                viewModel.deleteResource(it)
                            }
                            viewModel.firstResource = null
                        }
                    }
                }
            }

            is ShowProgressEvent -> {
                // Follows the same confirm-then-clear pattern as the resource delete but calls
                // deleteReflection. It shares the firstResource slot, so whichever event armed it
                // last decides the target.
                showConfirmDialog(
                    requireActivity(),
                    getString(R.string.delete),
                    getString(R.string.delete_reflection_confirmation_message),
                    getString(R.string.delete),
                    getString(R.string.cancel)
                ) { isPositive ->
                    if (isPositive) {
                        viewModel.firstResource?.let {
                            viewModel.viewModelScope.launch {
                                viewModel.deleteReflection(it)
                            }
                            viewModel.firstResource = null
                        }
                    }
                }
            }

            is AssetAttachment -> {
                // Opens the resource editor. The asset number becomes the student id and maxCount
                // the loggable id, and the kind, file list and caption are passed as the resource
                // kind, file URIs and website URL.
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.EditPortfolioResourceFragment,
                        bundleOf(
                            "KEY_STUDENT_ID" to event.assetNumber,
                            "KEY_LOGGABLE_ID" to event.maxCount,
                            "KEY_LOGGABLE_KIND" to event.assetKind,
                            "KEY_FILE_URI_LIST" to event.fileList,
                            "KEY_WEBSITE_URL" to event.caption
                        )
                    )
                )
            }

            is DismissDialogEvent -> {
                // Uses the secondResource slot rather than firstResource. It is cleared only after
                // a confirmed removal has been launched.
                showConfirmDialog(
                    requireActivity(),
                    getString(R.string.confiramtion),
                    getString(R.string.remove_audio_audio_description_question),
                    getString(R.string.remove),
                    getString(R.string.cancel)
                ) { isPositive ->
                    if (isPositive) {
                        viewModel.secondResource?.let {
                            viewModel.viewModelScope.launch {
                                viewModel.removeAudioDescription(it)
                            }
                            viewModel.secondResource = null
                        }
                    }
                }
            }

            is ErrorMessageEvent -> {
                // Opens the text destination, prefilled with the event's message as KEY_TEXT,
                // under a title and hint that both come from string resources.
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.NorvoTraFragment,
                        bundleOf(
                            "KEY_TEXT" to event.message,
                            "KEY_TITLE" to getString(R.string.edit_description),
                            "KEY_HINT" to getString(R.string.add_description_here)
                        )
                    )
                )
            }

            is TextValue -> {
                // Passes the event's value as the body under the reflection-details title.
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.QuasaRixFragment,
                        bundleOf(
                            "KEY_BODY" to event.value,
                            "KEY_TITLE" to getString(R.string.reflection_details)
                        )
                    )
                )
            }

            is TitledItemList -> {
                // Sends the event's title as the body and its entries under KEY_GRADIENT_LIST.
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.NoteDetailsFragment,
                        bundleOf(
                            "KEY_BODY" to event.title,
                            "KEY_GRADIENT_LIST" to event.entries
                        )
                    )
                )
            }

            is OpenLinkEvent -> {
                // The event's url is passed as the resource GID argument of the comments screen.
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.CommentsFragment,
                        bundleOf("ARG_RESOURCE_GID" to event.url)
                    )
                )
            }

            is NoOpAction -> {
                // Navigates to the default file/photo picker dialog instance.
                findNavController().navigate(FilePhotoPickerDialog.newDefaultInstance())
            }

            is ShareUriEvent -> {
                // The host activity must be a BaseActivity, or this cast throws. ResourceUriOpener
                // is built and invoked inside the permission callback, with the fragment passed
                // along.
                val baseActivity = requireActivity() as BaseActivity
                baseActivity.requestPermissionsWithCallback(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    ResourceUriOpener(baseActivity, event, this)()
                }
            }

            is OpenUriEvent -> {
                // Takes the same permission route as ShareUriEvent but invokes
                // ResourceUriClickHandler.
                val baseActivity = requireActivity() as BaseActivity
                baseActivity.requestPermissionsWithCallback(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    ResourceUriClickHandler(baseActivity, event, this)()
                }
            }
        }
    }

    /**
     * Builds three callback bundles that mostly wrap the view model in small handler objects. The
     * exceptions are the lambdas that need fragment-owned launchers or the videoPlayer field. The
     * returned Compose view renders PortfolioTimelineScreen from viewModel.uiState with these
     * callbacks.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The start-recording callback uses its own permission launcher. When that grant
        // arrives, the recording is started.
        val callbacks = AudioRecordingCallbacks(
            onCloseClick = AudioRecordingCloseClick(viewModel),
            onStartClick = {
                launchWithPermission(this, audioPermissionLauncher) {
                    viewModel.audioRecordingHelper.startRecording()
                }
            },
            onStopClick = AudioRecordingStopClick(viewModel),
            onDeleteClick = AudioRecordingDeleteClick(viewModel),
            onPlayClick = AudioRecordingPlayFunction(viewModel),
            onPauseClick = AudioRecordingPauseFunction(viewModel),
            onPlayProgressChange = AudioRecordingPlayProgressFunction(viewModel),
            onSendClick = AudioRecordingSendHandler(viewModel)
        )

        val portfolioCallbacks = PortfolioTimelineCallBacks(
            onNavigationButtonClick = NavigationButtonClickAdapter(viewModel),
            onStarClick = StarClickFunction(viewModel),
            onFilterClick = FilterClickHandler(viewModel),
            onAddResource = AddResourceHandler(viewModel),
            onSwipeRefresh = SwipeRefreshHandler(viewModel),
            onListScroll = ListScrollHandler(viewModel),
            onResourceItemPhotoClick = ResourcePhotoClickHandler(viewModel),
            onResourceItemFileClick = ResourceItemFileClickAdapter(viewModel),
            onResourceItemAudioFileActionButtonClick = AudioFileActionButtonClick(viewModel),
            onResourceItemAudioFileProgressChange = ResourceAudioProgressChangeFunction(viewModel),
            onResourceItemAudioFileProgressChangeFinish = ResourceAudioProgressChangeFinishFunction(viewModel),
            onResourceItemLinkClick = ResourceItemLinkClickAdapter(viewModel),
            onResourceItemMoreClick = ResourceMoreMenuHandler(viewModel),
            onResourceItemStarClick = ResourceStarClickHandler(viewModel),
            onResourceItemLikeClick = ResourceLikeClickHandler(viewModel),
            onResourceItemCommentClick = ResourceCommentClickHandler(viewModel),
            onResourceItemConnectionClick = ResourceConnectionClickHandler(viewModel),
            onResourceItemEventClick = ResourceEventClickHandler(viewModel),
            onResourceItemEventActionClick = ResourceItemEventActionAdapter(viewModel),
            onResourceNoteItemClick = ResourceNoteItemClickAdapter(viewModel),
            onResourceNoteItemLongClick = ResourceNoteItemLongClickAdapter(viewModel),
            onResourceItemQuickActionItemClick = ResourceItemQuickActionAdapter(viewModel),
            onResourceItemFullScreenVideoPlayer = { videoAndSave, videoView ->
                val videoUrl = videoAndSave.video.toString()
                val isPlaying = videoView.isPlaying
                val currentPosition = videoView.currentPosition

                val inputData = FullScreenVideoPlayerActivityContract.InputData(
                    videoUrl,
                    isPlaying,
                    currentPosition
                )
                videoPlayer = videoView
                fullScreenVideoLauncher.launch(inputData)
            },
            onResourceItemPlayPauseChangePlayer = { isUserManual, view ->
                // Pause the previously active player when another one starts playing
                if (videoPlayer != view && isUserManual) {
                    // The pause is skipped when the change was not made by the user or when the
                    // same player reports again. In both cases only the reference below is
                    // updated.
                    videoPlayer?.pause()
                }
                videoPlayer = view
            },
            onReflectionRteDetailsClick = OnReflectionRteDetailsClick(viewModel),
            onWebViewCreate = WebViewCreated(viewModel),
            getCachedWebView = GetCachedWebView(viewModel),
            audioRecordingCallbacks = callbacks,
            onAudioDescriptionActionClick = AudioDescriptionActionClick(viewModel),
            onAudioDescriptionProgressChange = AudioDescriptionProgressChange(viewModel),
            onAudioDescriptionProgressChangeFinish = AudioDescriptionProgressChangeFinish(viewModel),
            onOralSubmissionActionClick = OralSubmissionActionClick(viewModel),
            onOralSubmissionProgressChange = OralSubmissionProgressChange(viewModel),
            onOralSubmissionProgressChangeFinish = OralSubmissionProgressChangeFinish(viewModel)
        )

        // The filter dialog's checkbox, date toggle, date fields, apply, clear and dismiss actions
        // each go to a view-model adapter.
        val filterDialogCallbacks = PortfolioTimelineFilterDialogCallbacks(
            onFilterItemCheckedChange = FilterItemCheckedChangeAdapter(viewModel),
            onEnableDateFilter = EnableDateFilterAdapter(viewModel),
            onStartsDateClick = StartsDateClickAdapter(viewModel),
            onEndsDateClick = EndsDateClickAdapter(viewModel),
            onApply = ApplyFilterAction(viewModel),
            onClear = ClearFilterAction(viewModel),
            onDismiss = DismissFilterAction(viewModel)
        )

        val context = requireContext()
        // The composed screen reads viewModel.uiState directly, so the view model's state drives
        // the whole screen.
        return createComposeView(context) {
            PortfolioTimelineScreen(
                viewModel.uiState,
                portfolioCallbacks,
                filterDialogCallbacks
            )
        }
    }

    /**
     * The player reference comes from the composed UI, which is torn down with the view. Clearing
     * it keeps a later full-screen result or play callback from using it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        videoPlayer = null
    }

    /**
     * Refreshes the item in secondResourceForRefresh once each time the fragment starts. The id is
     * read before the field is cleared, so the launched refresh is unaffected.
     */
    override fun onStart() {
        super.onStart()
        viewModel.secondResourceForRefresh?.let {
            val id = it.id
            viewModel.viewModelScope.launch {
                viewModel.refreshResource(id)
            }
            viewModel.secondResourceForRefresh = null
        }
    }

    /**
     * Each time the fragment stops, the playback helper is released and the recording helper is
     * cancelled and reset. onStart does not restart either of them.
     */
    override fun onStop() {
        super.onStop()
        viewModel.audioPlayingHelper.release()
        viewModel.audioRecordingHelper.cancelAndReset()
    }
}
