/*
 * Backs the overview screen of one union, such as a class, group, year group or pa. The union key
 * and role come from saved state, and together with the base class's unionId they drive the menu
 * request, the analytics route and the join, leave and navigation calls. Menu items, actions and
 * banners are handled by separate lambdas that receive this ViewModel and report back through its
 * shared flows. Two coroutines start at construction: one listens for action items, and one
 * re-runs menu handling on the cached menuEntities whenever the unread chat count changes.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.viewModel

import app.analytics.AmplitudeLogger
import android.net.Uri
import androidx.appcompat.app.ScreenHelpers
import androidx.lifecycle.SavedStateHandle
import app.basevm.ActionsViewModel
import app.chatactions.ChatManager
import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import app.event2.EventMapper
import app.event2.EventRepository
import overview.observers.ActionResultHandler
import overview.continuations.ActionItemsListenerAction
import overview.continuations.HandleMenuItemsSuspendLambda
import overview.continuations.LoadDataSuspendLambda
import overview.continuations.LeaveSuspendLambda
import overview.continuations.CloseStartChatBannerLambda
import overview.continuations.DisableChatLambda
import overview.continuations.EnableChatClickAction
import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import menu.repository.IconsRepository
import menu.repository.UnionMenuRepository
import navigation2.LorvoTraNavigator
import app.network.NativeComponentsRepository
import secure.prefs.SecurePrefs
import app.overview.data.OverviewRepositoryProvider
import app.submission3.SubmissionUploadManager
import app.ui2.ResourceHelper
import app.ui2.UserRoleResolver

/**
 * The first SavedStateHandle supplies the role and union keys, and the second is passed to the
 * base class.
 */
