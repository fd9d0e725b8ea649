/*
 * Holds and drives the state of a screen for creating or editing an event: name, category,
 * location and meeting kind, start time, duration, notes, student assignment and attached files.
 * Construction runs initUiState, which uses the navigation arguments in the SavedStateHandle to
 * choose between edit mode, where the stored event is fetched and copied into state, and create
 * mode, where defaults are filled in. User actions either update EditEventUiState through
 * setState, usually after the form is flagged as changed, or emit one-off events through sendEvent
 * for dialogs and pickers. Loads run on the view model scope, and their results go through
 * handleResult to handler functions.
 */
package co.quarira.mobilemanagebac.events.editing.event.viewModel

import androidx.appcompat.app.ScreenHelpers
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.config.TimeZoneConfigurationManager
import app.editevent.handleCategoriesLoaded
import app.editevent.handleStudentListLoaded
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
import events.editing.EditEventRepository
import events.editing.GetCategoriesFunction
import co.quarira.mobilemanagebac.login.data.executeRequest
import zoom.ZoomPairingUrlFetcher
import java.util.Locale
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import zoom.MeetingLinkType
import zoom.ZoomRepository
import app.editevent.CategoriesLoadedAction
import app.editevent.DefaultAction
import app.editevent.EmptyAction
import app.editevent.EmptyState
import app.editevent.ItemSelectedAction
import app.editevent.LoadingFlag
import app.editevent.LoadingState
import app.editevent.SetBooleanFlagAction
import app.editevent.SetOfflineUpdate
import app.editevent.SetOtherBooleanFlagAction
import app.editevent.SetTitleUpdate
import app.editevent.StudentListAction
import app.editevent.removeUploadedFile
import co.quarira.mobilemanagebac.data.entity.FileAsset
import zoom.SessionBoundary

/**
 * The initial state describes an empty offline event; its default duration comes from
 * getZoomOption with allDay false, so it agrees with allDay = false. showRalvoNex starts true and
 * is reset by initUiState once the union is known.
 */
