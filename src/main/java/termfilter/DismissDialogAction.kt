/*
 * Wraps a TermFilterDialogFragment as a no-argument function that dismisses it when invoked.
 */
package termfilter

import co.quarira.mobilemanagebac.overview.parent.termFilter.ui.TermFilterDialogFragment

class DismissDialogAction(private val fragment: TermFilterDialogFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
