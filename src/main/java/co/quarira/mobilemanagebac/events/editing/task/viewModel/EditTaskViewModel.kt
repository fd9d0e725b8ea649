/*
 * Holds the state of a task form and turns user input into state changes, one-off events and
 * finally a saved task. Construction reads the role, event, union and unit identifiers from the
 * SavedStateHandle and starts loading the union's units, and the chosen unit then scopes the
 * lesson experience lookup. Most handlers either copy one value into the EditTaskUiState through
 * setState or build an action object around this view model and invoke it at once. Spinner clicks
 * send the current list and selection as events instead of changing state. onAdd reads the whole
 * state into an EditTaskEntity, turns loading on and launches the save in the view model scope.
 */
package co.quarira.mobilemanagebac.events.editing.task.viewModel

import androidx.lifecycle.SavedStateHandle
import drataRex.AssessmentPart
import app.base.BaseViewModelCompose
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.assessment.data.Grades
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.events.editing.task.data.PhaseYear
import co.quarira.mobilemanagebac.events.editing.task.data.entity.AssessmentTypesItem
import app.events.students.RalvoNexRepository
import app.edittask.EditTaskRepository
import app.edittask.TalveRioFilter
import app.event2.EventMapper
import app.event2.EventRepository
import app.util.extension.toIntOrNull
import kotlinx.coroutines.launch
import app.ui2.ResourceHelper
import app.ui2.RteManager
import app.ui2.UserRoleResolver
import events.editing.opening.OpeningDateProvider
import app.overview.data.OverviewRepositoryProvider
import app.config.TimeZoneConfigurationManager
import co.quarira.mobilemanagebac.eventScreen.data.dto.Criterions
import drataRex.ApplyAssessmentTypes
import drataRex.DecrementAssessmentIndex
import drataRex.EditNotesCoroutine
import drataRex.FenteRioListAction
import drataRex.IncrementAssessmentIndex
import drataRex.LoadGradeScalesAction
import drataRex.ParseMaxPointsAction
import drataRex.StudentListEvent
import drataRex.TaskCategoriesState
import drataRex.UnitListEvent
import drataRex.ResetAction
import drataRex.ResetTaskStateAction
import drataRex.SelectPhaseYearAction
import drataRex.SendDateTimeEventAction
import drataRex.SetAssessmentAction
import drataRex.SetAssessmentDateAction
import drataRex.SetCriteriaEnabled
import drataRex.SetTitle
import drataRex.ShowEditPrompt
import drataRex.ToggleCriterion
import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary
import co.quarira.mobilemanagebac.eventScreen.data.dto.Binary
import co.quarira.mobilemanagebac.eventScreen.data.dto.Comment
import co.quarira.mobilemanagebac.eventScreen.data.dto.Criteria
import co.quarira.mobilemanagebac.eventScreen.data.dto.Points
import co.quarira.mobilemanagebac.eventScreen.data.dto.Grades as TaskGrades
import co.quarira.mobilemanagebac.events.editing.task.data.EditTaskEntity
import dates.dateTimeValueFormat
import drataRex.OpeningDatesAction
import drataRex.SaveEventCoroutine

/**
 * The initial state has every text and error field empty and every toggle off except showRalvoNex.
 * The opening date starts at the provider's immediate option, with dayOptions as its list, and
 * rteHost is read from rteManager.shareHost once, at construction.
 */
