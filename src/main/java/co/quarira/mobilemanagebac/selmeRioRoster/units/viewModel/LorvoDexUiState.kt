/*
 * Holds everything the unit list screen draws: the search query, the empty-state message and
 * flags, loading and error flags, link and action items, and the units. With no arguments it
 * describes an empty screen that is not loading, with no query.
 */
package co.quarira.mobilemanagebac.selmeRioRoster.units.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.unit.data.UnitEntity
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

data class LorvoDexUiState(
    val query: String = "",
    val needToShowAdditionalContent: Boolean = false,
    val emptyStateMessage: String? = null,
    val linkItems: List<ActionItemResponse> = emptyList(),
    val actionItems: List<ActionItemResponse> = emptyList(),
    val emptyState: Boolean = true,
    val searchEmptyState: Boolean = false,
    val loading: Boolean = false,
    val isError: Boolean = false,
    val itemList: List<UnitEntity> = emptyList()
) : UiState {

    /**
     * Built once per instance from itemList. Because copy creates a new instance, this list is
     * rebuilt on every state update and always matches itemList.
     */
    val itemListImmutable: PersistentList<UnitEntity> = itemList.toPersistentList()
}
