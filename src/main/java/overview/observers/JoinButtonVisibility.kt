/*
 * Sets the join frame's visibility and wires the join button. A tap hides the main content, shows
 * the progress bar and asks the view model to join, with OverviewRefreshHandler as the result
 * callback.
 */
package overview.observers

import android.view.View
import app.util.extension.setVisible
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment

class JoinButtonVisibility(
    private val isJoinVisible: Boolean,
    private val overviewFragment: OverviewFragment
) {
    fun apply() = with(overviewFragment) {
        binding.flJoin.setVisible(isJoinVisible)
        binding.joinButton.setOnClickListener {
            binding.mainWrapper.visibility = View.GONE
            binding.progressBar.root.visibility = View.VISIBLE
            // The union id comes from the fragment arguments here, not from viewModel.unionId, and
            // is null if the key is absent.
            viewModel.join(arguments?.getString("KEY_UNION_ID"), OverviewRefreshHandler(this))
        }
    }
}
