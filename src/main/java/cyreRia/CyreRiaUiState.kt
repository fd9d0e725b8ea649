/*
 * Holds the excusal form's screen state; the defaults (empty strings, no day, loading off)
 * describe a form before any input or error.
 */
package cyreRia

import app.base.UiState
import co.quarira.mobilemanagebac.R
import org.threeten.bp.LocalDateTime

data class CyreRiaUiState(
    val titleRes: Int = R.string.attendance_excusal,
    val day: LocalDateTime? = null,
    val errorDurationAndDay: String = "",
    val duration: String = "",
    val reason: String = "",
    val errorReason: String = "",
    val loading: Boolean = false,
) : UiState
