/*
 * Wraps one duration label as a no-argument callback. Invoking it passes the dialog list, the
 * fragment and the label to CyreRiaFragment.DurationPickerContent.chooseDuration.
 */
package co.quarira.mobilemanagebac.cyreRia.ui

import co.quarira.mobilemanagebac.dialog.compose.ui.DialogListCompose

class ChooseDurationFunction(
    private val dialogList: DialogListCompose,
    private val fragment: CyreRiaFragment,
    private val duration: String
) : Function0<Unit> {
    override fun invoke() {
        return CyreRiaFragment.DurationPickerContent.chooseDuration(
            dialogList = dialogList,
            fragment = fragment,
            duration = duration
        )
    }
}
