/*
 * Selectable row model wrapping a source value with display fields.
 */
package co.quarira.mobilemanagebac.composables.selection

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
data class SelectDataItem<T : Any>(
    val source: T,
    val id: String,
    val title: String,
    val startIcon: String?,
) {
    /**
     * A body property, so equals and hashCode ignore it and copy() starts unselected.
     */
    var selected by mutableStateOf(false)
}
