/*
 * Shows the fragment's empty-block view when the given list is empty and hides it otherwise, so
 * each call sets visibility both ways.
 */
package multiselect

import androidx.core.view.isVisible

import co.quarira.mobilemanagebac.ui.multiselect.MultiSelectFragment

class ShowEmptyStateContinuation(
    private val fragment: MultiSelectFragment,
    private val items: List<Any>,
) {
    fun show() {
        with(fragment) {
            binding.emptyBlockView.isVisible = items.isEmpty()
        }
    }
}
