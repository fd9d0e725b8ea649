package co.quarira.mobilemanagebac.quickadd.valraVia.ui

import app.fragment.inject.ComposeDialogFragment
import co.quarira.mobilemanagebac.quickadd.valraVia.data.ExperienceActivitiesItem

class DismissAndSelectActivityChoice(
    private val dialog: ComposeDialogFragment,
    private val fragment: ValraViaFragment,
    private val item: ExperienceActivitiesItem
) : () -> Unit {

    // Closes the picker dialog and hands the chosen activity to the view model.
    override fun invoke() {
        // Dismissing first means the picker is already closing when the view model gets the
        // selected activity.
        dialog.dismiss()
        fragment.viewModel.selectActivity(item)
    }

}
