/*
 * Holds the term filter state: the terms to choose from and the chosen term, null when none.
 */
package co.quarira.mobilemanagebac.overview.parent.termFilter.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem

data class TermFilterUiState(
    val termList: List<TermItem> = emptyList(),
    val chosenTerm: TermItem? = null,
) : UiState
