/*
 * Checkbox-style callback that passes the new checked value, not a flip, together with its outcome
 * to onToggle.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import category.Outcome

class ToggleCheckedAction(
    val onToggle: (Outcome, Boolean) -> Unit,
    val item: Outcome,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        onToggle(item, checked)
    }
}
