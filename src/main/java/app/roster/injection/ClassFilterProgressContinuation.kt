/*
 * A suspend callback that drives the fragment's progress bar. True shows it; false sets it to
 * GONE, so it also stops taking layout space.
 */
package app.roster.injection

import android.view.View
import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment

class ClassFilterProgressContinuation(
    private val fragment: ClassFilterRosterFragment
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(value: Boolean) {
        val progressBar = fragment.binding.progressBar
        progressBar.visibility = if (value) View.VISIBLE else View.GONE
    }
}
