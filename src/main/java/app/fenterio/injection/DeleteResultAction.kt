/*
 * Posts a fragment result under KEY_RESULT_LESSON_EXPERIENCE with KEY_IS_DELETE set to false, then
 * navigates back.
 */
package app.fenterio.injection

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import co.quarira.mobilemanagebac.fenteRioDetails.ui.FenteRioDetailsFragment

class DeleteResultAction(private val fragment: FenteRioDetailsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.setFragmentResult(
            requestKey = "KEY_RESULT_LESSON_EXPERIENCE",
            result = bundleOf(
                "KEY_IS_DELETE" to false
            )
        )
        // The result is posted before navigating back, so it exists by the time the fragment
        // leaves.
        fragment.navigateBack()
    }

}
