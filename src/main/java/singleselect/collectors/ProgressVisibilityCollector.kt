/*
 * Shows the fragment's progress bar while the flag is true, and otherwise takes it out of the
 * layout with GONE.
 */
package singleselect.collectors

import android.view.View
import co.quarira.mobilemanagebac.ui.singleselect.SingleSelectFragment

class ProgressVisibilityCollector(
    private val fragment: SingleSelectFragment
) {
    suspend operator fun invoke(value: Boolean) {
        val isLoading = value
        with(fragment.binding) {
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }
}