class EditEventViewModel(
    rolesManager: UserRoleResolver,
    private val eventRepository: EventRepository,
    private val eventHelper: ActionListUtils,
    internal val resourceManager: ResourceHelper,
    internal val networkRepository: ZoomRepository,
    internal val eventDataSource: EditEventRepository,
    private val gradeRepository: RalvoNexRepository,
    internal val rteManager: RteManager,
    internal val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    internal val studentRepository: SubmissionRepository,
    internal val contentHelper: UriFileHelper,
    internal val fileTypeManager: FileTypeManager,
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<EditEventUiState>(
    initialState = EditEventUiState(
        name = "",
        chosenCategory = null,
        location = "",
        locationKind = MeetingLinkType.OFFLINE,
        notesRte = "",
        rteHost = rteManager.shareHost,
        dateTime = null,
        duration = eventHelper.getZoomOption(resourceManager, false),
        durationDialogList = emptyList(),
        allDay = false,
        notifyViaEmail = false,
        showRalvoNex = true,
        notifyRalvoNex = false,
        errorName = "",
        errorDateTime = "",
        errorLocation = "",
        loading = false,
        showCancelDialog = false,
        wasChanged = false,
        studentList = emptyList(),
        categoryList = emptyList(),
        assets = emptyList()
    )
) {

    internal var isLoading = false

    // Edit mode is detected from the 'config' navigation argument, such as "teacher/classes/edit"
    internal val isEditMode = savedStateHandle.get<String>("config")?.contains("edit") ?: false

    /**
     * An explicit role argument wins over the role the resolver reports; with neither, the role is
     * an empty string.
     */
    internal val role = savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.getRoleName().orEmpty()
    internal val eventId = savedStateHandle.get<String>("KEY_EVENT_ID").orEmpty()
    /**
     * Hyphens become underscores before the union is sent to repositories, so "some-union" becomes
     * "some_union".
     */
    internal val union = savedStateHandle.get<String>("KEY_UNION").orEmpty().replace("-", "_")
    /**
     * KEY_UNION_ID wins, then group_id, then an empty string.
     */
    internal val unionId = savedStateHandle.get<String>("KEY_UNION_ID") ?: savedStateHandle.get<String>("group_id").orEmpty()

    /**
     * The property initializers above run before this block, so initUiState can already read
     * isEditMode, role, eventId, union and unionId.
     */
    init {
        initUiState()
    }

    /**
     * Runs the same setup again, so both edit-mode and create-mode state are rebuilt from the
     * navigation arguments.
     */
    override fun initialize() {
        initUiState()
    }

    /**
     * Shared by the field-change handlers: it first sets wasChanged so the form counts as edited,
     * then runs the given update, if one is given.
     */
    fun onLoadFailed(onHandle: (() -> Unit)? = null) {
        setState(
            currentState.copy(
                wasChanged = true
            )
        )
        onHandle?.invoke()
    }

    /** Same path as system back: asks before discarding unsaved changes. */
    fun onCancel() = sendEvent(LoadingFlag(true))

    fun onAdd() = sendEvent(LoadingState)

    fun onChangeName(name: String) = onLoadFailed(SetTitleUpdate(this, name))

    /**
     * Sends the loaded category list together with the current choice, so the picker can show the
     * current choice.
     */
    fun onCategorySpinnerClicked() = sendEvent(CategoriesLoadedAction(state.categoryList, state.chosenCategory))

    fun onClearZoomMeeting() = onLoadFailed(SetOfflineUpdate(this))

    /**
     * Marks the form as changed before storing the new location text.
     */
    fun onLocationChange(location: String) = onLoadFailed { setState { copy(location = location) } }

    fun onAllDayClicked(allDay: Boolean) = onLoadFailed(SetOtherBooleanFlagAction(this, allDay))

    fun onDateClicked(dateTime: LocalDateTime, field: SessionBoundary) = sendEvent(EmptyAction)

    fun onTimeClicked(dateTime: LocalDateTime, field: SessionBoundary) = sendEvent(DefaultAction)

    /**
     * Passes the current option list and selection; the list depends on allDay and is rebuilt in
     * updateCategories and after an edit-mode load.
     */
    fun onDurationClicked() = sendEvent(ItemSelectedAction(state.durationDialogList, state.duration))

    fun cancelDialogCancelClicked() = setState { copy(showCancelDialog = false) }

    fun cancelDialogDiscardClicked() = sendEvent(EmptyState)

    fun onNotifyViaEmailChanged(checked: Boolean) = onLoadFailed { setState { copy(notifyViaEmail = checked) } }

    fun onNotifyRalvoNex(checked: Boolean) = onLoadFailed(SetBooleanFlagAction(this, checked))

    /**
     * Runs on the view model scope, so the click handler returns at once.
     */
    fun onRemoveUploadedFileClick(file: FileAsset) {
        scope.launch { removeUploadedFile(file) }
    }

    fun onSelectStudentSpinnerClicked() = sendEvent(StudentListAction(state.studentList))

    /** Opens the file picker with its default choices (no options given). */
    fun onUploadFileClick() = sendEvent(app.editevent.SuggestionsAction(null))

    /**
     * Categories are requested with the role, union and unionId taken from navigation arguments.
     */
    private suspend fun loadCategories() {
        val result = executeRequest { GetCategoriesFunction(eventDataSource, role, union, unionId)() }
        handleResult(result, onSuccess = { handleCategoriesLoaded(it) })
    }

    private suspend fun loadStudents() {
        // No students are requested when showRalvoNex is false, which initUiState sets when the
        // union is "groups".
        if (!state.showRalvoNex) {
            return
        }
        val result = executeRequest { gradeRepository.getAllStudents(role, unionId) }
        handleResult(result, onSuccess = { handleStudentListLoaded(it) })
    }

    /**
     * The pairing URL fetch has separate success and error handlers, both built with this view
     * model so they can update its state.
     */
    suspend fun loadLiveEventDetails() {
        executeRequest { ZoomPairingUrlFetcher(networkRepository)() }
            .doOnSuccess(ZoomPairingSuccessHandler(this))
            .doOnError(ZoomPairingErrorHandler(this))
    }

    /**
     * Stores the three error texts and clears loading in one state update.
     */
    fun updateErrorMessages(eventLocationError: String, eventLinkError: String, descriptionError: String) {
        setState(
            currentState.copy(
                errorName = descriptionError,
                errorDateTime = eventLinkError,
                errorLocation = eventLocationError,
                loading = false
            )
        )
    }

    private fun initUiState() {
        // This runs before any load is launched, so loadStudents already sees the right
        // showRalvoNex value.
        setState(
            currentState.copy(
                showRalvoNex = union != "groups",
            )
        )
        if (isEditMode) {
            // Shows the loading flag until the fetched event is copied into state; it is cleared
            // only in the success branch below.
            scope.launch {
                setState(
                    currentState.copy(
                        loading = true,
                    )
                )
                // Categories and students load one after the other before the event is fetched,
                // because the assigned-user matching below reads currentState.studentList.
                loadCategories()
                loadStudents()
                val result = eventRepository.getEvent(role, eventId, union, unionId, EventCategory.EVENT)
                handleResult(result, onSuccess = { event: EventEntity ->
                    val zoomOption = if (event.duration?.toInt() != null) {
                        eventHelper.getZoomOptionByValue(event.duration!!.toInt(), resourceManager)
                    } else {
                        eventHelper.getZoomOption(resourceManager, event.allDay)
                    }

                    // Students already assigned to the event are marked as selected
                    var students = currentState.studentList
                    val eventUsers = event.assignedUsers
                    if (!eventUsers.isNullOrEmpty()) {
                        // A null entry in assignedUsers gives a null id. Students with a listed id
                        // are copied with initialChecked = true, the rest are kept as they are,
                        // and list order does not change. For example, with assigned ids [3] and
                        // students 1, 3 and 5, only student 3 is checked.
                        val assignedIds = eventUsers.map { it?.id }
                        val updatedStudents = mutableListOf<StudentEntity>()
                        for (student in students) {
                            updatedStudents.add(
                                if (assignedIds.contains(student.id)) student.copy(initialChecked = true) else student
                            )
                        }
                        students = updatedStudents
                    }

                    // Unknown location types fall back to offline
                    val locationType = event.locationKind?.uppercase(Locale.ROOT)
                    setState(
                        currentState.copy(
                            name = event.name.orEmpty(),
                            chosenCategory = event.eventCategory,
                            location = event.location.orEmpty(),
                            locationKind = MeetingLinkType.values().firstOrNull { it.name == locationType }
                                ?: MeetingLinkType.OFFLINE,
                            notesRte = event.notes.orEmpty(),
                            dateTime = event.startAt,
                            duration = zoomOption,
                            durationDialogList = eventHelper.getCategories(resourceManager, event.allDay),
                            allDay = event.allDay,
                            notifyRalvoNex = !event.assignedUsers.isNullOrEmpty(),
                            loading = false,
                            studentList = students,
                            assets = event.assets ?: emptyList()
                        )
                    )
                })
            }
        } else {
            // Create mode fills the duration list for the current allDay value, then sets a start
            // time; the loading flag is not set here.
            updateCategories()
            // Default event time is derived from the current time in the configured time zone
            val now = LocalDateTime.now(timeZoneConfigurationManager.getTimeZone())
            setState(
                currentState.copy(dateTime = now.plusMinutes(ScreenHelpers.minutesToNextHalfHour(now.minute)))
            )
            // Categories and students load in two separate coroutines, so neither waits for the
            // other, unlike edit mode.
            scope.launch {
                loadCategories()
            }
            scope.launch {
                loadStudents()
            }
        }
    }

    /**
     * Rebuilds the duration choices from the current allDay value, leaving the chosen duration
     * unchanged.
     */
    private fun updateCategories() {
        setState(
            currentState.copy(
                durationDialogList = eventHelper.getCategories(resourceManager, currentState.allDay)
            )
        )
    }
}
