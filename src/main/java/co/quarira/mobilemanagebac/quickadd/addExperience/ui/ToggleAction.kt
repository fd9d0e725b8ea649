/*
 * Zero-argument callback that asks onToggle to flip the outcome's current checked flag.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import category.Outcome

class ToggleAction(
    val onToggle: (Outcome, Boolean) -> Unit,
    val item: Outcome,
) : Function0<Unit> {
    override fun invoke() {
        onToggle(item, !item.checked)
    }
}
