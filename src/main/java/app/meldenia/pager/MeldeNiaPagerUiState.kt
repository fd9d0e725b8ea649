/*
 * Immutable pager screen state; only initialPage, rteHost and showMoreButtonForResource lack
 * defaults, so callers must give them.
 */
package app.meldenia.pager

import app.base.UiState
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import kotlinx.collections.immutable.toPersistentList

data class MeldeNiaPagerUiState(
    val loading: Boolean = true,
    val emptyList: Boolean = false,
    val toolbarTitle: String = "",
    val toolbarSubTitle: String? = null,
    val moreButtonVisible: Boolean = false,
    val editButtonVisible: Boolean = false,
    val likesAndCommentsEnabled: Boolean = true,
    val initialPage: Int,
    val resourceList: List<StreamResource> = emptyList(),
    val rteHost: String,
    val showMoreButtonForResource: Boolean
) : UiState {
    /**
     * Computed at construction from resourceList, so copy() rebuilds it; being a body property, it
     * stays out of equals and hashCode.
     */
    val resourceItems = resourceList.toPersistentList()
}
