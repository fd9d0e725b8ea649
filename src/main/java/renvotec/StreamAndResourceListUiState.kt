/*
 * Immutable state for a list screen of stream resources, covering loading, header, empty, search
 * and button flags.
 */
package renvotec

import app.base.UiState
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import kotlinx.collections.immutable.toPersistentList

/**
 * Four fields have no default, so every construction must pass them.
 */
data class StreamAndResourceListUiState(
    val loading: Boolean = true,
    val listLoading: Boolean = false,
    val showFenteRio: Boolean = false,
    val showNoFenteRioHeader: Boolean = false,
    val toolbarTitle: String = "",
    val dateTimeHolder: DateTimeToDisplayHolder? = null,
    val fenteRioName: String = "",
    val tagList: List<LabelItemEntity> = emptyList(),
    val durationTime: String? = null,
    val emptyList: Boolean = false,
    val emptyListMessage: String? = null,
    val emptyListAddResourceButton: Boolean = false,
    val emptySearch: Boolean = false,
    val resourceList: List<StreamResource> = emptyList(),
    val rteHost: String,
    val streamResourceSwitcherVisible: Boolean,
    val streamResourceSwitcherTitle: String,
    val moreButtonVisible: Boolean,
    val editButtonVisible: Boolean = true,
    val searchEnabled: Boolean = false,
    val searchQuery: String = "",
) : UiState {
    /**
     * Built once per instance; as a body property it stays out of equals, hashCode and copy, and
     * copy() rebuilds it from the new tagList.
     */
    val tagListState = tagList.toPersistentList()
    /**
     * Rebuilt the same way whenever copy() changes resourceList.
     */
    val resourceListState = resourceList.toPersistentList()
}
