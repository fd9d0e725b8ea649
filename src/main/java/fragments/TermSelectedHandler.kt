/*
 * Returns the chosen term to the listening fragment as a fragment result, then closes the dialog.
 */
package fragments

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import co.quarira.mobilemanagebac.overview.teacherStudent.data.Term
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.ui.ObvaToFilterFragment
import kotlin.jvm.internal.Lambda

class TermSelectedHandler(val fragment: ObvaToFilterFragment) : Lambda<Unit>(1), Function1<Term, Unit> {
	override fun invoke(term: Term) {
		// The request key and the bundle key are the same string, so the listener must read the
		// term under that same key.
		fragment.setFragmentResult(
			"ObvaToFilterDialogFragment",
			bundleOf("ObvaToFilterDialogFragment" to term)
		)
		fragment.dismiss()
	}
}
