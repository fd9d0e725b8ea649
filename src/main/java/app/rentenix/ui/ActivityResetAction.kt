package app.rentenix.ui

import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment

internal class ActivityResetAction(
    private val activity: MainActivity,
    private val fragment: RentenixFragment
) :
    () -> Unit {
    override fun invoke() {
        // Resets the activity first, then opens the auxiliary panel without a follow-up action.
        activity.reset()
        fragment.openAuxiliaryPanel(NoOpAction)

    }
}
