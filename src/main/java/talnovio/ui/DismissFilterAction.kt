/*
 * Wraps dismissing the given dialog fragment as a no-argument callback function.
 */
package talnovio.ui

import co.quarira.mobilemanagebac.lorvoTra.filterDialog.ui.TalnoVioDialogFragment

class DismissFilterAction(private val fragment: TalnoVioDialogFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