class OverviewViewModel(
    savedStateHandle: SavedStateHandle,
    handle: SavedStateHandle,
    componentsRepository: NativeComponentsRepository,
    internal val overviewRepository: OverviewRepositoryProvider,
    internal val eventRepository: EventRepository,
    private val unionRepository: UnionMenuRepository,
    private val rolesManager: UserRoleResolver,
    iconsRepository: IconsRepository,
    private val submissionUploadManager: SubmissionUploadManager,
    private val mbSharedPreferences: SecurePrefs,
    internal val uiEventRepository: EventMapper,
    internal val resourceManager: ResourceHelper,
    internal val chatManager: ChatManager,
    private val menuIdRouter: LorvoTraNavigator,
) : ActionsViewModel(handle, iconsRepository, componentsRepository) {

    /**
     * Falls back from the saved argument to the resolver, and then to "" when both are null.
     */
    internal val role: String = savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.getRoleName() ?: ""
    /**
     * Hyphens become underscores, so "year-groups" is stored as "year_groups", which is the form
     * getOverviewRoute matches.
     */
    internal val union: String = savedStateHandle.get<String>("KEY_UNION").orEmpty().replace("-", "_")

    /**
     * Each public val is the mutable flow object itself. These shared flows have no replay, so a
     * value emitted while nothing is collecting is dropped.
     */
    private val _eventFlow = MutableSharedFlow<Any>()
    val eventFlow = _eventFlow
    private val _selectionFlow = MutableStateFlow<Any?>(null)
    val selectionFlow = _selectionFlow
    private val _refreshFlow = MutableSharedFlow<Any>()
    val refreshFlow = _refreshFlow
    private val _navigationFlow = MutableSharedFlow<Any>()
    val navigationFlow = _navigationFlow
    private val _joinFlow = MutableSharedFlow<Any>()
    val joinFlow = _joinFlow
    private val _leaveFlow = MutableSharedFlow<Any>()
    val leaveFlow = _leaveFlow
    private val _editFlow = MutableSharedFlow<Any>()
    val editFlow = _editFlow
    private val _chatFlow = MutableSharedFlow<Any>()
    val chatFlow = _chatFlow
    private val _dismissFlow = MutableSharedFlow<Any>()
    val dismissFlow = _dismissFlow
    /**
     * Both state flows start at false and hold their latest value for new collectors.
     */
    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow = _loadingFlow
    private val _progressFlow = MutableStateFlow(false)
    val progressFlow = _progressFlow
    private val _errorFlow = MutableSharedFlow<Any>()
    val errorFlow = _errorFlow
    private val _openUrlFlow = MutableSharedFlow<Any>()
    val openUrlFlow = _openUrlFlow
    private val _toastFlow = MutableSharedFlow<Any>()
    val toastFlow = _toastFlow

    /**
     * Stays null until menu handling stores a list, and registerNewMessages does nothing while it
     * is null.
     */
    internal var menuEntities: List<MenuEntity>? = null
    var selectedMenuId: Int? = null
    /**
     * uploadFileToServer reads this, and it does nothing while this is null or has no dropboxId.
     */
    var selectedUnit: UpcomingEntity? = null

    init {
        launchSafely {
            ActionItemsListenerAction(this@OverviewViewModel)()
        }
        // Runs in its own coroutine because collect only returns when the chat count flow
        // completes.
        launchSafely {
            registerNewMessages()
        }
    }

    /**
     * Re-counts the chat badge of the menu whenever the unread chat count changes.
     */
    private suspend fun registerNewMessages() {
        chatManager.unreadChatsCount.collect {
            // The emitted count is not read here; each emission re-runs menu handling on the
            // cached list.
            menuEntities?.let { items -> HandleMenuItemsSuspendLambda(this).invoke(items) }
        }
    }

    /**
     * Takes the chat room id from the last URL path segment, so "/chats/42" gives 42. Returns null
     * without a request when the URL is missing, has no segments or ends in a non-number.
     * selectedMenuId is set before the request, so it keeps the id even if the request fails. The
     * result is the room's unread count only on NetworkResult.Success.
     */
    internal suspend fun fetchMenuActionDetails(menuEntity: MenuEntity): Int? {
        val id = menuEntity.url?.let { Uri.parse(it).pathSegments }?.lastOrNull()?.toIntOrNull() ?: return null
        selectedMenuId = id
        val result = chatManager.chatRepository.getChatRoom(id)
        return if (result is NetworkResult.Success) result.data.unreadMessagesCount else null
    }

    /**
     * Only a successful menu result is passed on to menu handling; a failure leaves menuEntities
     * unchanged.
     */
    internal suspend fun loadOverview() {
        unionRepository.getMenu(
            bearerToken = role,
            locale = union,
            classId = unionId
        ).doOnSuccess { HandleMenuItemsSuspendLambda(this).invoke(it) }
    }

    /**
     * Emits nothing when the status is not SUCCESS, or when it is SUCCESS but the data is null.
     */
    internal suspend fun emitIfSuccess(result: GeneralResult<*>, flow: MutableSharedFlow<Any>) {
        if (result.status == GeneralResult.ResultStatus.SUCCESS) result.data?.let { flow.emit(it) }
    }

    /**
     * For a union that getOverviewRoute does not know, the logged screen name is "".
     */
    override fun logEnterScreen() {
        analyticsTracker.logEnterScreenName(getOverviewRoute())
    }

    /**
     * Requests the available actions and then runs the data load, passing true to it.
     */
    fun onStart() {
        loadAvailableActions()
        launchSafely {
            LoadDataSuspendLambda(true, this@OverviewViewModel).invoke()
        }
    }

    /**
     * Works on a copy of the actions. Null entries are kept, because their id check is false.
     */
    override fun getActionItems(): List<DialogItemEntity<ActionItemResponse>> {
        val data = availableActions.value.data?.toMutableList() ?: mutableListOf()
        data.removeIf { item ->
            // Hides the chat action when it has no url
            item?.id == "open_chat" && item.url.isNullOrEmpty()
        }
        return ScreenHelpers.toDialogItems(data, iconsRepository)
    }

    /**
     * When the URL is "open_chat" and the user can still join, only the restricted-chat dialog is
     * shown. Otherwise the navigator's result is emitted on openUrlFlow. Returns true only when
     * the navigator returns null, and false in every other case.
     */
    fun handleOpenUrl(url: String?): Boolean {
        if (url == "open_chat" && canJoin()) {
            launchSafely { showChatRestrictedDialog() }
        } else {
            val args = listOf("KEY_ROLE" to role, "KEY_UNION" to union, "KEY_UNION_ID" to unionId)
            menuIdRouter.navigateToAssessmentCharts(url, args)?.also {
                launchSafely { _openUrlFlow.emit(it) }
            } ?: return true
        }
        return false
    }

    fun getOverviewRoute(): String {
        // Makes "year_groups", the form that union takes after the replacement above.
        val beldaRen = "year-groups".replace("-", "_")
        // For example "classes" gives "class.overview" and "year_groups" gives
        // "yeargroup.overview". The else branch returns "" directly, so no ".overview" suffix is
        // added.
        return when (union) {
            "classes" -> "class"
            "groups" -> "group"
            "ib", beldaRen -> "yeargroup"
            "pa" -> "pa"
            else -> return ""
        } + ".overview"
    }

    /**
     * True only for "classes" or "groups" unions whose available actions include one of the four
     * join ids. If the actions have not loaded yet, the list is empty and the result is false.
     */
    fun canJoin(): Boolean {
        val actionIds = availableActions.value.data ?: emptyList()
        val isJoinId = actionIds.any {
            it?.id == "join_year_group" || it?.id == "join_class" || it?.id == "join_group" || it?.id == "join_pa"
        }
        return (union == "classes" || union == "groups") && isJoinId
    }

    /**
     * The unionId parameter shadows the base class's property and is what gets sent.
     * refreshFunction receives true only for a SUCCESS result whose data is exactly true.
     */
    fun join(unionId: String?, refreshFunction: (Boolean) -> Unit) {
        analyticsTracker.logTriggerActionForScreen(
            getOverviewRoute(),
            ActionType.JOIN
        )
        launchSafely {
            overviewRepository.join(unionId, union, role).also {
                if (it.status == GeneralResult.ResultStatus.SUCCESS) refreshFunction(it.data == true)
                else refreshFunction(false)
            }
        }
    }

    /**
     * Logs the leave trigger before the request, so the event is recorded even when leaving fails.
     */
    internal fun leave(unitId: String?, handler: ActionResultHandler) {
        analyticsTracker.logTriggerActionForScreen(
            getOverviewRoute(),
            ActionType.LEAVE
        )
        launchSafely { LeaveSuspendLambda(this@OverviewViewModel, unitId, handler).invoke() }
    }

    /**
     * Tells a user who may still join that the chat opens only to members: the title and message
     * go to [joinFlow], whose dialog offers to join.
     */
    internal suspend fun showChatRestrictedDialog() {
        joinFlow.emit(
            resourceManager.getString(R.string.chat_restricted_title) to
                resourceManager.getString(R.string.chat_restricted_message)
        )
    }

    /** Runs an overview action (start chat, open an upcoming item) in the guarded scope. */
    fun launchAction(action: suspend () -> Unit) = launchSafely { action() }

    /** The create-chat dialog was confirmed: creates the union's chat and opens it. */
    internal suspend fun onDialogConfirmed() = EnableChatClickAction(this)()

    /** Asks whether to turn the start-chat banner off for this union (see [disable]). */
    internal suspend fun closeStartChatBanner() = CloseStartChatBannerLambda(this).invoke()

    /** Turns the start-chat banner off for this union. */
    fun disable() {
        launchSafely { DisableChatLambda(this@OverviewViewModel).invoke() }
    }

    /**
     * Uploads the picked files as submissions of [selectedUnit], then opens the item; nothing is
     * done when no item with a dropbox is selected.
     */
    fun uploadFileToServer(fileUris: List<Uri>) {
        launchSafely {
            val entity = selectedUnit ?: return@launchSafely
            val dropboxId = entity.dropboxId ?: return@launchSafely
            // Uses -1 when no user id is stored.
            val userId = mbSharedPreferences.getInt("user_id", -1)
            // Makes one upload call per URI, in list order.
            fileUris.forEach { uri ->
                submissionUploadManager.uploadSubmissionFile(uri, entity.name, dropboxId, userId)
            }
            // Navigates even when fileUris is empty, as long as the item has a URL.
            entity.url?.let { leaveFlow.emit(NavigateToUrl(it)) }
        }
    }

    /**
     * Matches the identifier against action names, so "chat.start" logs CHAT_START; an unknown
     * identifier logs nothing.
     */
    fun logTriggerAction(identifier: String) {
        ActionType.values().firstOrNull { it.getActionName() == identifier }
            ?.let { analyticsTracker.logTriggerActionForScreen(getOverviewRoute(), it) }
    }

    // Trigger actions reported to Amplitude analytics from this ViewModel.
    enum class ActionType(
        private val actionName: String,
    ) : AmplitudeLogger.TriggerAction {

        LEAVE("leave"),
        JOIN("join"),
        EDIT_SETTINGS("edit.settings"),
        CHAT_START("chat.start"),
        CREATE_UNIT("unit.create"),
        CREATE_TASK("task.create"),
        ADD_ONLINE_LESSON("online_lesson.add"),
        CREATE_DISCUSSION("discussion.create"),
        ADD_DEADLINE("deadline.add"),
        ADD_EVENT("event.add"),
        ADD_CAS("cas.add"),
        ADD_CA("ca.add"),
        ADD_SL("sl.add"),
        ADD_TOK("tok.add"),
        ADD_PBL("pbl.add");

        override fun getActionName(): String = actionName
    }

}
