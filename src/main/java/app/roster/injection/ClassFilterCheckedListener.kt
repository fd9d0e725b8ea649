/*
 * When a compound button changes, launches a new ArchivedFilterContinuation with the new checked
 * state through the view model's launchSafely. The fragment's view model is read again on each
 * change.
 */
package app.roster.injection

import android.widget.CompoundButton
import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment
import roster.filters.coroutines.ArchivedFilterContinuation

class ClassFilterCheckedListener(
    private val fragment: ClassFilterRosterFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        val viewModel = fragment.viewModel
        viewModel.launchSafely { ArchivedFilterContinuation(viewModel, isChecked)() }
    }
}
