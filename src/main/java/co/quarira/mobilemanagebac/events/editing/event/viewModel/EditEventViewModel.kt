package co.quarira.mobilemanagebac.events.editing.event.viewModel

import androidx.appcompat.app.b0_2
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.config.TimeZoneConfigurationManager
import app.editevent.CategoriesLoadedHandler
import app.editevent.StudentListLoadedHandler
import app.editevent.ZoomPairingErrorHandler
import app.editevent.ZoomPairingSuccessHandler
import app.event2.EventCategory
import app.event2.EventRepository
import app.events.students.RalvoNexRepository
import files.FileTypeManager
import app.network.UriFileHelper
import app.submission2.SubmissionRepository
import app.ui2.ResourceHelper
import app.ui2.RteManager
import app.ui2.UserRoleResolver
import app.utils.ActionListUtils
import co.quarira.mobilemanagebac.eventScreen.domain.dto.EventEntity
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import com.google.gson.internal.o_2
import events.editing.EditEventRepository
import java.util.Locale
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime as g_2
import zoom.MeetingLinkType
import zoom.ZoomRepository

class EditEventViewModel(
    rolesManager: UserRoleResolver,
    private val eventRepository: EventRepository,
    private val eventHelper: ActionListUtils,
    internal val resourceManager: ResourceHelper,
    internal val networkRepository: ZoomRepository,
    internal val eventDataSource: EditEventRepository,
    private val gradeRepository: RalvoNexRepository,
    internal val rteManager: RteManager,
    private val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    internal val studentRepository: SubmissionRepository,
    internal val contentHelper: UriFileHelper,
    private val analyticsTracker4: FileTypeManager,
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<EditEventUiState>(
    initialState = EditEventUiState(
        description = "",
        category = null,
        eventLocation = "",
        eventLocationType = MeetingLinkType.OFFLINE,
        eventLink = "",
        eventLinkToView = rteManager.getShareHost(),
        eventTime = null,
        zoomOption = eventHelper.getZoomOption(resourceManager, false),
        categories = emptyList(),
        isOnline = false,
        isTimePickerOpen = false,
        isRalvoNexAvailable = true,
        isRalvoNexEnabled = false,
        errorMessageDescription = "",
        errorMessageEventLocation = "",
        errorMessageEventLink = "",
        isLoading = false,
        isCategoryPickerOpen = false,
        errorOccurred = false,
        students = emptyList(),
        fileList = emptyList(),
        fileAssets = emptyList()
    )
) {

    internal var isLoading = false

    // Edit mode is detected from the 'config' navigation argument
    internal val isEditMode = savedStateHandle.get<String>("config")?.startsWith("edit") ?: false

    // A role passed in the arguments wins over the resolver; a null role from both becomes empty.
    internal val role = savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.getRole().orEmpty()
    internal val eventId = savedStateHandle.get<String>("KEY_EVENT_ID").orEmpty()
    // Hyphens become underscores, e.g. "a-b" becomes "a_b"; a missing argument gives an empty
    // string.
    internal val union = savedStateHandle.get<String>("KEY_UNION").orEmpty().replace("-", "_")
    // Falls back to the "group_id" argument, then to an empty string when neither is present.
    internal val unionId = savedStateHandle.get<String>("KEY_UNION_ID") ?: savedStateHandle.get<String>("group_id").orEmpty()

    // Runs once on creation; initialize repeats the same setup, so each call resets
    // differentiation availability and reloads data.
    init {
        initUiState()
    }

    override fun initialize() {
        initUiState()
    }

    // The error flag is set before the callback runs, so the callback sees the failed state.
    fun onLoadFailed(onHandle: (() -> Unit)? = null) {
        setState(
            currentState.copy(
                errorOccurred = true
            )
        )
        onHandle?.invoke()
    }

    private suspend fun loadCategories() {
        val result = eventDataSource.getCategories(role, union, unionId)
        handleResult(result, onSuccess = CategoriesLoadedHandler(this, null))
    }

    private suspend fun loadStudents() {
        // Reads the live state value, so this depends on initUiState having set availability
        // first.
        if (!state.value.isRalvoNexAvailable) {
            return
        }
        val result = gradeRepository.getStudentList(role, unionId)
        handleResult(result, onSuccess = StudentListLoadedHandler(this, null))
    }

    suspend fun loadLiveEventDetails() {
        networkRepository.getPairingUrl()
            .onSuccess(ZoomPairingSuccessHandler(this, null))
            .onFailure(ZoomPairingErrorHandler(this, null))
    }

    // Also clears the loading flag, so showing validation errors ends any loading indicator.
    fun updateErrorMessages(eventLocationError: String, eventLinkError: String, descriptionError: String) {
        setState(
            currentState.copy(
                errorMessageDescription = descriptionError,
                errorMessageEventLocation = eventLocationError,
                errorMessageEventLink = eventLinkError,
                isLoading = false
            )
        )
    }

    private fun initUiState() {
        // Must run before any load, because loadStudents reads this flag and skips the request
        // when the union is "groups".
        setState(
            currentState.copy(
                isRalvoNexAvailable = union != "groups",
            )
        )
        if (isEditMode) {
            scope.launch {
                setState(
                    currentState.copy(
                        isLoading = true,
                    )
                )
                // In edit mode categories and students are awaited in order before the event is
                // fetched, so the student list is already filled when assigned users are marked
                // below.
                loadCategories()
                // When differentiation is unavailable this returns without a request and the
                // student list stays empty.
                loadStudents()
                val result = eventRepository.getEvent(role, eventId, union, unionId, EventCategory.EVENT)
                handleResult(result, onSuccess = { event: EventEntity ->
                    val zoomOption = if (event.zoomOptionValue?.toInt() != null) {
                        eventHelper.getZoomOptionByValue(event.zoomOptionValue!!.toInt(), resourceManager)
                    } else {
                        eventHelper.getZoomOption(resourceManager, event.isOnline)
                    }

                    // Students already assigned to the event are marked as selected
                    var students = currentState.students
                    val eventUsers = event.eventUsers
                    if (!eventUsers.isNullOrEmpty()) {
                        // Entries may be null, so ids can be null; a student matches only when its
                        // id equals one of these.
                        val assignedIds = eventUsers.map { it?.id }
                        val updatedStudents = mutableListOf<StudentEntity>()
                        // Keeps the loaded order and count; only matching students are copied with
                        // isSelected set.
                        for (student in students) {
                            updatedStudents.add(
                                if (assignedIds.contains(student.id)) student.copy(isSelected = true) else student
                            )
                        }
                        students = updatedStudents
                    }

                    // Unknown location types fall back to offline
                    val locationType = event.locationType?.uppercase(Locale.getDefault())
                    setState(
                        currentState.copy(
                            description = event.description.orEmpty(),
                            category = event.category,
                            eventLocation = event.location.orEmpty(),
                            eventLocationType = MeetingLinkType.values().firstOrNull { it.name == locationType }
                                ?: MeetingLinkType.OFFLINE,
                            eventLink = event.link.orEmpty(),
                            eventTime = event.eventTime,
                            zoomOption = zoomOption,
                            categories = eventHelper.getCategories(resourceManager, event.isOnline),
                            isOnline = event.isOnline,
                            isRalvoNexEnabled = !event.eventUsers.isNullOrEmpty(),
                            isLoading = false,
                            students = students,
                            fileAssets = o_2.J(event.fileAssets ?: emptyList())
                        )
                    )
                })
            }
        } else {
            // Uses the current isOnline, which is false in the initial state, so the offline
            // category list is shown first.
            updateCategories()
            // Default event time is derived from the current time in the configured time zone
            val now = g_2.now(timeZoneConfigurationManager.getTimeZone())
            setState(
                currentState.copy(eventTime = now.T(b0_2.A(now.c.c)))
            )
            // Categories and students load in separate coroutines, so in create mode they run
            // independently and either may finish first.
            scope.launch {
                loadCategories()
            }
            scope.launch {
                loadStudents()
            }
        }
    }

    private fun updateCategories() {
        setState(
            currentState.copy(
                categories = eventHelper.getCategories(resourceManager, currentState.isOnline)
            )
        )
    }
}
