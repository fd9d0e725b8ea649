/*
 * Holds one snapshot of the event-editing form: field values, per-field error texts, loading and
 * cancel-dialog flags, and the lists offered for choosing. It implements UiState, and new states
 * come from copy(), which reruns the body initialisers so each persistent list matches the list
 * passed in.
 */
package co.quarira.mobilemanagebac.events.editing.event.viewModel

import zoom.ZoomOption
import zoom.MeetingLinkType

import app.base.UiState

import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.events.editing.data.CategoryEntity
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity

import kotlinx.collections.immutable.toPersistentList

import kotlinx.collections.immutable.PersistentList

import org.threeten.bp.LocalDateTime

/**
 * Only constructor parameters take part in the generated equals, hashCode, copy and componentN
 * functions.
 */
data class EditEventUiState(
        val name: String,
        val chosenCategory: CategoryEntity?,
        val location: String,
        val locationKind: MeetingLinkType,
        val notesRte: String,
        val rteHost: String,
        val dateTime: LocalDateTime?,
        val duration: zoom.ZoomOption,
        val durationDialogList: List<zoom.ZoomOption>,
        val allDay: Boolean,
        val notifyViaEmail: Boolean,
        val showRalvoNex: Boolean,
        val notifyRalvoNex: Boolean,
        val errorName: String,
        val errorDateTime: String,
        val errorLocation: String,
        val loading: Boolean,
        val showCancelDialog: Boolean,
        val wasChanged: Boolean,
        val studentList:List<StudentEntity>,
        val categoryList:List<CategoryEntity>,
        val assets:List<FileAsset>,
): app.base.UiState
{
    // Immutable copies of the lists; not part of equals/hashCode/toString
    val durationDialogListImmutable: PersistentList<ZoomOption> = durationDialogList.toPersistentList()
    // Evaluated once per instance, including each copy(); an empty studentList gives an empty
    // persistent list.
    val studentListImmutable: PersistentList<StudentEntity> = studentList.toPersistentList()
    val categoryListImmutable: PersistentList<CategoryEntity> = categoryList.toPersistentList()
    // Built from assets in the same way, so the UI can read file assets as a PersistentList.
    val assetsImmutable: PersistentList<FileAsset> = assets.toPersistentList()
}
