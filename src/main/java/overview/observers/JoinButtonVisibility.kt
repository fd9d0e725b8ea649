package overview.observers

import app.ui.click.ProfileActionClickListener
import app.util.extension.setVisible
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment

class JoinButtonVisibility(
    private val isJoinVisible: Boolean,
    private val overviewFragment: OverviewFragment
) {
    fun apply() = with(overviewFragment) {
        binding.flJoin.setVisible(isJoinVisible)
        // The listener is reset on every call, whether or not the button is visible.
        binding.joinButton.setOnClickListener(ProfileActionClickListener(this))
    }
}
