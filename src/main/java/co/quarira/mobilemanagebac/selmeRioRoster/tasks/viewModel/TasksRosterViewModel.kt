/*
 * Drives a paged task list for one role and class. The pagination manager fetches pages of 20
 * through fetchTasksPage, replaces the list on page 1 and appends later pages, with globalLoading
 * set around each fetch. Parents query event tasks with date bounds in the configured time zone,
 * while other roles query class tasks with the chosen term's id. On resume, checkItemSuspendLambda
 * either re-reads one selected task or compares the recorded total count to decide whether to
 * reload.
 */
package co.quarira.mobilemanagebac.selmeRioRoster.tasks.viewModel

import androidx.appcompat.app.ScreenHelpers
import androidx.lifecycle.SavedStateHandle
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.data.TaskItem
import app.garvora.GarvoRaViewModel
import app.config.TimeZoneConfigurationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import app.event2.EventRepository
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.NativeComponentsRepository
import org.threeten.bp.ZonedDateTime
import app.overview.data.OverviewRepositoryProvider
import app.lorvodex.coroutines.ComposePaginationManager
import secure.prefs.SecurePrefs
import co.quarira.mobilemanagebac.login.data.executeRequest
import meta.ClassesMeta
import obvato.getGenericEventTasksContinuation
import obvato.getTasksContinuation
import menu.repository.IconsRepository
import retrofit2.HttpException
import zensanor.TasksRosterUiState
import app.submission3.SubmissionUploadManager
import obvato.TaskFilter
import obvato.ObvaToRepository
import app.ui2.DateFormats
import app.ui2.ResourceHelper
import app.ui2.UserRoleResolver
import android.net.Uri
import androidx.core.os.bundleOf
import app.event2.OnlineAssessmentLinkFetcher
import app.route.ErrorMessage
import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.R
import zensanor.BundleArgs
import zensanor.EmptyEvent
import zensanor.NoArgsEvent
import zensanor.TaskEvent
import zensanor.TaskIndexEvent

