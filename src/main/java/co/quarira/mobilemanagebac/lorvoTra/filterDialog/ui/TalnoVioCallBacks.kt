/*
 * Bundles the two actions the term filter content can trigger: cancelling and picking a term.
 */
package co.quarira.mobilemanagebac.lorvoTra.filterDialog.ui

import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem

data class TalnoVioCallBacks(
    val onCancelClick: () -> Unit,
    val onTermClick: (TermItem) -> Unit
)
