/*
 * Shows or hides the start-chat block from one flag. False uses GONE, so the block takes up no
 * layout space.
 */
package overview.observers

import android.view.View
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment

class ChatBlockVisibility(
    private val isVisible: Boolean,
    private val overviewFragment: OverviewFragment
) {
    fun apply() = with(overviewFragment) {
        binding.clStartChatBlock.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
