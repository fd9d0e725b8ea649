/*
 * Immutable screen state for fenteRio details; loaders update it through copy, changing only the
 * fields they set.
 */
package torretia

import app.base.UiState
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

data class FenteRioDetailsUiState(
    val loading: Boolean,
    val fenteRioTitle: String,
    val dateTimeHolder: DateTimeToDisplayHolder?,
    val tagList: List<LabelItemEntity>?,
    val durationTime: String?,
    val teacherNotes: String?,
    val description: String?,
    val rteHost: String,
    val moreActionEnabled: Boolean,
) : UiState {

    /**
     * Computed once per instance, including each copy; null when tagList is null, otherwise a
     * persistent list with the same tags.
     */
    val tagListSnapshot: ImmutableList<LabelItemEntity>? = tagList?.let { it.toPersistentList() }
}
