/*
 * A filter entry wrapping a source value; selected is observable Compose state that equals and
 * copy do not include.
 */
package co.quarira.mobilemanagebac.composables.filter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

data class FilterItem<T : Any>(
    val source: T,
    val id: String,
    val title: String,
    val startIcon: String?
) {
    var selected by mutableStateOf(false)
}
