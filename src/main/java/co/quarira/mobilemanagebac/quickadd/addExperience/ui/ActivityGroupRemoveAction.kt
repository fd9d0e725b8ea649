/*
 * Zero-argument callback that dismisses the given dialog first, then passes its activity group
 * item to updateFromGroup on the fragment's view model.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import co.quarira.mobilemanagebac.quickadd.addExperience.data.ActivitiesGroupItem
import app.fragment.inject.ComposeDialogFragment

class ActivityGroupRemoveAction(
    val dialog: ComposeDialogFragment,
    val fragment: AddExperienceFragment,
    val item: ActivitiesGroupItem,
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
        with(fragment.viewModel) {
            updateFromGroup(item)
        }
    }
}
