/*
 * Loads upcoming events up to two days ahead, turns them into group-header and event rows, and
 * handles taps on a row or on its action. The page type from saved state picks which repository
 * call runs and, unless a scanned coursework uri was passed, the title. loadData keeps the mapped
 * UpcomingEntity values in upcomingEntities, and the click handlers find entities there by id. A
 * dropbox action stores its entity in upcomingEntity, which uploadSubmissionFile reads, so an
 * upload does nothing until such an action has been tapped.
 */
package co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.viewModel

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.config.TimeZoneConfigurationManager
import quickadd2.BlockingMode
import app.event2.EventMapper as EventMapper2
import events.OpenFilePickerEvent
import events.ReturnToQuickAddEvent
import app.route.ErrorMessage2
import app.route.NavigateToUrl
import app.route.StringResource
import app.submission3.SubmissionUploadManager
import app.task.action.LessonActionType
import app.ui2.DateFormats
import app.ui2.ResourceHelper
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.StringUiData
import co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.ui.JoinEvdeRelAndSubmitCourseworkItem
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.toUpcomingEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import quickadd.joinlesson.JoinEvdeRelAndSubmitCourseworkRepository
import quickadd.joinlesson.EventMapper
import secure.prefs.SecurePrefs
import org.threeten.bp.LocalDate

