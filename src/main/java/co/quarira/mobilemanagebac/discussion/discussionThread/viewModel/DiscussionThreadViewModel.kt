/*
 * Drives the discussion thread screen, which shows either a whole discussion with its comments or,
 * when a comment id is passed in, one root comment with its replies. Navigation arguments read
 * from SavedStateHandle fix the mode, the union, the event context and the ids once, and every
 * repository call is then routed by isReply. loadData fetches the thread root and the first
 * comment page concurrently, then derives author flags, the counter label and write-block
 * visibility from the results. Later pages come through the paginator into loadCommentList, and
 * menu clicks and delete confirmations go out as events or to the thread coroutine helpers, all
 * sharing the mutable state.
 */
package co.quarira.mobilemanagebac.discussion.discussionThread.viewModel

import app.account.AccountRepository
import app.analytics.AmplitudeLogger
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.rte.viewer.ui.RteViewer
import app.discussion.model.DiscussionCommentReply
import app.repository.CourseRepository
import discussion.repository.DiscussionRepository
import discussion.repository.ReactionRepository
import discussion.thread.coroutines.DiscussionThreadUiState
import discussion.thread.coroutines.ThreadRootResultCollector
import discussion.thread.coroutines.LoadThreadRootErrorHandler
import discussion.thread.coroutines.MessageText
import discussion.thread.coroutines.PinUnpinDiscussionJob
import discussion.thread.coroutines.TitleText
import discussion.thread.coroutines.checkSubmissionLockForTask
import discussion.thread.coroutines.deleteDiscussion
import discussion.thread.coroutines.deleteDiscussionComment
import discussion.thread.coroutines.deleteRootComment
import discussion.thread.coroutines.editCommentOrReply
import app.session.DiscussionState
import app.session.SessionInfo
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import discussion.thread.coroutines.ThreadRootSuccessHandler
import app.events.model.EventFilter
import app.event2.EventCategory
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.ui2.ClipboardHelper
import app.ui2.ResourceHelper
import app.ui2.RteManager
import app.ui2.TimeZoneParser
import app.ui2.UserRoleResolver
import menu.repository.IconsRepository
import menu.repository.UnionMenuRepository
import app.lorvodex.coroutines.ComposePaginationManager
import secure.prefs.SecurePrefs
import retrofit2.HttpException
import obvato.ObvaToRepository
import app.config.TimeZoneConfigurationManager
import app.route.ErrorMessage

