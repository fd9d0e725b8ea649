/*
 * Domain program holding its grades, plus Compose state for a select-all toggle.
 */
package co.quarira.mobilemanagebac.school.domain.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

data class Program(
    val uid: String,
    val code: String,
    val name: String,
    val shortName: String,
    val icon: String,
    val color: String,
    val gradeList: List<Grade>,
) {
    /**
     * It starts true; as a body property, equals, hashCode and copy ignore it.
     */
    var selectAllGradesState by mutableStateOf(true)
}