class JoinEvdeRelAndSubmitCourseworkViewModel(
    private val joinEvdeRelAndSubmitCourseworkRepository: JoinEvdeRelAndSubmitCourseworkRepository,
    private val rolesManager: UserRoleResolver,
    private val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    private val eventMapper: EventMapper,
    private val configProvider: EventMapper2,
    private val mbSharedPreferences: SecurePrefs,
    private val submissionUploadManager: SubmissionUploadManager,
    private val resourceManager: ResourceHelper,
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<JoinEvdeRelAndSubmitCourseworkUiState>(JoinEvdeRelAndSubmitCourseworkUiState()) {

    /**
     * When ARG_PAGE is absent the screen behaves as the join-lesson page.
     */
    private val pageType: LessonActionType =
        savedStateHandle.get<LessonActionType>("ARG_PAGE") ?: LessonActionType.JOIN_ONLINE_LESSON

    /**
     * When present, this uri sets the title and is uploaded directly on a dropbox action instead
     * of opening the file picker.
     */
    private val scannedCourseworkUri: Uri? = savedStateHandle.get<Uri>("ARG_SCANNED_COURSEWORK_URI")

    /**
     * Set by onActionClick for a dropbox action; uploadSubmissionFile reads its dropbox id, name
     * and url.
     */
    var upcomingEntity: UpcomingEntity? = null
    /**
     * Replaced on every successful load, so the click handlers see only entities from the latest
     * response.
     */
    var upcomingEntities: List<UpcomingEntity> = emptyList()

    init {
        loadData()
        val title = when {
            // A scanned uri takes precedence over the page type when choosing the title.
            scannedCourseworkUri != null -> StringUiData.Resource(R.string.coursework_submission)
            else -> when (pageType) {
                LessonActionType.JOIN_ONLINE_LESSON -> StringUiData.Resource(R.string.join_online_lesson)
                LessonActionType.SUBMIT_COURSEWORK -> StringUiData.Resource(R.string.submit_coursework)
            }
        }
        setState { copy(title = title) }
    }

    override fun loadData() {
        setState {
            copy(
                loadingType = if (items.isEmpty()) BlockingMode.BLOCKING else BlockingMode.NON_BLOCKING
            )
        }
        scope.launch {
            // Today in the configured time zone plus two days, so a request made on the 10th asks
            // for events up to the 12th, in the server date format.
            val endDate = DateFormats.serverDateFormatter.format(
                LocalDate.now(timeZoneConfigurationManager.getTimeZone()).plusDays(2)
            )
            when (pageType) {
                // A missing role name is sent as an empty string.
                LessonActionType.JOIN_ONLINE_LESSON -> joinEvdeRelAndSubmitCourseworkRepository.getOnlineLessonsToJoin(
                    (rolesManager.roleName ?: ""), endDate
                )

                LessonActionType.SUBMIT_COURSEWORK -> joinEvdeRelAndSubmitCourseworkRepository.getEventsToSubmit(
                    (rolesManager.roleName ?: ""),
                    endDate
                )
            }.processResult { resp ->
                val mEvents = arrayListOf<JoinEvdeRelAndSubmitCourseworkItem>()
                // Null items and items that toUpcomingEntity maps to null are dropped.
                upcomingEntities = (resp.items.orEmpty()).filterNotNull()
                    .mapNotNull { it.toUpcomingEntity(eventMapper.localDateTimeParser, eventMapper.context) }
                // groupBy keeps the order in which groups first appear; a null group name adds no
                // header, so its events follow the previous group's rows.
                upcomingEntities.groupBy { it.groupName }.forEach { (groupName, events) ->
                    groupName?.let { mEvents.add(JoinEvdeRelAndSubmitCourseworkItem.GroupName(it)) }

                    // Prefer the join action, fall back to the dropbox submission action
                    val uiEvents = events.map {
                        // Null is passed as the action when the entity has neither id.
                        eventMapper.toEvent(
                            it,
                            it.actions?.find { action -> action?.id == "start_join" }
                                ?: it.actions?.find { action -> action?.id == "submit_dropbox" }
                        )
                    }
                    uiEvents.forEach { mEvents.add(it) }
                }
                // The whole list is replaced, not merged with earlier rows.
                setState { copy(items = mEvents) }
            }

            // Runs after the request whether or not it succeeded, so the loader is always cleared
            // even when the items are left unchanged; a failure is shown by processResult.
            setState { copy(loadingType = BlockingMode.NONE) }
        }
    }

    fun onEventClick(event: JoinEvdeRelAndSubmitCourseworkItem.Event) {
        // Nothing happens if the entity is missing from the latest load or has no url.
        upcomingEntities.find { it.id == event.id }?.url?.let { sendEvent(NavigateToUrl(it)) }
    }

    /**
     * A dropbox submission remembers the event for the upload and uploads the scanned coursework,
     * or opens the file picker when there is none; any other action opens its url.
     */
    fun onActionClick(event: JoinEvdeRelAndSubmitCourseworkItem.Event) {
        // Rows without an action ignore the tap.
        val action = event.action ?: return
        if (action.id == "submit_dropbox") {
            upcomingEntity = upcomingEntities.find { it.id == event.id }
            // The scanned uri is uploaded as a one-element list; without one, the picker is asked
            // for files instead.
            scannedCourseworkUri?.let { uploadSubmissionFile(listOf(it)) } ?: sendEvent(OpenFilePickerEvent)
        } else {
            sendEvent(NavigateToUrl(action.url))
        }
    }

    // region File upload ---------------------------------------------------------------

    fun uploadSubmissionFile(uris: List<Uri>?) {
        // A null or empty list shows a generic error and starts no upload.
        if (uris.isNullOrEmpty()) {
            sendEvent(ErrorMessage2(resourceManager.getString(R.string.something_went_wrong)))
            return
        }

        scope.launch {
            // Stops with no message when no dropbox action was tapped or the entity has no dropbox
            // id.
            val event = upcomingEntity ?: return@launch
            val dropboxId = event.dropboxId ?: return@launch
            // -1 is passed on when no user id is stored.
            val tagId = mbSharedPreferences.getInt("user_id", -1)

            sendEvent(StringResource(StringUiData.Resource(R.string.uploading)))

            // Each uri uploads in its own coroutine in parallel; awaitAll waits for all of them
            // and rethrows a failure, which skips the navigation below.
            uris.map { uri ->
                async {
                    submissionUploadManager.uploadSubmissionFile(uri, event.name, dropboxId, tagId)
                }
            }.awaitAll()

            // Without a url the uploads still finish, but neither navigation event is sent.
            event.url?.let { url ->
                sendEvent(ReturnToQuickAddEvent)
                sendEvent(NavigateToUrl(url))
            }
        }
    }
}
