/*
 * Backs an event detail screen by reading its navigation arguments into fields, working out the
 * event category from "native_view", and loading the event through the repository call that the
 * category and config string select. The load result goes to continuation objects that hold this
 * view model, and initialize starts both the overview and menu loads. Student submission files are
 * uploaded, cancelled, deleted and annotated here, and a finished upload for the current dropbox
 * and student triggers a full reload. Action items are mapped to EventAction values and logged
 * under the route given by detailRoute. All screen state lives in one EventUiState that methods
 * replace with modified copies.
 */
package co.quarira.mobilemanagebac.eventScreen.viewModel

import app.analytics.AmplitudeLogger
import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelActionsNew
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.eventScreen.domain.dto.EventEntity
import co.quarira.mobilemanagebac.submission.data.models.OnlineAssessmentStudentSubmission
import co.quarira.mobilemanagebac.submission.data.models.StudentSubmission
import app.network.NativeComponentsRepository
import app.ui2.ResourceHelper
import app.ui2.TimeZoneParser
import app.ui2.UserRole
import app.ui2.UserRoleResolver
import app.event2.EventCategory
import app.event2.EventMapper
import app.event2.EventRepository
import app.route.Cancel
import app.route.ErrorMessage
import app.eventscreen.coroutines.LoadEventErrorContinuation
import app.eventscreen.coroutines.loadEventOverview
import app.eventscreen.coroutines.LoadEventSuccessContinuation
import app.eventscreen.coroutines.loadMenuCoroutine
import app.eventscreen.coroutines.ChangeLockSubmissionStateContinuation
import app.eventscreen.coroutines.DeleteEventContinuation
import app.eventscreen.coroutines.RemindEventAction
import app.eventscreen.coroutines.EventLikeToggleAction
import app.eventscreen.coroutines.actionItemClickCoroutine
import app.route.NavigateToUrl
import roster.action.ActionHandler
import roster.action.DocumentPreviewHolder
import roster.action.StringEvent
import files.FileTypeManager
import secure.prefs.SecurePrefs
import menu.repository.IconsRepository
import menu.repository.UnionMenuRepository
import app.submission.files.SubmissionFile
import app.submission2.DocumentPreviewRepository
import app.submission2.SubmissionRepository
import app.submission3.SubmissionUploadManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Implements ActionHandler, so submission file rows call performAction, cancelUploading,
 * deleteAction and annotate here; every state change goes through setState with a copy of
 * getState().
 */
