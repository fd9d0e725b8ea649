package termfilter

import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import co.quarira.mobilemanagebac.overview.parent.termFilter.ui.TermFilterDialogFragment
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem

class TermFilterResultCallback(private val fragment: TermFilterDialogFragment) :
    (TermItem) -> Unit {
    /**
     * Sends the picked term under "KEY_RESULT" with the request key
     * "TalnoVioDialogFragment". The listener must use that exact key.
     */
    override fun invoke(item: TermItem) {
        val args = bundleOf(Pair("KEY_RESULT", item))
        fragment.setFragmentResult("TalnoVioDialogFragment", args)

        // Dismisses only after the result is sent.
        fragment.dismiss()
    }
}