@HiltViewModel
class TasksRosterViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    iconsRepository: IconsRepository,
    nativeComponentsRepository: NativeComponentsRepository,
    val rolesManager: UserRoleResolver,
    val eventRepository: EventRepository,
    dataRepository: OverviewRepositoryProvider,
    val taskRepository: ObvaToRepository,
    val mbSharedPreferences: SecurePrefs,
    val resourceManager: ResourceHelper,
    val submissionUploadManager: SubmissionUploadManager,
    val timeZoneConfigurationManager: TimeZoneConfigurationManager,
) : GarvoRaViewModel<TasksRosterUiState>(TasksRosterUiState(), savedStateHandle, iconsRepository, nativeComponentsRepository) {

    val dataRepository: OverviewRepositoryProvider = dataRepository

    /**
     * The role comes from the saved arguments, else from the resolver; it is empty when neither
     * has one.
     */
    internal val roleName = savedStateHandle.get<String>(KEY_ROLE) ?: rolesManager.getRoleName().orEmpty()
    /**
     * Hyphens become underscores before the name reaches the repository, so "a-b" becomes "a_b"; a
     * missing value becomes empty.
     */
    internal val unionName = savedStateHandle.get<String>(KEY_UNION).orEmpty().replace("-", "_")
    private val unionId = savedStateHandle.get<String>(KEY_UNION_ID).orEmpty()

    /**
     * The arguments are, in order: a start hook that raises globalLoading, a page loader, and a
     * supplier of the loaded item count. The loader clears globalLoading after the fetch whether
     * or not it succeeded.
     */
    internal val pagingHelper = ComposePaginationManager(
        scope,
        { state = state.copy(globalLoading = true) },
        { page: Int -> scope.launch {
            fetchTasksPage(page).doOnSuccess { (items, _) ->
                val isFirstPage = page == 1
                // Page 1 replaces the list, so a refresh or mode change drops old rows; later
                // pages append, so 20 rows plus page 2's 20 rows give 40.
                state = state.copy(itemList = if (isFirstPage) items else state.itemList + items)
            }
            state = state.copy(globalLoading = false)
        } },
        { state.itemList.size },
    )

    /**
     * Holds the total task count recorded by updateAllTasksQuantityJob; -1 means no count is
     * recorded, and the resume check skips the reload.
     */
    var focusedIndex = -1
    /**
     * This value is passed to getTask as the task to re-read on resume, and only when
     * removalIndex, the list position to update, is also set.
     */
    var selectedIndex: Int? = null
    /**
     * Uploads go to this task's dropbox; uploadSubmissionFilesJob does nothing while it is null.
     */
    var selectedTask: TaskItem? = null
    var removalIndex: Int? = null

    init {
        scope.launch { pagingHelper.loadNextPage(1) }
    }

    private suspend fun loadTasks(pageNumber: Int, globalLoading: Int) {
        val result = taskRepository.getTask(roleName, unionName, unionId, pageNumber)
        // Replaces the item at the given position with the freshly loaded one
        result.doOnSuccess { task ->
            val list = state.itemList.toMutableList()
            list[globalLoading] = task
            state = state.copy(itemList = list)
        }
    }

    private suspend fun removeTaskOnDelete(throwable: Throwable, deletePosition: Int) {
        state = state.copy(globalLoading = false)
        // Loading is cleared for every failure, but only an HTTP 404 counts as the task being
        // gone; any other failure leaves the list and the selection as they were.
        val isTaskDeleted = (throwable as? HttpException)?.code() == 404
        if (!isTaskDeleted) return
        delay(100)
        val list = state.itemList.toMutableList()
        // deletePosition must still be a valid index into the current list, or removeAt throws.
        list.removeAt(deletePosition)
        state = state.copy(itemList = list)
        selectedIndex = null
        removalIndex = null
    }

    /** A tap on a task opens it. */
    fun onItemClick(item: TaskItem, index: Int) = sendEvent(TaskEvent(item))

    /** Opens the new-task form for this class. */
    fun onAddNewTaskClicked() = sendEvent(
        BundleArgs(
            bundleOf(
                "config" to "teacher/classes/new",
                "KEY_ROLE" to roleName,
                "KEY_UNION" to unionName,
                "KEY_UNION_ID" to unionId
            )
        )
    )

    fun onFilterClicked() = sendEvent(NoArgsEvent)

    /** The list reports the position it scrolled to; the next page loads near the end. */
    fun onScrollList(index: Int) = pagingHelper.setCurrentPage(index)

    /** Pull-to-refresh reloads the actions and the list from page one. */
    fun onRefresh() {
        loadAvailableActions()
        pagingHelper.loadNextPage(1)
    }

    /** A tap on a task's action button; the fragment decides by the action's id. */
    fun onTaskActionClicked(item: TaskItem, index: Int) = sendEvent(TaskIndexEvent(item, index))

    /** Opens the upcoming/completed chooser. */
    fun onTaskModeClicked() = sendEvent(EmptyEvent)

    /** A new mode lists other tasks, so the list reloads from page one. */
    fun onTaskModeChanged(taskMode: TaskFilter) {
        // The mode is stored before the reload because fetchTasksPage reads state.taskMode for its
        // dates and sort order.
        setState(state.copy(taskMode = taskMode))
        pagingHelper.loadNextPage(1)
    }

    /** Remembers the total task count, so a later check can tell that tasks were added. */
    internal suspend fun updateAllTasksQuantityJob() {
        // Only the metadata of page 1 is used; a missing meta records 0 rather than -1, so the
        // resume check still runs.
        fetchTasksPage(1).doOnSuccess { (_, meta) -> focusedIndex = meta?.totalCount ?: 0 }
    }

    /**
     * Run on resume: a task picked for an action is read again (it is replaced in the list, or
     * removed when it is gone); otherwise, after a task was created, the list reloads once the
     * total count changed.
     */
    internal suspend fun checkItemSuspendLambda() {
        val taskId = selectedIndex
        val index = removalIndex
        // Both values must be set. On success the row at index is overwritten; on failure
        // removeTaskOnDelete drops the row only for a 404.
        if (taskId != null && index != null) {
            taskRepository.getTask(roleName, unionName, unionId, taskId)
                .doOnSuccess { task ->
                    state = state.copy(itemList = state.itemList.toMutableList().also { it[index] = task })
                }
                .doOnFailure { error, _ -> removeTaskOnDelete(error, index) }
        } else if (focusedIndex != -1) {
            // Suppose 12 is recorded and page 1 now reports 13: the count resets to -1 and the
            // list reloads once. If the totals match, 12 stays, so the next resume checks again.
            fetchTasksPage(1).doOnSuccess { (_, meta) ->
                if ((meta?.totalCount ?: 0) != focusedIndex) {
                    focusedIndex = -1
                    pagingHelper.loadNextPage(1)
                }
            }
        }
    }

    /** Opens the online assessment of [item]; tasks without one do nothing. */
    internal suspend fun openAssessPrepJob(item: TaskItem) {
        item.onlineAssessmentId?.let { id ->
            executeRequest(OnlineAssessmentLinkFetcher(eventRepository, roleName, id))
                .doOnSuccess { url -> sendEvent(NavigateToUrl(url)) }
        }
    }

    /** Uploads the picked files to the selected task's dropbox, then opens the task. */
    internal suspend fun uploadSubmissionFilesJob(uris: List<Uri>) {
        val task = selectedTask ?: return
        val dropboxId = task.dropboxId ?: return
        // When no user id is stored, -1 is sent as the student id.
        val userId = mbSharedPreferences.getInt("user_id", -1)
        sendEvent(ErrorMessage(resourceManager.getString(R.string.uploading)))
        // Each uri is passed in order; a task without a name uses the current time in milliseconds
        // as its event name.
        uris.forEach { uri ->
            submissionUploadManager.uploadSubmissionFile(
                uri = uri,
                eventName = task.name ?: System.currentTimeMillis().toString(),
                dropboxId = dropboxId,
                studentId = userId
            )
        }
        task.url?.let { sendEvent(NavigateToUrl(it)) }
    }

    override fun onActionsChanged() {
        pagingHelper.loadNextPage(1)
    }

    /**
     * The body runs inside executeRequest, so a failure comes back as a NetworkResult. The pair
     * holds the page's items and the optional paging metadata.
     */
    internal suspend fun fetchTasksPage(page: Int): NetworkResult<Pair<List<TaskItem>, ClassesMeta?>> = executeRequest {
        if (rolesManager.isParent()) {
            val mode = state.taskMode
            val selectedTerm = state.filterState.chosenTerm
            val tz = timeZoneConfigurationManager.getTimeZone()
            val now = ZonedDateTime.now(tz)
            // When a term is chosen, the term helper sets the start and may return null. Without a
            // term, UPCOMING starts now and other modes have no start bound.
            val startDate = if (selectedTerm != null) {
                ScreenHelpers.taskQueryStart(mode, selectedTerm, now, tz)?.let { DateFormats.serverDateTimeFormatter.format(it) }
            } else if (mode == TaskFilter.UPCOMING) {
                DateFormats.serverDateTimeFormatter.format(now)
            } else null
            val endNow = ZonedDateTime.now(tz)
            // This mirrors the start: with no term, COMPLETED ends now. Null bounds are sent as
            // empty strings.
            val endDate = if (selectedTerm != null) {
                ScreenHelpers.taskQueryEnd(mode, selectedTerm, endNow, tz)?.let { DateFormats.serverDateTimeFormatter.format(it) }
            } else if (mode == TaskFilter.COMPLETED) {
                DateFormats.serverDateTimeFormatter.format(endNow)
            } else null
            taskRepository.getGenericEventTasksContinuation(
                role = roleName,
                groupId = unionId,
                page = page,
                orderDirectionValue = mode.sortOrder,
                perPage = 20,
                startTime = startDate.orEmpty(),
                endTime = endDate.orEmpty()
            )
        } else {
            val mode = state.taskMode
            val selectedTerm = state.filterState.chosenTerm
            val termId = selectedTerm?.id
            // This branch uses the device's default zone, unlike the parent branch, and the chosen
            // term limits results only through courseID.
            val now = ZonedDateTime.now()
            val nowStr = DateFormats.serverDateTimeFormatter.format(now)
            // For example, UPCOMING sends startTime = now with an empty endTime, and COMPLETED
            // does the reverse.
            val startDate: String? = if (mode == TaskFilter.UPCOMING) nowStr else null
            val endDate: String? = if (mode == TaskFilter.COMPLETED) nowStr else null
            taskRepository.getTasksContinuation(
                role = roleName,
                union = unionName,
                unionId = unionId,
                page = page,
                perPage = 20,
                orderDirectionValue = mode.sortOrder,
                startTime = startDate.orEmpty(),
                endTime = endDate.orEmpty(),
                courseID = termId
            )
        }
    }

    companion object {
        /**
         * These are the saved-state keys for the role and class arguments; onAddNewTaskClicked
         * writes the same strings as literals.
         */
        private const val KEY_ROLE = "KEY_ROLE"
        private const val KEY_UNION = "KEY_UNION"
        private const val KEY_UNION_ID = "KEY_UNION_ID"
    }
}
