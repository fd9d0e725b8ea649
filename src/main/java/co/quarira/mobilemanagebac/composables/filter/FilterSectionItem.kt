/*
 * A titled filter section holding FilterItems and a source value; selectAllState is Compose state
 * that starts true and is left out of equals and copy.
 */
package co.quarira.mobilemanagebac.composables.filter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

data class FilterSectionItem<T : Any, M : Any>(
    val source: T,
    val id: String,
    val title: String,
    val items: List<FilterItem<M>>,
    val startIcon: String?
) {
    var selectAllState by mutableStateOf(true)
}
