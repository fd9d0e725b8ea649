/*
 * A suspend function object that copies each Boolean it receives onto the checked state of the
 * fragment's swArchived switch.
 */
package app.roster.injection

import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment

class ClassFilterCheckboxContinuation(
    private val fragment: ClassFilterRosterFragment
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(value: Boolean) {
        fragment.binding.swArchived.isChecked = value
    }
}