class EventViewModel(
    savedStateHandle: SavedStateHandle,
    nativeComponentsRepository: NativeComponentsRepository,
    iconsRepository: IconsRepository,
    internal val rolesManager: UserRoleResolver,
    internal val eventRepository: EventRepository,
    internal val localRepository: UnionMenuRepository,
    internal val submissionRepository: SubmissionRepository,
    private val documentPreviewRepository: DocumentPreviewRepository,
    private val submissionUploadManager: SubmissionUploadManager,
    internal val resourceManager: ResourceHelper,
    internal val mbSharedPreferences: SecurePrefs,
    internal val localDateTimeParser: TimeZoneParser,
    private val fileResolver: FileTypeManager,
    private val eventNavigator: EventMapper,
) : BaseViewModelActionsNew<EventUiState>(EventUiState(), savedStateHandle, iconsRepository, nativeComponentsRepository), ActionHandler {

    /**
     * Holds the coroutine running loadEventOverview; initialize checks that it is still active so
     * a second overview load is not started while one is running.
     */
    private var autoRefreshJob: Job? = null
    /**
     * Missing arguments become empty strings through orEmpty, so the contains checks in loadEvent
     * and the when in eventType never see null.
     */
    private val eventConfig: String = savedStateHandle.get<String>("config").orEmpty()
    internal val nativeView: String = savedStateHandle.get<String>("native_view").orEmpty()
    internal val eventId: String = (savedStateHandle.get<String>("KEY_EVENT_ID").orEmpty())
    /**
     * A KEY_ROLE argument wins; only when it is absent is the resolver's role name used, and that
     * also falls back to an empty string.
     */
    internal val role: String = savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.roleName.orEmpty()
    internal var unionId: String = savedStateHandle.get<String>("KEY_UNION_ID").orEmpty()
    /**
     * Hyphens become underscores, so "a-b" is stored as "a_b"; the init block compares the result
     * with "classes" and updateDiscussionState compares it with "pa".
     */
    internal var union: String = savedStateHandle.get<String>("KEY_UNION").orEmpty().replace("-", "_")
    internal var onlineAssessmentSubmission: OnlineAssessmentStudentSubmission? = null
    /**
     * Starts as the config argument, but unlike eventConfig it can be reassigned.
     */
    internal var initialConfig = eventConfig
    internal var discussionPageFlag = 0  // 1 when the screen opens on the discussion page
    /**
     * Together with discussionPageFlag, these two flags decide which loaded state
     * updateDiscussionState reads.
     */
    internal var isDiscussionLoaded = false
    private var isOverviewLoaded = false
    internal var pendingAction: String? = null
    /** Set by the screen once its primary actions arrive: true when there are none. */
    internal var isDiscussionEnabled = false
    init {
        // An event passed in the arguments, if any, seeds the state before any load has run.
        val event = savedStateHandle.get<EventEntity>("KEY_OBJECT")
        // Only the presence of KEY_DISCUSSION_PAGE matters, not its value; any non-null value sets
        // the flag to 1 and recomputes the sheet and loading state.
        savedStateHandle.get<Any>("KEY_DISCUSSION_PAGE")?.let {
            discussionPageFlag = 1
            updateDiscussionState()
        }
        // A union of "classes" gives the class title; anything else, including an empty union,
        // gives the group title.
        val eventTitle = if (union == "classes")
            R.string.class_
        else R.string.group
        setState(getState().copy(eventOverView = event, classTitle = eventTitle))
        // Collects upload requests for the lifetime of scope; only a request whose dropboxId and
        // studentId both match the current event and student leads to the message and the reload,
        // so uploads for other events are ignored.
        submissionUploadManager.submissionRequestFlow.onEach {
            getState().eventOverView?.dropboxId?.let { dropboxId ->
                getState().submissionStudentData?.student?.id?.let { studentId ->
                    if (it.dropboxId == dropboxId && it.studentId == studentId) {
                        sendEvent(ErrorMessage(resourceManager.getString(R.string.uploaded)))
                        showLoading()
                        // If the previous overview load is still active, this call only reloads
                        // the menu and runs super.initialize.
                        initialize()
                        hideLoading()
                    }
                }
            }
        }.launchIn(scope)
    }

    /**
     * Each constant carries the string that analytics receives as the action name through
     * getActionName.
     */
    enum class EventAction(private val actionKey: String):AmplitudeLogger.TriggerAction{
        REMIND("remind"),
        EXPORT("export"),
        EDIT("edit"),
        DELETE("delete"),
        LOCK_SUBMISSIONS("lock.all_submissions"),
        UNLOCK_SUBMISSIONS("unlock.all_submissions");
        override fun getActionName(): String {
            return actionKey
        }
    }
    /**
     * Parses the role string on every read, so the KEY_ROLE argument decides the result when it
     * was given.
     */
    val isParentRole: Boolean
        get() {
            return UserRoleResolver.parseRole(role) == UserRole.PARENT
        }

    /**
     * True only when native_view is exactly "online_lesson".
     */
    val isEvdeRel: Boolean
        get() = nativeView == "online_lesson"

    /**
     * Follows eventType, so native_view "task" gives "task.detail" and an unrecognised or empty
     * native_view gives "event.detail"; the when has no else branch and covers EventCategory.
     */
    val detailRoute: String
        get() = when (eventType) {
            EventCategory.INTERNAL_ASSIGNMENTS -> "internal_assessment.detail"
            EventCategory.TASK -> "task.detail"
            EventCategory.DEADLINE -> "deadline.detail"
            EventCategory.PERSONAL_EVENT -> "personal_event.detail"
            EventCategory.ONLINE_LESSON -> "online_lesson.detail"
            EventCategory.EVENT -> "event.detail"
        }

    val eventType: EventCategory
        get() = when (nativeView) {
            "deadline" -> EventCategory.DEADLINE
            "task" -> EventCategory.TASK
            "personal_event" -> EventCategory.PERSONAL_EVENT
            "online_lesson" -> EventCategory.ONLINE_LESSON
            "internal_assignments" -> EventCategory.INTERNAL_ASSIGNMENTS
            else -> EventCategory.EVENT
        }

    internal fun handleError(error: Throwable, message: String?) {
        // A Retrofit 404 sends Cancel instead of a message; any other error sends ErrorMessage
        // with the given text, or an empty string when it is null.
        if (error is retrofit2.HttpException && error.code() == 404) {
            sendEvent(Cancel())
            return
        }
        sendEvent(ErrorMessage(message.orEmpty()))
    }

    /**
     * Returns the given list unchanged when the event, its dropbox id, the student id or a pending
     * request is missing; otherwise it returns a new list with the pending request converted,
     * marked selected and appended last, leaving the input list untouched.
     */
    internal suspend fun appendPendingSubmission(student: StudentSubmission, files: List<SubmissionFile>): List<SubmissionFile> {
        return getState().eventOverView?.run {
            val pending = submissionUploadManager.submissionRepository.getSubmissionRequestById(dropboxId ?: return files, student.student?.id ?: return files)
            pending?.toSubmissionFile(fileResolver)?.run {
                selected = true
                files.toMutableList().also { it += this }
            }
        } ?: files
    }

    internal suspend fun loadEvent() {
        // Personal events are matched by type first; otherwise "/pa" is checked before "/ib", so a
        // config containing both uses "pa". Those two branches always pass EVENT, and only the
        // last branch uses union, unionId and the derived type.
        val event = if (eventType == EventCategory.PERSONAL_EVENT) {
            eventRepository.getPersonalEvent(role, eventId, EventCategory.PERSONAL_EVENT)
        } else {
            if (eventConfig.contains("/pa")) {
                eventRepository.getEventIbPa(role, eventId,"pa",EventCategory.EVENT)
            } else if (eventConfig.contains("/ib")) {
                eventRepository.getEventIbPa(role, eventId,"ib",EventCategory.EVENT)
            } else {
                eventRepository.getEvent(role, eventId, union, unionId,eventType)
            }
        }
        // Error and success are handled by continuation objects that receive this view model.
        processResult(event, null, LoadEventErrorContinuation(this)::onError, null, LoadEventSuccessContinuation(this)::onSuccess)
    }

    internal fun updateTodoData() {
        if (!rolesManager.isParent()) {
            setState(getState().copy(todoData = TodoData(role, unionId, eventId)))
        }
    }
    /**
     * Updates the loading and discussion flags for the selected page.
     */
    internal fun updateDiscussionState() {
        // Page 0 is the overview, so showPageLoading is the inverse of the loaded flag for the
        // selected page.
        val isLoaded = if (discussionPageFlag == 0) isOverviewLoaded else isDiscussionLoaded

        val isPa = union == "pa"

        // Non-parents can always see the discussion; parents can see it only in the "pa" union.
        // Example: a parent in "classes" with flag 1 gets no sheet, while a teacher with flag 1
        // gets it.
        val canShowDiscussion = isPa || !rolesManager.isParent()

        val showDiscussionBottomSheet = discussionPageFlag != 0 && canShowDiscussion

        setState(getState().copy(showPageLoading = !isLoaded, discussionBottomSheet = showDiscussionBottomSheet))
    }

    /**
     * Only logs analytics and ids that match nothing are ignored; several ids share one action, so
     * "edit_task" and "edit_deadline" both log EDIT.
     */
    fun handleActionItem(item: ActionItemResponse) {
        when {
            item.id == "export_task" -> {
                logTriggerAction(EventAction.EXPORT)
            }
            item.id in listOf(
                "edit_event",
                "edit_task",
                "edit_personal_event",
                "edit_online_lesson",
                "edit_internal_assignments",
                "edit_deadline",
                ) -> {
                logTriggerAction(EventAction.EDIT)
            }
            item.id in listOf(
                "remind_online_lesson",
                "remind_task",
                "remind_deadline",
                "remind_event",
                ) -> {
                logTriggerAction(EventAction.REMIND)
            }
            item.id in listOf(
                "delete_online_lesson",
                "delete_task",
                "delete_deadline",
                "delete_assignment",
                "delete_event",
                ) -> {
                logTriggerAction(EventAction.DELETE)
            }
            item.id == "lock_all_submissions" -> {
                logTriggerAction(EventAction.LOCK_SUBMISSIONS)
            }
            item.id == "unlock_all_submissions" -> {
                logTriggerAction(EventAction.UNLOCK_SUBMISSIONS)
            }
        }
    }

    private fun logTriggerAction(action: EventAction) {
        // The same action is logged under a different route per event type; when no logger
        // instance exists nothing is logged.
        val detailRoute = detailRoute
        AmplitudeLogger.instance?.logTriggerActionForScreen(detailRoute, action)
    }

    fun updateEventEntity(likesCount: Int, likedByMe: Boolean) {
        // Also closes the dropbox dialog; with no overview in state, eventOverView stays null.
        val updatedEntity = getState().eventOverView?.copy(
            likesCount = likesCount, likedByMe = likedByMe
        )
        setState(getState().copy(eventOverView = updatedEntity, showDropboxDialog = false))
    }

    fun uploadSubmissionFiles(files: List<Uri>?) {
        // A null or empty list returns before any coroutine starts; inside it, a missing event,
        // dropbox id, student id or event name ends the upload silently.
        if (files.isNullOrEmpty()) return
        scope.launch {
            val event = getState().eventOverView ?: return@launch
            val dropboxId = event.dropboxId ?: return@launch
            val studentId = getState().submissionStudentData?.student?.id ?: return@launch
            val name = event.name ?: return@launch
            sendEvent(ErrorMessage(resourceManager.getString(R.string.uploading)))
            // Files upload one after another in order, and after each one the state gains that
            // file as a selected asset, so hasSelectedFiles becomes true after the first upload.
            for (it in files) {
                val submissionRequest = submissionUploadManager.uploadSubmissionFile(it, name, dropboxId, studentId)
                getState().submissionStudentData?.run {
                    val newAssets = assets.toMutableList().apply {
                        submissionRequest.toSubmissionFile(fileResolver).also { add(it.apply { selected = true }) }
                    }
                    setState(
                        getState().copy(
                            submissionStudentData = withAssets(newAssets),
                            hasSelectedFiles = hasSelectedFiles(newAssets)
                        )
                    )
                }
            }
        }
    }

    /**
     * An empty list gives false.
     */
    fun hasSelectedFiles(list: List<SubmissionFile>): Boolean {
        return list.any { it.selected }
    }

    override fun performAction(contentResolver: ContentResolver, submissionFile: SubmissionFile, actionItem: ActionItemResponse) {
        analyticsTracker.logTriggerActionEnum(9)
        scope.launch {
            actionItem.url?.let {
                val path = it.replace("file://", "")
                sendEvent(StringEvent(path))
            }
        }
    }

    /**
     * Cancels the upload for the current dropbox and student, then drops every selected asset from
     * a copy, so hasSelectedFiles ends up false.
     */
    override fun cancelUploading() {
        scope.launch {
            val studentSubmission = getState().submissionStudentData ?: return@launch
            val event = getState().eventOverView ?: return@launch
            val dropboxId = event.dropboxId ?: return@launch
            val studentId = studentSubmission.student?.id ?: return@launch
            val newAssets = studentSubmission.assets.toMutableList().also { assets ->
                submissionUploadManager.cancelSubmissionUpload(dropboxId, studentId)
                assets.removeIf { it.selected }
            }
            setState(getState().copy(submissionStudentData = studentSubmission.withAssets(newAssets), hasSelectedFiles = hasSelectedFiles(newAssets)))
        }
    }

    /**
     * Deletes on the server, then reloads through initialize while the loading indicator stays
     * shown.
     */
    override fun deleteAction(submissionFile: SubmissionFile) {
        analyticsTracker.logTriggerActionEnum(10)
        scope.launch {
            showLoading()
            submissionRepository.deleteSubmission(submissionFile.id)
            initialize()
            hideLoading()
        }
    }

    override fun annotate(submissionFile: SubmissionFile) {
        scope.launch {
            showLoading()
            // A DocumentPreviewHolder is sent only when the response carries data; once the call
            // returns, loading is hidden either way.
            documentPreviewRepository.createDocumentPreview(submissionFile.gid).data?.also {
                sendEvent(DocumentPreviewHolder(it))
            }
            hideLoading()
        }
    }

    /**
     * Runs the event's main action: with an online assessment its link is fetched and opened,
     * otherwise the action's URL is opened.
     */
    fun handleAction(action: ActionItemResponse) {
        // Analytics is logged before either branch runs.
        handleActionItem(action)
        if (getState().eventOverView?.onlineAssessmentId != null) {
            launchTask { actionItemClickCoroutine() }
        } else {
            action.url?.let { sendEvent(NavigateToUrl(it)) }
        }
    }

    /** The online lesson's messages open in the discussion sheet. */
    fun onEvdeRelMessageClick() {
        // Has the same effect as opening the screen with KEY_DISCUSSION_PAGE.
        discussionPageFlag = 1
        updateDiscussionState()
    }

    /**
     * Likes the event, or takes the like back; the count shown follows once the server has
     * answered.
     */
    fun onLikeClick(event: EventEntity) {
        // Example: a count of 4 that is not yet liked passes the new count 5 and the old count 4;
        // a null count counts as 0.
        val count = event.likesCount ?: 0
        val liked = !event.likedByMe
        launchTask {
            EventLikeToggleAction(event.gid, liked, this@EventViewModel, if (liked) count + 1 else count - 1, count)()
        }
    }

    fun onUnitClick(unit: co.quarira.mobilemanagebac.eventScreen.domain.dto.Unit) {
        unit.url?.let { sendEvent(NavigateToUrl(it)) }
    }

    /** Deletes the event; the screen hears of it through an EventDeleted event. */
    fun deleteEvent() {
        launchTask { DeleteEventContinuation(this@EventViewModel).deleteEvent() }
    }

    /**
     * Must be called from a coroutine and returns whatever the continuation returns.
     */
    suspend fun changeLockSubmissionState(lock: Boolean) =
        ChangeLockSubmissionStateContinuation(this, lock).changeLockSubmissionState()

    suspend fun remindEvent() = RemindEventAction(this)()

    override fun logEnterScreen() {
        AmplitudeLogger.instance?.logEnterScreenName(detailRoute)
    }

    override fun initialize() {
        // The parent initialize runs first; the overview load is skipped while the previous one is
        // active, but the menu load is launched on every call.
        super.initialize()
        if (autoRefreshJob?.isActive == true) return
        autoRefreshJob = scope.launch { loadEventOverview() }
        launchTask { loadMenuCoroutine() }
    }
}
