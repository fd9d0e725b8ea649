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
import edittask.PhaseYearType
import app.event2.EventMapper
import app.event2.EventRepository
import app.util.extension.toIntOrNull
import kotlinx.coroutines.launch
import app.ui2.ResourceHelper as ResourceManager
import app.ui2.RteManager
import app.ui2.UserRoleResolver
import events.editing.opening.OpeningDateProvider
import app.overview.data.OverviewRepositoryProvider
import app.config.TimeZoneConfigurationManager

class EditTaskViewModel(
    private val eventRepository: EventRepository,
    internal val resourceManager: ResourceManager,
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
        units = emptyList(),
        lessonExperiences = emptyList(),
        minutes = emptyList(),
        openingDateOptions = openingDateProvider.getOptions(),
        selectedOpeningDate = openingDateProvider.immediateOption(),
        criteriaVersions = emptyList(),
        hours = emptyList(),
        shareHost = rteManager.getShareHost(),
        contentSourceOpened = false,
        courses = emptyList(),
        assessmentUiState = AssessmentUiState(0),
        phaseYearType = null,
        stickers = emptyList(),
        unitId = null,
        flag = "",
        collaborationFeatureFlag = ""
    )
) {

    /**
     * Edit mode is read from the "config" argument by substring match, so any value containing
     * "edit" counts. A missing argument means create mode, which changes how assessment selection
     * is seeded in buildAssessmentState.
     */
    val isEditMode = savedStateHandle.get<String>("config")
        ?.contains("edit")
        ?: false
    /**
     * The navigation argument takes priority over the resolver role, and an empty string is used
     * when both are absent.
     */
    val role = savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.getRole() ?: ""
    val eventId = savedStateHandle.get<String>("KEY_EVENT_ID") ?: ""
    val unionType = savedStateHandle.get<String>("KEY_UNION") ?: "classes"
    /**
     * "group_id" is the fallback key when "KEY_UNION_ID" is absent, and the result is an empty id
     * when neither is present.
     */
    val unionId = savedStateHandle.get<String>("KEY_UNION_ID") ?: savedStateHandle.get<String>("group_id") ?: ""
    var unitId: Int? = null

    init {
        // toInt throws on a non-numeric value; a missing argument leaves unitId null, so no unit
        // is matched in loadUnits.
        unitId = savedStateHandle.get<String>("unit_id")?.toInt()
        // The unit list is loaded here, and initialize() loads it again, so the list may be
        // requested twice.
        scope.launch {
            loadUnits()
        }

    }

    private suspend fun loadUnits() {
        val unitResponse = overviewRepositoryProvider.getAllUnits(
            role = role,
            unionType = unionType,
            unionId = unionId,
            isEdit = rolesManager.isTeacher()
        )

        // On a non-success result the state is left unchanged, so earlier units and unit stay in
        // place.
        if (unitResponse.getStatus() == GeneralResult.ResultStatus.SUCCESS) {
            val units = unitResponse.getData() ?: emptyList()

            // The selected unit is matched by id against unitId; a null unitId or an id not in the
            // list sets unit to null, which clears any earlier selection.
            val unit = unitResponse.getData()?.find { it.getId() == unitId }
            setState { copy(units = units, unit = unit) }
        }
    }

    override fun initialize() {
        scope.launch {
            loadUnits()
        }
    }

    fun getAssessmentUiState(): AssessmentUiState = state.assessmentUiState

    /**
     * This does nothing until a unit with a non-null id has been selected, because lesson
     * experiences are fetched per unit.
     */
    suspend fun getLessonExperiences(fenteRioId: Int?) {
        val unit = state.unit ?: return
        val unitId = unit.getId() ?: return
        val response = overviewRepositoryProvider.getLessonExperiences(
            role = role,
            unionType = unionType,
            unionId = unionId,
            unitId = unitId.toString(),
        )

        if (response.getStatus() == GeneralResult.ResultStatus.SUCCESS) {
            val courses = response.getData() ?: emptyList()

            // When the requested id is null or not found, the last entry is selected instead; an
            // empty list selects null.
            val fenteRioSelected = courses.find { it.getId() == fenteRioId }
                ?: courses.lastOrNull()
            setState {
                copy(
                    courses = courses,
                    fenteRio = fenteRioSelected,
                )
            }
        }
    }

    /**
     * Per assessment kind ("binary", "points", "criteria", "comment"), availability and
     * requirement come from the framework lists; a null framework makes every kind unavailable and
     * not required. When isFramework is true, md updates enabledFramework and enabled keeps its
     * previous value; when false, the reverse. A missing md entry counts as enabled.
     */
    fun buildAssessmentState(
        state: AssessmentUiState,
        framework: AssessmentTypesItem?,
        md: Grades?,
        isFramework: Boolean,
    ): AssessmentUiState = state.copy(

        binaryPart = AssessmentPart(

            isAvailable = framework?.getAvailableAssessments()?.contains("binary") == true,
            enabled = if (!isFramework) md?.getBinary()?.getEnabled() ?: true else state.binaryPart.enabled,
            enabledFramework = if (isFramework) md?.getBinary()?.getEnabled() ?: true else state.binaryPart.enabledFramework,
            isRequire = framework?.getRequiredAssessments()?.contains("binary") == true,
            selected = if (framework?.getRequiredAssessments()
                    ?.contains("binary") == true
            ) true else if (!isEditMode) md?.getBinary()?.getSelectedByDefault() ?: false else md?.getBinary() != null,
            title = md?.getBinary()?.getTitle() ?: state.binaryPart.title,
            icon = md?.getBinary()?.getIcon() ?: state.binaryPart.icon,
        ),
        pointsPart = AssessmentPart(
            isAvailable = framework?.getAvailableAssessments()?.contains("points") == true,
            enabled = if (!isFramework) md?.getPoints()?.getEnabled() ?: true else state.pointsPart.enabled,
            enabledFramework = if (isFramework) md?.getPoints()?.getEnabled() ?: true else state.pointsPart.enabledFramework,
            isRequire = framework?.getRequiredAssessments()?.contains("points") == true,
            selected = if (framework?.getRequiredAssessments()
                    ?.contains("points") == true
            ) true else if (!isEditMode) md?.getPoints()?.getSelectedByDefault() ?: false else md?.getPoints() != null,
            title = resourceManager.getString(R.string.points),
            icon = md?.getPoints()?.getTitle() ?: state.pointsPart.icon,
        ),
        criteriaPart = AssessmentPart(
            isAvailable = framework?.getAvailableAssessments()?.contains("criteria") == true,
            enabled = if (!isFramework) md?.getCriteria()?.getEnabled() ?: true else state.criteriaPart.enabled,
            enabledFramework = if (isFramework) md?.getCriteria()?.getEnabled() ?: true else state.criteriaPart.enabledFramework,
            isRequire = framework?.getRequiredAssessments()?.contains("criteria") == true,
            selected = if (framework?.getRequiredAssessments()
                    ?.contains("criteria") == true
            ) true else if (!isEditMode) md?.getCriteria()?.getSelectedByDefault() ?: false else md?.getCriteria() != null,
            title = md?.getCriteria()?.getTitle() ?: state.criteriaPart.title,
            icon = md?.getCriteria()?.getIcon() ?: state.criteriaPart.icon,
        ),
        commentPart = AssessmentPart(
            isAvailable = framework?.getAvailableAssessments()?.contains("comment") == true,
            enabled = if (!isFramework) md?.getComment()?.getEnabled() ?: true else state.commentPart.enabled,
            enabledFramework = if (isFramework) md?.getComment()?.getEnabled() ?: true else state.commentPart.enabledFramework,
            isRequire = framework?.getRequiredAssessments()?.contains("comment") == true,
            selected = if (framework?.getRequiredAssessments()
                    ?.contains("comment") == true
            ) true else if (!isEditMode) md?.getComment()?.getSelectedByDefault() ?: false else md?.getComment() != null,
            title = md?.getComment()?.getTitle() ?: state.commentPart.title,
            icon = md?.getComment()?.getSummary() ?: state.commentPart.icon,
        ),
        requirePoints = md?.getPoints()?.getAssessed() == true,
        pointsId = md?.getPoints()?.getGradeScales()?.getId(),
        points = md?.getPoints()?.getIcon().toIntOrNull() ?: 0,
        availableGradeScales = md?.getPoints()?.getGradeScales()?.getGradeScales() ?: emptyList(),

        requireCriteria = md?.getCriteria()?.getCriterions() ?: false,
    )


    // enabledFramework is left at its default value
    internal fun buildCheckState(
        part: AssessmentPart,
        availableList: List<String>?,
        requiredList: List<String>?,
        key: String
    ): AssessmentPart = AssessmentPart(
        isAvailable = availableList?.contains(key) == true,
        enabled = part.enabled,
        isRequire = requiredList?.contains(key) == true,
        selected = requiredList?.contains(key) == true,
        title = part.title,
        icon = part.icon,
    )


    /**
     * A criterion is kept only when every field the current phaseYearType compares is non-null and
     * equal. A null type keeps nothing, so criteria becomes empty. Filtering always starts from
     * initialCriteriaList, so picking a different phaseYear never narrows an already filtered
     * list.
     */
    fun applyPhaseYear(phaseYear: PhaseYear) {
        runInLoadingState {
            val filteredRawList = state.assessmentUiState.initialCriteriaList.filter {

                when (state.phaseYearType) {
                    PhaseYearType.ONLY_PHASE -> {
                        phaseYear.getPhase() != null && phaseYear.getPhase() == it.getPhase()
                    }

                    PhaseYearType.ONLY_YEAR -> {
                        phaseYear.getYear() != null && phaseYear.getYear() == it.getYear()
                    }

                    PhaseYearType.BOTH -> {
                        phaseYear.getPhase() != null && phaseYear.getPhase() == it.getPhase() && phaseYear.getYear() != null && phaseYear.getYear() == it.getYear()
                    }

                    else -> {
                        false
                    }
                }
            }

            setState {
                copy(
                    assessmentUiState = this.assessmentUiState.copy(
                        criteria = filteredRawList
                    ), phaseYear = phaseYear
                )
            }

        }
    }

    /**
     * isLoading is set before block runs, and nothing here sets it back to false afterwards.
     */
    fun runInLoadingState(block: () -> Unit) {
        setState { copy(isLoading = true) }
        block()
    }

}
