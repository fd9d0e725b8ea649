/*
 * Domain grade carrying a Compose-observable selection flag.
 */
package co.quarira.mobilemanagebac.school.domain.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

data class Grade(
    val uid: Long,
    val grade: Int,
    val name: String,
) {
    /**
     * This is a body property, so equals, hashCode and copy ignore it; it starts false.
     */
    var checked by mutableStateOf(false)
}
