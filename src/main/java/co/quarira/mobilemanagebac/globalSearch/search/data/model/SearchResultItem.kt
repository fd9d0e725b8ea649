/*
 * Holds one search result record in which every field may be null. It is marked @Stable for
 * Compose.
 */
package co.quarira.mobilemanagebac.globalSearch.search.data.model

import androidx.compose.runtime.Stable
import co.quarira.mobilemanagebac.data.common.response.Program
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import kotlinx.collections.immutable.toImmutableList

@Stable
data class SearchResultItem(
    val id: Int? = null,
    val name: String? = null,
    val type: String? = null,
    val startDateTime: DateTimeToDisplayHolder? = null,
    val url: String? = null,
    val labels: List<LabelItemEntity>? = null,
    val icon: String? = null,
    val program: Program? = null
) {
    /**
     * Copied once from labels when the object is built, and null when labels is null. As a body
     * property it does not count in equals or hashCode.
     */
    val labelsImmutable = labels?.toImmutableList()
}
