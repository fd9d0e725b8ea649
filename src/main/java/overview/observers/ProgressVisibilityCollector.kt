/*
 * Switches the included progress bar's root between VISIBLE and GONE, so when hidden it takes no
 * layout space.
 */
package overview.observers

import android.view.View
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment

internal suspend fun collectProgressVisibility(fragment: OverviewFragment, visible: Boolean) {
    fragment.ensureViewCreated()
    val binding = fragment.binding
    binding.progressBar.root.visibility = if (visible) View.VISIBLE else View.GONE
}
