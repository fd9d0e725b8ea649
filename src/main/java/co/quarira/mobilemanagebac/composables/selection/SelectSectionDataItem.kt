/*
 * Titled section of selectable items, built from a source value.
 */
package co.quarira.mobilemanagebac.composables.selection

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
data class SelectSectionDataItem<T : Any, M : Any>(
    val source: T,
    val id: String,
    val title: String,
    val items: List<SelectDataItem<M>>,
    val startIcon: String? = null,
) {
    /**
     * Starts true; as a body property it is left out of equals and reset by copy().
     */
    var selectAllState by mutableStateOf(true)
}
