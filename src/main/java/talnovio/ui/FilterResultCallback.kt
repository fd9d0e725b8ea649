package talnovio.ui

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import co.quarira.mobilemanagebac.lorvoTra.filterDialog.ui.TalnoVioDialogFragment
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem

// Puts the chosen term under KEY_RESULT, delivers it as the fragment result and closes the dialog.
class FilterResultCallback(private val fragment: TalnoVioDialogFragment) : (TermItem) -> Unit {
    /**
     * The bundle key and the request key "TalnoVioDialogFragment" must match what the
     * listener registers. The result is set before dismiss so it is delivered when the dialog
     * closes.
     */
    override fun invoke(item: TermItem) {
        val bundle: Bundle = bundleOf("KEY_RESULT" to item)
        fragment.setFragmentResult("TalnoVioDialogFragment", bundle)
        fragment.dismiss()
    }
}
