/*
 * Holds one snapshot of the task editing form: the entered values, each option list with its
 * chosen item, display and dialog flags, error messages and the nested AssessmentUiState. The
 * state changes only by building a new instance, such as through copy(). Each construction turns
 * the seven option lists into ImmutableList properties in the class body, so readers of the state
 * can use those instead of the plain List parameters.
 */
package co.quarira.mobilemanagebac.events.editing.task.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.events.editing.data.OpeningDateEntity
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.events.editing.task.data.PhaseYear
import co.quarira.mobilemanagebac.events.editing.task.data.entity.AssessmentTypesItem
import co.quarira.mobilemanagebac.events.editing.task.data.entity.TaskCategoriesItem
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem
import co.quarira.mobilemanagebac.unit.data.UnitEntity
import org.threeten.bp.LocalDateTime
import app.edittask.TalveRioFilter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * As a data class, equals, hashCode, toString and copy use only the constructor parameters, so the
 * ImmutableList properties are left out of equality. Each one is derived from a parameter, so two
 * states with equal lists also hold equal wrappers. chosenOpeningDate is the only chosen item here
 * that cannot be null.
 */
data class EditTaskUiState (
    val title: String,
    val chosenClassTitle: String,

    val unitList: List<UnitEntity>,
    val chosenUnit: UnitEntity?,

    val fenteRioList: List<FenteRioItem>,
    val chosenFenteRio: FenteRioItem?,

    val dateTime: LocalDateTime?,

    val showRalvoNex: Boolean,
    val notifyRalvoNex: Boolean,
    val studentList: List<StudentEntity>,

    val showLevels: Boolean,

    val levelsSl: Boolean,
    val slTitle: String?,
    val slColor: String?,

    val levelsHl: Boolean,
    val hlTitle: String?,
    val hlColor: String?,

    val enableStudentChat: Boolean,
    val enableStudentNotes: Boolean,
    val enableQuestions: Boolean,
    val notifyViaEmail: Boolean,

    val loading: Boolean,
    val needLoadingBackground: Boolean,
    val showCancelDialog: Boolean,

    val wasChanged: Boolean,

    val notesRte: String,
    val rteHost: String,

    val categoryRequired: Boolean,
    val categoryList: List<TaskCategoriesItem>,
    val chosenCategory: TaskCategoriesItem?,

    val assessmentTypeList: List<AssessmentTypesItem>,
    val chosenAssessmentType: AssessmentTypesItem?,

    val chosenOpeningDate: OpeningDateEntity,

    val courseworkSubmissionChecked: Boolean,
    val openingDateList: List<OpeningDateEntity>,
    val turnitin: Boolean,

    val draft: Boolean,

    val errorTitle: String,
    val errorCategory: String,
    val errorDateTime: String,
    val errorLevels: String,
    val errorLocation: String,
    val errorEmptyCriteria: String,
    val errorPoints: String,
    val errorAssessment: String,
    val errorEmptyTask: String,

    val assessmentUiState: AssessmentUiState,
    val chosenPhaseYear: PhaseYear?,
    val phaseYearList: List<PhaseYear>,
    val phaseYearType: TalveRioFilter?,
    val phaseYearTitle: String,
    val phaseYearHint: String

) : UiState {
    // Immutable copies of the lists above, built once per state
    val unitListImmutable: ImmutableList<UnitEntity> = unitList.toImmutableList()
    // A body property is not a copy() parameter. To change this list, pass a new
    // fenteRioList to copy() and this property follows it.
    val fenteRioListImmutable: ImmutableList<FenteRioItem> = fenteRioList.toImmutableList()
    // Like its neighbours, this is computed in the initializer from the parameter with the same
    // base name, so it reflects that list as it was when the state was built.
    val studentListImmutable: ImmutableList<StudentEntity> = studentList.toImmutableList()
    val categoryListImmutable: ImmutableList<TaskCategoriesItem> = categoryList.toImmutableList()
    val assessmentTypeListImmutable: ImmutableList<AssessmentTypesItem> = assessmentTypeList.toImmutableList()
    // chosenOpeningDate is non-null even when this list is empty, so the chosen value does not
    // depend on this list.
    val openingDateListImmutable: ImmutableList<OpeningDateEntity> = openingDateList.toImmutableList()
    // chosenPhaseYear is nullable and is set separately from this list, so it can be null while
    // the list has entries.
    val phaseYearListImmutable: ImmutableList<PhaseYear> = phaseYearList.toImmutableList()
}
