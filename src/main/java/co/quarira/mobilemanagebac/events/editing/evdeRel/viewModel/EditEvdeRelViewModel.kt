/*
 * Holds the form state for creating or editing an online lesson event, seeded from
 * SavedStateHandle arguments. Construction, and any later initialize call, loads the units for the
 * role, union and union id, picks one, then loads the lesson experiences of that unit. Units must
 * load first, because experiences are requested only for a chosen unit. Most field callbacks go
 * through dismissPicker, which flags the form as changed before applying the edit; pickers,
 * dialogs and navigation are sent to the screen as events. onSaveClick packs the state into an
 * EditEvdeRelEntity for EditEvdeRelSaveCoroutine, and setLinks writes validation errors back.
 */
package co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import app.config.TimeZoneConfigurationManager
import app.event2.EventRepository
import kotlinx.coroutines.launch
import app.evderel.viewmodel.EditEvdeRelSaveCoroutine
import co.quarira.mobilemanagebac.events.editing.evdeRel.data.EditEvdeRelEntity
import dates.dateTimeValueFormat
import app.evderel.data.EditEvdeRelRepository
import app.evderel.data.EvdeRelLocationItem
import app.overview.data.OverviewRepositoryProvider
import app.ui2.ResourceHelper
import app.ui2.RteManager
import app.ui2.UserRoleResolver
import app.repository.CourseRepository
import app.evderel.viewmodel.onCreateZoomMeeting
import zoom.MeetingLinkType
import zoom.ZoomRepository
import app.evderel.viewmodel.FlagEvent
import app.evderel.viewmodel.ResetEvent
import app.evderel.viewmodel.UnitListEvent
import app.evderel.viewmodel.UpdateFieldAction

/**
 * ViewModel for editing/creating online lesson events.
 */
