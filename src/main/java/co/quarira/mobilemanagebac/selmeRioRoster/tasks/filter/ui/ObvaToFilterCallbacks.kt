/*
 * Holds the two lambdas the filter content calls: on dialog close, flagged by whether a choice was
 * made, and on term choice.
 */
package co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.ui

import co.quarira.mobilemanagebac.overview.teacherStudent.data.Term

data class ObvaToFilterCallbacks(
    val onCloseDialog: (chosen: Boolean) -> Unit,
    val onTermChosen: (term: Term) -> Unit
)
