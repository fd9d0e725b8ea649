/*
 * Filter dialog state: the offered terms and the chosen one, null when none is chosen; parcelable,
 * so saved state can carry it.
 */
package co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.viewModel

import android.os.Parcelable
import app.base.UiState
import co.quarira.mobilemanagebac.overview.teacherStudent.data.Term
import kotlinx.parcelize.Parcelize

@Parcelize
data class ObvaToFilterUiState(
    val termList: List<Term> = emptyList(),
    val chosenTerm: Term? = null
) : UiState, Parcelable
