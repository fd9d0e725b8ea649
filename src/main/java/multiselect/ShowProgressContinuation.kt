/*
 * Shows the fragment's progress bar while isLoading is true and hides it otherwise; it touches
 * views, so it belongs on the main thread.
 */
package multiselect

import androidx.core.view.isVisible

import co.quarira.mobilemanagebac.ui.multiselect.MultiSelectFragment

class ShowProgressContinuation(
    private val fragment: MultiSelectFragment,
    private val isLoading: Boolean,
) {
    fun show() {
        with(fragment) {
            binding.progressBar.isVisible = isLoading
        }
    }
}