class EditTaskViewModel(
    private val eventRepository: EventRepository,
    internal val resourceManager: ResourceHelper,
    private val overviewRepositoryProvider: OverviewRepositoryProvider,
    private val ralvoNexRepository: RalvoNexRepository,
    internal val rteManager: RteManager,
    internal val formatter: EditTaskRepository,
    private val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    private val openingDateProvider: OpeningDateProvider,
    private val featureFlags: EventMapper,
    private val rolesManager: UserRoleResolver,
    savedStateHandle: SavedStateHandle,
) : BaseViewModelCompose<EditTaskUiState>(
    EditTaskUiState(
        title = "", chosenClassTitle = "",
        unitList = emptyList(), chosenUnit = null,
        fenteRioList = emptyList(), chosenFenteRio = null,
        dateTime = null,
        showRalvoNex = true, notifyRalvoNex = false, studentList = emptyList(),
        showLevels = false,
        levelsSl = false, slTitle = null, slColor = null,
        levelsHl = false, hlTitle = null, hlColor = null,
        enableStudentChat = false, enableStudentNotes = false, enableQuestions = false, notifyViaEmail = false,
        loading = false, needLoadingBackground = false, showCancelDialog = false,
        wasChanged = false,
        notesRte = "", rteHost = rteManager.shareHost,
        categoryRequired = false, categoryList = emptyList(), chosenCategory = null,
        assessmentTypeList = emptyList(), chosenAssessmentType = null,
        chosenOpeningDate = openingDateProvider.immediateOption(),
        courseworkSubmissionChecked = false,
        openingDateList = openingDateProvider.dayOptions(),
        turnitin = false,
        draft = false,
        errorTitle = "", errorCategory = "", errorDateTime = "", errorLevels = "", errorLocation = "",
        errorEmptyCriteria = "", errorPoints = "", errorAssessment = "", errorEmptyTask = "",
        assessmentUiState = AssessmentUiState(),
        chosenPhaseYear = null,
        phaseYearList = emptyList(),
        phaseYearType = null,
        phaseYearTitle = "",
        phaseYearHint = ""
    )
) {

    // True when the "config" argument contains "edit" anywhere in it, so any value with that
    // substring counts, and a missing argument means create mode. buildAssessmentState uses this
    // to decide how a part gets checked.
    val isEditMode = savedStateHandle.get<String>("config")
        ?.contains("edit")
        ?: false
    // Falls back first to the resolver's role name and then to an empty string, so role is never
    // null when passed to the repositories.
    val role = savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.getRoleName() ?: ""
    val eventId = savedStateHandle.get<String>("KEY_EVENT_ID") ?: ""
    val unionType = savedStateHandle.get<String>("KEY_UNION") ?: "classes"
    // Tries "KEY_UNION_ID" first and then "group_id"; with neither present the id is an empty
    // string.
    val unionId = savedStateHandle.get<String>("KEY_UNION_ID") ?: savedStateHandle.get<String>("group_id") ?: ""
    var unitId: Int? = null

    init {
        // A missing "unit_id" leaves unitId null, so loadUnits can only match a unit whose own id
        // is also null.
        unitId = savedStateHandle.get<String>("unit_id")?.toInt()
        // Launched in the view model scope, so construction does not wait for the repository call.
        scope.launch {
            loadUnits()
        }

    }

    // Only a SUCCESS status changes state; any other status leaves unitList and chosenUnit as they
    // were. A null data list is stored as empty. The selection is the first unit whose id equals
    // unitId under ==, or null when none does. For example, with unit ids 3, 5 and 8 and unitId 5,
    // the unit with id 5 is chosen.
    private suspend fun loadUnits() {
        val unitResponse = overviewRepositoryProvider.getAllUnits(
            role,
            unionType,
            unionId,
            rolesManager.isTeacher()
        )

        if (unitResponse.status == GeneralResult.ResultStatus.SUCCESS) {
            val units = unitResponse.data ?: emptyList()

            val unit = unitResponse.data?.find { it.id == unitId }
            setState { copy(unitList = units, chosenUnit = unit) }
        }
    }

    // Launches the same load as init, so each call refetches the units and, on success, overwrites
    // both unitList and chosenUnit.
    override fun initialize() {
        scope.launch {
            loadUnits()
        }
    }

    fun getAssessmentUiState(): AssessmentUiState = state.assessmentUiState

    // Returns without a request unless a unit is chosen and has a non-null id. On success it
    // stores the returned list and selects the item whose id equals fenteRioId, falling back to
    // the last item. With ids 4, 7 and 9 and fenteRioId 5, the item with id 9 is chosen. An empty
    // list leaves chosenFenteRio null, and a failed status changes nothing.
    suspend fun getLessonExperiences(fenteRioId: Int?) {
        val unit = state.chosenUnit ?: return
        val unitId = unit.id ?: return
        val response = overviewRepositoryProvider.getLessonExperiences(
            role,
            unionType,
            unionId,
            unitId.toString(),
        )

        if (response.status == GeneralResult.ResultStatus.SUCCESS) {
            val courses = response.data ?: emptyList()

            val fenteRioSelected = courses.find { it.id == fenteRioId }
                ?: courses.lastOrNull()
            setState {
                copy(
                    fenteRioList = courses,
                    chosenFenteRio = fenteRioSelected,
                )
            }
        }
    }

    // Builds the four assessment parts from the framework's available and required lists and the
    // grade metadata md. isFramework picks which flag receives md's enabled value, which is true
    // when absent: when it is true, enabledFramework takes it and enabled keeps the state's value,
    // and when it is false the two swap roles. A required part is always checked. Otherwise create
    // mode follows selectedByDefault, false when absent, and edit mode checks a part whenever md
    // contains it. The points title always comes from R.string.points. points is 0 whenever
    // toIntOrNull yields null.
    fun buildAssessmentState(
        state: AssessmentUiState,
        framework: AssessmentTypesItem?,
        md: Grades?,
        isFramework: Boolean,
    ): AssessmentUiState = state.copy(

        binaryPart = AssessmentPart(

            available = framework?.availableAssessments?.contains("binary") == true,
            enabled = if (!isFramework) md?.binary?.enabled ?: true else state.binaryPart.enabled,
            enabledFramework = if (isFramework) md?.binary?.enabled ?: true else state.binaryPart.enabledFramework,
            required = framework?.requiredAssessments?.contains("binary") == true,
            checked = if (framework?.requiredAssessments
                    ?.contains("binary") == true
            ) true else if (!isEditMode) md?.binary?.selectedByDefault ?: false else md?.binary != null,
            title = md?.binary?.title ?: state.binaryPart.title,
            icon = md?.binary?.icon ?: state.binaryPart.icon,
        ),
        pointsPart = AssessmentPart(
            available = framework?.availableAssessments?.contains("points") == true,
            enabled = if (!isFramework) md?.points?.enabled ?: true else state.pointsPart.enabled,
            enabledFramework = if (isFramework) md?.points?.enabled ?: true else state.pointsPart.enabledFramework,
            required = framework?.requiredAssessments?.contains("points") == true,
            checked = if (framework?.requiredAssessments
                    ?.contains("points") == true
            ) true else if (!isEditMode) md?.points?.selectedByDefault ?: false else md?.points != null,
            title = resourceManager.getString(R.string.points),
            icon = md?.points?.title ?: state.pointsPart.icon,
        ),
        criteriaPart = AssessmentPart(
            available = framework?.availableAssessments?.contains("criteria") == true,
            enabled = if (!isFramework) md?.criteria?.enabled ?: true else state.criteriaPart.enabled,
            enabledFramework = if (isFramework) md?.criteria?.enabled ?: true else state.criteriaPart.enabledFramework,
            required = framework?.requiredAssessments?.contains("criteria") == true,
            checked = if (framework?.requiredAssessments
                    ?.contains("criteria") == true
            ) true else if (!isEditMode) md?.criteria?.selectedByDefault ?: false else md?.criteria != null,
            title = md?.criteria?.title ?: state.criteriaPart.title,
            icon = md?.criteria?.icon ?: state.criteriaPart.icon,
        ),
        commentPart = AssessmentPart(
            available = framework?.availableAssessments?.contains("comment") == true,
            enabled = if (!isFramework) md?.comment?.enabled ?: true else state.commentPart.enabled,
            enabledFramework = if (isFramework) md?.comment?.enabled ?: true else state.commentPart.enabledFramework,
            required = framework?.requiredAssessments?.contains("comment") == true,
            checked = if (framework?.requiredAssessments
                    ?.contains("comment") == true
            ) true else if (!isEditMode) md?.comment?.selectedByDefault ?: false else md?.comment != null,
            title = md?.comment?.title ?: state.commentPart.title,
            icon = md?.comment?.summary ?: state.commentPart.icon,
        ),
        taskSpecificTalveRioNeeded = md?.points?.allowTaskSpecificGradeScales == true,
        talveRioId = md?.points?.talveRio?.id,
        points = md?.points?.icon.toIntOrNull() ?: 0,
        taskTalveRioList = md?.points?.talveRio?.gradeScales ?: emptyList(),

        taskSpecificClarificationNeeded = md?.criteria?.allowTaskSpecificClarification ?: false,
    )


    // enabledFramework is left at its default value
    internal fun buildCheckState(
        part: AssessmentPart,
        availableList: List<String>?,
        requiredList: List<String>?,
        key: String
    ): AssessmentPart = AssessmentPart(
        available = availableList?.contains(key) == true,
        enabled = part.enabled,
        required = requiredList?.contains(key) == true,
        checked = requiredList?.contains(key) == true,
        title = part.title,
        icon = part.icon,
    )


    // Filters initialCriteriaList rather than the current criteriaList, so each call starts from
    // the full list and a new choice can widen the result as well as narrow it. PHASE compares
    // phase, YEAR compares year, and PHASE_YEAR needs both to match. A null field in phaseYear, or
    // a null entry in the list, drops that entry. For example, PHASE with phase 2 keeps only the
    // entries whose phase is 2.
    fun applyPhaseYear(phaseYear: PhaseYear) {
        // The filter runs synchronously inside the wrapper, so loading is true only while this
        // block executes.
        runInLoadingState {
            val filteredRawList = state.assessmentUiState.initialCriteriaList.filter {

                when (state.phaseYearType) {
                    TalveRioFilter.PHASE -> {
                        phaseYear.phase != null && phaseYear.phase == it?.phase
                    }

                    TalveRioFilter.YEAR -> {
                        phaseYear.year != null && phaseYear.year == it?.year
                    }

                    TalveRioFilter.PHASE_YEAR -> {
                        phaseYear.phase != null && phaseYear.phase == it?.phase && phaseYear.year != null && phaseYear.year == it?.year
                    }

                    else -> {
                        // With a null or unlisted filter type no entry matches, so criteriaList
                        // becomes empty while chosenPhaseYear is still set.
                        false
                    }
                }
            }

            // The filtered list and the chosen phase-year are stored in a single state update.
            setState {
                copy(
                    assessmentUiState = this.assessmentUiState.copy(
                        criteriaList = filteredRawList
                    ), chosenPhaseYear = phaseYear
                )
            }

        }
    }

    /**
     * loading is set before block runs, and set back to false once it returns.
     */
    fun runInLoadingState(block: () -> Unit) {
        setState { copy(loading = true) }
        // If block throws, the exception propagates before the next line runs, and loading stays
        // true.
        block()
        setState { copy(loading = false) }
    }

    /** Shows the server's validation messages on their fields; an empty message clears one. */
    fun updateFields(
        title: String, dateTime: String, levels: String, location: String,
        category: String, criteria: String, points: String, assessment: String
    ) = setState {
        // errorEmptyTask is not among these parameters, so it keeps its current value.
        copy(
            errorTitle = title, errorDateTime = dateTime, errorLevels = levels, errorLocation = location,
            errorCategory = category, errorEmptyCriteria = criteria, errorPoints = points, errorAssessment = assessment
        )
    }

    // Like the other action-based handlers below, this wraps this view model and the input in an
    // action object and invokes it immediately. The action, not this class, decides the resulting
    // state.
    fun onChangeTitle(text: String) = SetTitle(this, text)()

    fun onDateClick(dateTime: LocalDateTime, boundary: SessionBoundary?) = SendDateTimeEventAction(this, dateTime)()

    fun onTimeClick(dateTime: LocalDateTime, boundary: SessionBoundary?) = ResetTaskStateAction(this, dateTime)()

    // The coroutine object gets this view model, and the launched coroutine's scope is passed as
    // its argument.
    fun onEditNotes() {
        scope.launch { EditNotesCoroutine(this@EditTaskViewModel)(this) }
    }

    fun onPhaseYearClick(phaseYear: PhaseYear?) = SelectPhaseYearAction(phaseYear, this)()

    fun onCommentChange(checked: Boolean) = SetAssessmentAction(this, checked)()

    fun onPointsChange(checked: Boolean) = SetCriteriaEnabled(this, checked)()

    fun onCriteriaChange(checked: Boolean) = SetAssessmentDateAction(this, checked)()

    fun onCriteriaCheckboxClick(criterions: Criterions) = ToggleCriterion(criterions, this)()

    fun onCriteriaDescriptorClick(criterions: Criterions) = ShowEditPrompt(criterions, this)()

    fun onAssessmentTypeClick(item: AssessmentTypesItem) = ApplyAssessmentTypes(this, item)()

    fun onNotesChanged(notes: String) = setState { copy(notesRte = notes) }

    /** Asks before discarding unsaved changes; with none, the screen closes. */
    fun onCancel() = if (state.wasChanged) setState { copy(showCancelDialog = true) } else sendEvent(ResetAction)

    // Only hides the dialog, so the form contents and wasChanged stay as they were.
    fun onDiscardChangesCancel() = setState { copy(showCancelDialog = false) }

    // Sends the same ResetAction as onCancel, without checking wasChanged again.
    fun onDiscardChangesDiscard() = sendEvent(ResetAction)

    fun onLevelsSLChange(checked: Boolean) = setState { copy(levelsSl = checked) }

    fun onLevelsHLChange(checked: Boolean) = setState { copy(levelsHl = checked) }

    fun onNotifyRalvoNex(checked: Boolean) = setState { copy(notifyRalvoNex = checked) }

    fun onSubmissionSwitcherChange(checked: Boolean) = setState { copy(courseworkSubmissionChecked = checked) }

    fun onTurnitinChange(checked: Boolean) = setState { copy(turnitin = checked) }

    fun onEnableDraft(checked: Boolean) = setState { copy(draft = checked) }

    fun onEnableStudentChatChange(checked: Boolean) = setState { copy(enableStudentChat = checked) }

    fun onEnableStudentNotesChange(checked: Boolean) = setState { copy(enableStudentNotes = checked) }

    fun onEnableQuestionsChange(checked: Boolean) = setState { copy(enableQuestions = checked) }

    fun onNotifyViaEmailChange(checked: Boolean) = setState { copy(notifyViaEmail = checked) }

    // Only this flag inside assessmentUiState changes. onAdd sends it as customTalveRio, and only
    // while the points part is checked.
    fun onTaskSpecificTalveRioClick(checked: Boolean) =
        setState { copy(assessmentUiState = assessmentUiState.copy(taskSpecificTalveRioChecked = checked)) }

    // onAdd sends this flag as customDescriptors, and only while the criteria part is checked.
    fun onTaskSpecificClarificationClick(checked: Boolean) =
        setState { copy(assessmentUiState = assessmentUiState.copy(taskSpecificClarificationChecked = checked)) }

    // Only binaryPart is replaced, through its withChecked. onAdd adds Binary() to the assessments
    // while checked is true.
    fun onBinaryChange(checked: Boolean) =
        setState { copy(assessmentUiState = assessmentUiState.copy(binaryPart = assessmentUiState.binaryPart.withChecked(checked))) }

    fun onAdjustTaskTalveRioClick() = LoadGradeScalesAction(this)()

    // The raw text goes to the action unparsed, so parsing and range handling happen there.
    fun onPointsValueChange(text: String) = ParseMaxPointsAction(this, text)()

    fun onPointsPlusClick() = IncrementAssessmentIndex(this)()

    fun onPointsMinusClick() = DecrementAssessmentIndex(this)()

    // The spinner handlers send the current list and selection as one-off events for the screen to
    // present. They do not change state themselves.
    fun onUnitSpinnerClick() = sendEvent(UnitListEvent(state.unitList, state.chosenUnit))

    fun onFenteRioClick() = sendEvent(FenteRioListAction(state.fenteRioList, state.chosenFenteRio))

    fun onCategorySpinnerClick() = sendEvent(TaskCategoriesState(state.categoryList, state.chosenCategory))

    // No current selection is sent, because each item carries its own isChecked flag, which onAdd
    // later reads.
    fun onSelectStudentSpinnerClick() = sendEvent(StudentListEvent(state.studentList))

    fun onSubmissionOpenDateClick() = sendEvent(OpeningDatesAction(state.openingDateList, state.chosenOpeningDate))

    /**
     * Sends the form as a task, as the deadline form does: the opening date only with coursework
     * submission on, the checked students only with differentiation on, and each checked
     * assessment part in the shape the server sends it back.
     */
    fun onAdd() {
        // The entity is built synchronously before the launch, so edits made while the save runs
        // are not part of it. startAt is null when no date is chosen; otherwise
        // dateTimeValueFormat formats it with the configured time zone. Assigned students whose id
        // is null are dropped by mapNotNull. dropboxOpeningDays is null unless coursework
        // submission is on.
        val entity = EditTaskEntity(
            name = state.title,
            startAt = state.dateTime?.let { dateTimeValueFormat(it, timeZoneConfigurationManager) },
            assessmentTypeId = state.chosenAssessmentType?.id,
            taskCategoryId = state.chosenCategory?.id,
            unitId = state.chosenUnit?.id,
            fenteRioId = state.chosenFenteRio?.id,
            sl = state.levelsSl,
            hl = state.levelsHl,
            notes = state.notesRte,
            enableDropbox = state.courseworkSubmissionChecked,
            enableTurnitin = state.turnitin,
            draft = state.draft,
            phase = state.chosenPhaseYear?.phase,
            notifyStudents = state.notifyViaEmail,
            assessments = state.assessmentUiState.run {
                // Each unchecked part is sent as null. Criteria drops null entries and any
                // criterion whose enabled is not exactly true, so a null flag counts as off. For
                // example, entries A enabled, null, and B with enabled null send only A. Points
                // sends the current points value together with the task-specific scale flag.
                TaskGrades(
                    binary = if (binaryPart.checked) Binary() else null,
                    comment = if (commentPart.checked) Comment() else null,
                    points = if (pointsPart.checked) Points(maxPoints = points, customTalveRio = taskSpecificTalveRioChecked) else null,
                    criteria = if (criteriaPart.checked) Criteria(criterions = criteriaList.filterNotNull().filter { it.enabled == true }, customDescriptors = taskSpecificClarificationChecked) else null,
                )
            },
            assignedStudents = if (state.notifyRalvoNex) state.studentList.filter { it.isChecked }.mapNotNull { it.id } else emptyList(),
            dropboxOpeningDays = if (state.courseworkSubmissionChecked) state.chosenOpeningDate.id else null,
        )
        // Loading is turned on here and is not turned off anywhere in this method.
        setState { copy(loading = true) }
        // The save coroutine receives the entity and this view model, and the launched scope is
        // passed as its argument, the same pattern as onEditNotes.
        scope.launch { SaveEventCoroutine(entity, this@EditTaskViewModel)(this) }
    }

}
