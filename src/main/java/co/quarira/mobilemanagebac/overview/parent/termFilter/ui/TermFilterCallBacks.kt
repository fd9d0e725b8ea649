/*
 * Bundles the two handlers that the term filter content calls: one for cancelling and one for
 * choosing a term.
 */
package co.quarira.mobilemanagebac.overview.parent.termFilter.ui

import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem

data class TermFilterCallBacks(
    val onCancelClick: () -> Unit,
    val onTermClick: (TermItem) -> Unit
)