class DiscussionThreadViewModel(
    val discussionRepository: DiscussionRepository,
    val reactionRepository: ReactionRepository,
    val rteManager: RteManager,
    val resourceManager: ResourceHelper,
    val rolesManager: UserRoleResolver,
    private val unionMenuRepository: UnionMenuRepository,
    courseRepository: CourseRepository,
    val iconsRepository: IconsRepository,
    val accountRepository: AccountRepository,
    private val commentRepository: ObvaToRepository,
    private val mbSharedPreferences: SecurePrefs,
    val networkMonitor: ClipboardHelper,
    val localDateTimeParser: TimeZoneParser,
    val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    val context: Context,
    savedStateHandle: SavedStateHandle,
) : BaseViewModelCompose<DiscussionThreadUiState>(
    DiscussionThreadUiState(rteHost = rteManager.shareHost),
) {
    /**
     * Actions logged through logScreenEvent when the thread root's edit or delete menu item is
     * chosen; the key is the reported action name.
     */
    enum class ThreadAction(val key: String) : AmplitudeLogger.TriggerAction {
        DELETE("delete.thread"), EDIT("edit.thread");

        override fun getActionName(): String = key
    }

    /**
     * Exposes the injected course repository as a public property under this name.
     */
    val threadOverview: CourseRepository = courseRepository

    val role: String = savedStateHandle["KEY_ROLE"] ?: ""
    val union: String = savedStateHandle["KEY_UNION"] ?: ""
    val unionId: String = savedStateHandle["KEY_UNION_ID"] ?: ""
    /**
     * Dashes become underscores, so "a-b" is passed to the repositories as "a_b"; missing yields
     * an empty string.
     */
    val config: String = savedStateHandle.get<String>("config")?.replace('-', '_') ?: ""
    /**
     * Passed in as a string and parsed, so a missing or non-numeric value gives 0.
     */
    val discussionId: Int = savedStateHandle.get<String>("KEY_DISCUSSION_ID")?.toIntOrNull() ?: 0
    val commentId: Int = savedStateHandle.get<Int>("KEY_COMMENT_ID") ?: 0
    private val isPrivateDiscussion: Boolean = savedStateHandle.get<Boolean>("KEY_DISCUSSION_PRIVATE") ?: false
    var eventType: String? = savedStateHandle["KEY_EVENT_TYPE"]
    val eventId: String? = savedStateHandle["KEY_EVENT_ID"]
    val openingDate: String? = savedStateHandle["KEY_OPENING_DATE"]

    /**
     * A non-zero comment id switches every load, menu and delete path to the reply-list mode.
     */
    val isReply: Boolean = commentId != 0
    val discussionType = EventFilter.Parser.fromPath(config)

    var selectedCommentId: Int? = null
    /**
     * Resolved by matching the route path; stays null when no category has that path.
     */
    var eventKind: EventCategory? = EventCategory.values().firstOrNull { it.routePath == eventType }
    var commentState: DiscussionCommentReply? = null
    val rteViewers: HashMap<String, RteViewer> = hashMapOf()
    var menuEntities: List<MenuEntity>? = null
    var pendingText: String = ""
    var pendingPosition: Int? = null
    var isNotAuthor: Boolean = false
    var isReplyEnabled: Boolean = false
    var isDataLoaded: Boolean = false
    var isRefreshing: Boolean = false
    var loadJob: Job? = null

    var pageIndex: Int = 0

    /**
     * Links in comment text are opened only while this is true.
     */
    var canOpenUrls: Boolean = true

    /**
     * onLoading marks the state as loading, each loaded page index is stored and triggers
     * loadCommentList for it, and the current list size is reported as the item count.
     */
    val paginator = ComposePaginationManager(
        safeViewModelScope = scope,
        onLoading = { onLoadingChanged(true) },
        onPageLoaded = { page -> onPageLoaded(page) },
        itemCountProvider = { state.commentList.size },
    )

    private fun onLoadingChanged(value: Boolean) {
        state = state.copy(loading = value)
    }

    private fun onPageLoaded(value: Int) {
        pageIndex = value
        // Runs in its own coroutine, so the page fetch does not block the paginator callback.
        scope.launch { loadCommentList(value) }
    }

    init {
        // An event id without a type is treated as a generic event, so the event-aware repository
        // calls still get a category.
        if (eventId != null && eventType == null) {
            eventType = "generic_event"
            eventKind = EventCategory.EVENT
        }

        // Runs before showWriteCommentBlock is set here, so the first empty description uses the
        // initial state; updateActionState recomputes it after loading.
        updateEmptyState()
        // Only staff may write, and never in PA discussions.
        val canWrite = discussionType != EventFilter.PA && rolesManager.isStaff()
        state = state.copy(showWriteCommentBlock = canWrite)

        // Menus are only requested per union outside of PA and IB discussions
        @Suppress("UNUSED_VARIABLE") val menuUnionId = if (discussionType != EventFilter.PA && discussionType != EventFilter.IB) unionId else null

        loadData(isLoading = true)
    }

    /**
     * Picks reply or comment wording by mode, and the empty-list description by whether the write
     * block is shown.
     */
    fun updateEmptyState() {
        val titleId = if (isReply) R.string.comments_thread else R.string.discussion_thread
        val emptyReplayID = if (isReply) R.string.no_replies else R.string.no_comments
        val descriptionId = if (state.showWriteCommentBlock) {
            if (isReply) R.string.no_replies_description else R.string.no_comments_description
        } else {
            if (isReply) R.string.no_replies_added_yet else R.string.no_comments_added_yet
        }
        state = state.copy(
            toolbarTitle = resourceManager.getString(titleId),
            emptyTitle = resourceManager.getString(emptyReplayID),
            emptyDescription = resourceManager.getString(descriptionId),
            showReplyCounterInItems = !isReply,
        )
    }

    fun updateActionState() {
        val canWrite = discussionType != EventFilter.PA && rolesManager.isStaff()
        // A non-staff user still sees the write block while no opening date is known from either
        // the arguments or the loaded state and isDataLoaded is false; for staff outside PA the
        // block is always shown.
        val isCreateVisible = openingDate == null && state.discussionOpeningDate == null && !isDataLoaded && !canWrite
        state = state.copy(showWriteCommentBlock = isCreateVisible || canWrite)
        updateEmptyState()
    }

    /**
     * Uses an empty role name when none is resolved; on success the task goes to
     * checkSubmissionLockForTask.
     */
    suspend fun loadObvaTo(id: Int) {
        val currentRole = rolesManager.getRoleName() ?: ""
        commentRepository.getTask(currentRole, discussionType.value, unionId, id)
            .doOnSuccess { checkSubmissionLockForTask(it) }
    }

    /**
     * Reports "discussion.comments" on a reply screen and "discussion.thread" otherwise.
     */
    override fun logEnterScreen() = analyticsTracker.logEnterScreenName(if (isReply) SCREEN_NAME_COMMENTS else SCREEN_NAME)

    override fun initialize() {
        loadData(isLoading = true)
    }

    override fun onCleared() {
        // Drops the cached viewers before the base class clears the view model.
        rteViewers.clear()
        super.onCleared()
    }

    fun startLoading() {
        if (isReply) {
            // Launches the repository delete of the root comment on a reply screen, otherwise of
            // the whole discussion; the result is not read here.
            scope.launch { discussionRepository.deleteCommentOrReply(unionId, commentId, eventId, discussionId, eventKind, config) }
        } else {
            scope.launch { discussionRepository.deleteDiscussion(unionId, discussionId, config, eventKind, eventId) }
        }
    }

    val isEditable: Boolean
        get() = if (isReply) isPrivateDiscussion else state.threadRoot?.isPrivate ?: false

    suspend fun loadCommentList(page: Int) {
        val result = if (isReply) {
            discussionRepository.getDiscussionReplyList(
                unionId = unionId,
                config = config,
                eventType = eventKind,
                eventId = eventId,
                discussionId = discussionId,
                rootCommentId = commentId,
                page = page,
            )
        } else {
            discussionRepository.getDiscussionList(
                unionId = unionId,
                config = config,
                eventType = eventKind,
                eventId = eventId,
                discussionId = discussionId,
                page = page,
            )
        }
        result.doOnSuccess { (list, _) ->
            val items = list.toMutableList()
            // Page 1 replaces the list; later pages keep the existing items first, so 20 loaded
            // items plus a 20-item page 2 give 40 in load order.
            if (page != 1) {
                items.addAll(0, state.commentList)
            }
            state = state.copy(
                loading = false,
                emptyList = items.isEmpty(),
                commentList = items,
            )
        }.doOnError { throwable ->
            state = state.copy(loading = false)
            // A 404 clears the loading flag but shows no error message.
            if (throwable is HttpException && throwable.code() == 404) return@doOnError

            sendEvent(ErrorMessage(resourceManager.getString(R.string.something_went_wrong)))
        }
    }

    fun loadData(isLoading: Boolean) {
        // Holds the latest load so callers can reference or cancel it.
        loadJob = scope.launch {
            if (isLoading) {
                state = state.copy(loading = true, loadingTransparentBackground = true)
            }
            // Root and first page load concurrently; both must finish before the counter label and
            // flags are computed from state.
            val discussionAsync = async { fetchDiscussion() }
            val commentsAsync = async { loadCommentList(page = 1) }
            discussionAsync.await()
            commentsAsync.await()
            updateCommentCountLabel()

            // The stored user id defaults to -1; an author id that is missing or non-numeric
            // parses to null, so the user counts as not the author.
            val userId = mbSharedPreferences.getInt("user_id", -1)
            state.threadRoot?.let {
                val isCurrentUser = it.author?.id?.toIntOrNull() == userId
                isNotAuthor = !isCurrentUser
                // Replies are enabled only on the discussion screen for a non-private root; if no
                // root loaded, both flags keep their previous values.
                isReplyEnabled = !isReply && !it.isPrivate
            }
            updateActionState()
            state = state.copy(loading = false, loadingTransparentBackground = false)
        }
    }

    internal suspend fun fetchDiscussion() {
        // Success goes to a different handler per mode, while errors in both modes go to
        // LoadThreadRootErrorHandler.
        val result = if (isReply) {
            discussionRepository.getDiscussionCommentOrReply(
                unionId = unionId,
                config = config,
                eventType = eventKind,
                eventId = eventId,
                discussionId = discussionId,
                commentId = commentId,
            ).doOnSuccess { ThreadRootSuccessHandler(this@DiscussionThreadViewModel)(it) }
        } else {
            discussionRepository.getDiscussion(
                role = unionId,
                path = config,
                discussionId = discussionId,
                eventType = eventKind,
                eventId = eventId,
            ).doOnSuccess { ThreadRootResultCollector(this@DiscussionThreadViewModel)(it) }
        }

        result.doOnError { LoadThreadRootErrorHandler(this@DiscussionThreadViewModel)(it) }
    }

    internal fun updateCommentCountLabel() {
        // The count comes from the loaded root's repliesCount, 0 before it loads, and picks the
        // replies or comments plural.
        val commentCount = state.threadRoot?.repliesCount ?: 0
        val strId = if (isReply) R.plurals.plurals_replies else R.plurals.plurals_comments

        state = state.copy(
            commentTextHint = resourceManager.getString(if (isReply) R.string.write_a_reply_ else R.string.write_a_comment_),
            commentReplyCounterText = resourceManager.getQuantityString(strId, commentCount),
        )
    }

    /**
     * Actions of the thread root's menu: edit opens the editor (the discussion form, or the RTE
     * editor for a root comment on a reply screen), delete asks for confirmation, pin and unpin
     * run at once. Unknown ids are ignored.
     */
    fun onThreadRootMoreDialogItemClick(item: ActionItemResponse) {
        // Menu clicks do nothing until the thread root has loaded.
        val root = state.threadRoot ?: return
        when (item.id) {
            "edit" -> {
                logScreenEvent(ThreadAction.EDIT)
                if (isReply) {
                    // The edited comment's id is stored before the editor is opened.
                    selectedCommentId = root.id
                    editCommentOrReply(root.id, root.body)
                } else {
                    // On the discussion screen editing is handed off as an event carrying the
                    // identifiers needed to open the discussion form.
                    sendEvent(SessionInfo(unionId, config, eventType, discussionId, eventId))
                }
            }
            "delete" -> {
                logScreenEvent(ThreadAction.DELETE)
                if (isReply) {
                    sendEvent(TitleText(resourceManager.getString(R.string.delete_comment_confirmation_message)))
                } else {
                    // The discussion's topic goes into the confirmation event, empty when it has
                    // none.
                    sendEvent(DiscussionState(root.topic.orEmpty()))
                }
            }
            "pin", "unpin" -> scope.launch { PinUnpinDiscussionJob(item.id == "unpin", this@DiscussionThreadViewModel, discussionId)() }
        }
    }

    /**
     * Actions of a comment's menu; the comment was stored in commentState when its menu opened.
     */
    fun onDiscussionCommentMoreDialogItemClick(item: ActionItemResponse) {
        // Ignored when no comment was stored for the open menu.
        val comment = commentState ?: return
        when (item.id) {
            "edit" -> {
                selectedCommentId = comment.id
                editCommentOrReply(comment.id, comment.body)
            }
            "delete" -> sendEvent(MessageText(resourceManager.getString(R.string.delete_comment_confirmation_message)))
        }
    }

    /**
     * On a reply screen the root comment is deleted, otherwise the whole discussion.
     */
    fun onDeleteThreadRootConfirmed() {
        // The root comment delete is called directly, while the discussion delete runs inside a
        // launched coroutine.
        if (isReply) deleteRootComment() else scope.launch { deleteDiscussion() }
    }

    /**
     * Deletes the comment that the confirmation was raised for through the deleteDiscussionComment
     * helper.
     */
    fun onDeleteDiscussionCommentConfirmed() {
        deleteDiscussionComment()
    }

    /**
     * Screen names are built from one prefix, giving "discussion.thread" and
     * "discussion.comments".
     */
    companion object {
        private const val ANALYTICS_SCREEN_NAME = "discussion"
        private const val SCREEN_NAME = "$ANALYTICS_SCREEN_NAME.thread"
        private const val SCREEN_NAME_COMMENTS = "$ANALYTICS_SCREEN_NAME.comments"
    }
}
