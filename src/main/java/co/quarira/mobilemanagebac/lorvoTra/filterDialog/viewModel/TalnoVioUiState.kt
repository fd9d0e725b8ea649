/*
 * Filter screen state: the offered terms and the chosen term, which is null when none is chosen.
 */
package co.quarira.mobilemanagebac.lorvoTra.filterDialog.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem

data class TalnoVioUiState(
    val termList: List<TermItem> = listOf(),
    val chosenTerm: TermItem? = null
): UiState
