/*
 * Holds the deadline-editing form's full state as one immutable value: field inputs, validation
 * error texts, dialog and visibility flags, and the choice lists, each list also offered as a
 * PersistentList built when the instance is made.
 */
package co.quarira.mobilemanagebac.events.editing.deadline.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.events.editing.data.OpeningDateEntity
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineProjectTemplateEntity
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import org.threeten.bp.LocalDateTime

/**
 * Equality, hashCode and copy() use only these constructor properties, so each copy() rebuilds the
 * persistent lists below from whatever plain lists it receives.
 */
data class EditDeadlineUiState(
    val name: String,
    val chosenCategory: String?,
    val notesRte: String,
    val rteHost: String,
    val dateTime: LocalDateTime?,
    val notifyViaEmail: Boolean,
    val turnitin: Boolean,
    val errorName: String,
    val errorDateTime: String,
    val loading: Boolean,
    val showCancelDialog: Boolean,
    val showCategoriesAndProjectTemplate: Boolean,
    val showCategory: Boolean,
    val showProjectTemplate: Boolean,
    val wasChanged: Boolean,

    val categoryList: List<String>,
    val projectTemplateList: List<DeadlineProjectTemplateEntity>,
    val chosenProjectTemplate: DeadlineProjectTemplateEntity?,
    val assets: List<FileAsset>,

    val courseworkSubmissionChecked: Boolean,
    val chosenOpeningDate: OpeningDateEntity,
    val openingDateList: List<OpeningDateEntity>,

    val showRalvoNex: Boolean,
    val notifyRalvoNex: Boolean,
    val studentList: List<StudentEntity>
) : UiState {
    // Immutable copies of the lists; declared in the body so they stay out of equals/hashCode/toString
    val categoryListImmutable: PersistentList<String> = categoryList.toPersistentList()
    /**
     * Built once per instance: later changes to a mutable list passed in do not reach this copy,
     * and an empty input gives an empty persistent list.
     */
    val projectTemplateListImmutable: PersistentList<DeadlineProjectTemplateEntity> = projectTemplateList.toPersistentList()
    val assetsListImmutable: PersistentList<FileAsset> = assets.toPersistentList()
    /**
     * Nothing here checks that chosenOpeningDate is one of the entries in this list.
     */
    val openingDateListImmutable: PersistentList<OpeningDateEntity> = openingDateList.toPersistentList()
    val studentListImmutable: PersistentList<StudentEntity> = studentList.toPersistentList()
}
