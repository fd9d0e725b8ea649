/*
 * Wraps a select callback and its HourType as a no-argument function that calls
 * onItemSelected(item).
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.HourType

class SelectItemAction(
    val onItemSelected: (HourType) -> Unit,
    val item: HourType,
) : () -> Unit {
    override fun invoke() {
        onItemSelected(item)
    }
}