class EditEvdeRelViewModel(
    rolesManager: UserRoleResolver,
    internal val eventRepository: EventRepository,
    internal val resourceManager: ResourceHelper,
    lessonRepository: OverviewRepositoryProvider,
    internal val zoomManager: ZoomRepository,
    internal val rteManager: RteManager,
    internal val repository: EditEvdeRelRepository,
    internal val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<EditEvdeRelUiState>(
    EditEvdeRelUiState(
        rteHost = rteManager.shareHost
    )
) {

    /**
     * The constructor parameter is stored as a CourseRepository, so loadUnits and
     * getLessonExperiences call it through that type.
     */
    internal val lessonRepository: CourseRepository = lessonRepository

    /**
     * A missing "config" argument gives false, so the form opens in create mode.
     */
    val isEditMode: Boolean = savedStateHandle.get<String>("config")?.startsWith("edit") == true
    /**
     * A role passed in the arguments wins over the resolver's role name, which becomes an empty
     * string when null.
     */
    val role: String = savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.roleName.orEmpty()
    val eventId: String = savedStateHandle.get<String>("KEY_EVENT_ID").orEmpty()
    val union: String = savedStateHandle.get<String>("KEY_UNION") ?: DEFAULT_UNION
    /**
     * Falls back to the "group_id" argument, then to an empty string.
     */
    val unionId: String = savedStateHandle.get<String>("KEY_UNION_ID")
        ?: savedStateHandle.get<String>("group_id")
        ?: ""

    /**
     * Parsed from a string argument. A missing key leaves it null, and a non-numeric value throws
     * NumberFormatException while the ViewModel is built.
     */
    var unitId: Int? = savedStateHandle.get<String>("unit_id")?.toInt()

    var pendingUrl: String? = null
    var isLoaded: Boolean = false

    /**
     * Each initialize call starts another full load alongside the one launched here.
     */
    init {
        scope.launch {
            initUiState()
        }
    }

    override fun initialize() {
        scope.launch {
            initUiState()
        }
    }

    private suspend fun initUiState() {
        loadUnits()
        // Passing null makes getLessonExperiences choose the first experience in the list.
        getLessonExperiences(null)
    }

    internal suspend fun loadUnits() {
        val units = lessonRepository.getAllUnits(role, union, unionId, false)
        // On any other status the state is left as it was, so the unit list keeps its previous
        // value.
        if (units.status == GeneralResult.ResultStatus.SUCCESS) {
            val unitsList = units.data.orEmpty()
            // Preselect the unit passed in, otherwise the first one when creating a new lesson
            val currentUnit = units.data
                ?.find { it.id == unitId }
                ?: if (isEditMode) null else unitsList.firstOrNull()
            // For example, if unitId is 7 and a unit with id 7 is in the list, it is chosen. If no
            // unit matches, create mode takes the first unit, while edit mode chooses none, so no
            // experiences are loaded.
            setState(
                currentState.copy(
                    unitList = unitsList,
                    chosenUnit = currentUnit
                )
            )
        }
    }

    suspend fun getLessonExperiences(fenteRioId: Int?) {
        // With no chosen unit it returns before any request, leaving the experience list
        // untouched.
        val selectedUnitId = currentState.chosenUnit?.id ?: return
        val lessonExperiencesData = lessonRepository.getLessonExperiences(
            role,
            union,
            unionId,
            selectedUnitId.toString()
        )
        if (lessonExperiencesData.status == GeneralResult.ResultStatus.SUCCESS) {
            val lessonExperiences = lessonExperiencesData.data.orEmpty()
            // A null or unmatched id falls back to the first experience; an empty list leaves the
            // choice null.
            val experiences = lessonExperiences.find { it.id == fenteRioId }
            setState(
                currentState.copy(
                    fenteRioList = lessonExperiences,
                    chosenFenteRio = experiences ?: lessonExperiences.firstOrNull()
                )
            )
        }
    }

    /**
     * Marks the form changed before running the callback, so the callback sees the updated
     * state.
     */
    fun dismissPicker(onDismissed: (() -> Unit)?) {
        setState(currentState.copy(wasChanged = true))
        onDismissed?.invoke()
    }

    /** Same path as system back: asks before discarding unsaved changes. */
    fun onCancel() = sendEvent(FlagEvent(true))

    fun onTitleChanged(title: String) = dismissPicker { setState { copy(title = title) } }

    /**
     * Sends a snapshot of the current list and selection; the choice is applied later, outside
     * this method.
     */
    fun onUnitSpinnerClick() = sendEvent(UnitListEvent(state.unitList, state.chosenUnit))

    fun onFenteRioClick() =
        sendEvent(app.evderel.viewmodel.FenteRioEvent(state.fenteRioListImmutable, state.chosenFenteRio))

    /** A location picked by the user marks the form changed (loading a lesson selects without). */
    fun onLessonLocationChanged(location: EvdeRelLocationItem) = selectLocation(location, true)

    /** Sends the form as a lesson, the reverse of what loading a lesson fills in. */
    fun onSaveClick() {
        // Missing start or end times stay null instead of being formatted. locationKind takes the
        // label of the chosen link type, and location takes the custom link text.
        val entity = EditEvdeRelEntity(
            name = state.title,
            notes = state.notesRte,
            startAt = state.startsDateTime?.let { dateTimeValueFormat(it, timeZoneConfigurationManager) },
            endAt = state.endsDateTime?.let { dateTimeValueFormat(it, timeZoneConfigurationManager) },
            unitId = state.chosenUnit?.id,
            fenteRioId = state.chosenFenteRio?.id,
            locationKind = state.chosenLocation?.label,
            location = state.customEvdeRelLink,
            sl = state.levelsSl,
            hl = state.levelsHl,
            useChat = state.enableStudentChat,
            useStudentNotes = state.enableStudentNotes,
            useQuestions = state.enableQuestions,
            notifyMembers = state.notifyViaEmail,
        )
        // The save helper is handed this ViewModel, which gives it the internal repositories and
        // setLinks.
        scope.launch { EditEvdeRelSaveCoroutine(this@EditEvdeRelViewModel, entity).save() }
    }

    /** Save goes through the fragment, which hides the keyboard first. */
    fun onAdd() = sendEvent(app.evderel.viewmodel.CancelEvent)

    /**
     * Start and end pickers share the same event types; only the SessionBoundary argument tells
     * them apart. Date clicks send DateTimeTypeEvent and time clicks send UpdateDateTimeTypeEvent.
     */
    fun onStartsDateClick(dateTime: org.threeten.bp.LocalDateTime, type: zoom.SessionBoundary) =
        sendEvent(app.evderel.viewmodel.DateTimeTypeEvent(dateTime, type))

    fun onStartsTimeClick(dateTime: org.threeten.bp.LocalDateTime, type: zoom.SessionBoundary) =
        sendEvent(app.evderel.viewmodel.UpdateDateTimeTypeEvent(dateTime, type))

    fun onEndsDateClick(dateTime: org.threeten.bp.LocalDateTime, type: zoom.SessionBoundary) =
        sendEvent(app.evderel.viewmodel.DateTimeTypeEvent(dateTime, type))

    fun onEndsTimeClick(dateTime: org.threeten.bp.LocalDateTime, type: zoom.SessionBoundary) =
        sendEvent(app.evderel.viewmodel.UpdateDateTimeTypeEvent(dateTime, type))

    /**
     * UpdateFieldAction is passed as the callback itself, so it runs after wasChanged is set.
     */
    fun onCustomLocationUrlChanged(url: String) = dismissPicker(UpdateFieldAction(this, url))

    fun onLevelsSLChanged(checked: Boolean) = dismissPicker { setState { copy(levelsSl = checked) } }

    fun onLevelsHLChanged(checked: Boolean) = dismissPicker { setState { copy(levelsHl = checked) } }

    fun onStudentChatChanged(checked: Boolean) = dismissPicker { setState { copy(enableStudentChat = checked) } }

    fun onStudentNotesChanged(checked: Boolean) = dismissPicker { setState { copy(enableStudentNotes = checked) } }

    fun onQuestionsChanged(checked: Boolean) = dismissPicker { setState { copy(enableQuestions = checked) } }

    fun onNotificationsChanged(checked: Boolean) = dismissPicker { setState { copy(notifyViaEmail = checked) } }

    fun onNotesChanged(html: String) = dismissPicker { setState { copy(notesRte = html) } }

    /**
     * Only hides the discard dialog; the form state is kept.
     */
    fun onDiscardCancel() = setState { copy(showCancelDialog = false) }

    fun onDiscardConfirm() = sendEvent(ResetEvent)

    fun selectLocation(location: EvdeRelLocationItem, shouldDismiss: Boolean) {
        if (shouldDismiss) {
            dismissPicker(null)
        }

        // Options are compared by equals, so only entries equal to the picked one end up selected.
        // If it matches none, every option is cleared.
        val updatedOptions = currentState.locationOptionsList.map {
            it.copy(selected = it == location)
        }

        // currentState is read after dismissPicker has run, so the changed flag set there is kept.
        setState(
            currentState.copy(
                chosenLocation = location.type,
                locationOptionsList = updatedOptions
            )
        )

        // Only the Zoom link type starts meeting creation, in the background; other types just
        // update the selection.
        if (location.type == MeetingLinkType.ZOOM) {
            scope.launch {
                onCreateZoomMeeting()
            }
        }
    }

    /**
     * Every error field is overwritten and nulls become empty strings, so passing null clears an
     * earlier error. It also turns loading off.
     */
    internal fun setLinks(nameError: String?, dateError: String?, levelError: String?, locationError: String?) {
        setState(
            currentState.copy(
                loading = false,
                errorTitle = nameError.orEmpty(),
                errorDateTime = dateError.orEmpty(),
                errorLevels = levelError.orEmpty(),
                errorLocation = locationError.orEmpty()
            )
        )
    }

    companion object {
        /**
         * Used whenever the KEY_UNION argument is missing.
         */
        private const val DEFAULT_UNION = "classes"
    }
}
