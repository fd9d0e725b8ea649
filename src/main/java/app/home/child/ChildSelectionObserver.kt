/*
 * Updates the home header when the child list changes. It first decides whether the menu is
 * hidden. With children present, it takes the stored child_id, storing the first child's id if
 * none is stored, then shows that child's name and avatar and wires the switcher. With no children
 * it stores a null child. Finally it shows either the no-children panel or the calendar widget.
 */
package app.home.child

import android.view.View
import androidx.core.content.ContextCompat
import app.ui2.ShapeDrawables
import app.util.extension.loadImage
import app.util.extension.setVisible
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.account.data.ChildEntity
import co.quarira.mobilemanagebac.home.ui.HomeFragment

class ChildSelectionObserver(private val fragment: HomeFragment) {
    suspend fun invoke(children: List<ChildEntity>) {
        with(fragment) { updateUi() }
        // The menu is hidden only for a parent with no children; this flag is set before
        // checkAdditionalMenuItems runs and is read again at the end to choose which panel is
        // visible.
        fragment.viewModel.run { isMenuHidden = rolesManager.isParent() && children.isEmpty(); checkAdditionalMenuItems() }
        with(fragment) { updateChildHeader() }
        with(fragment) { binding.ivChild.setVisible(children.isNotEmpty()) }
        if (children.isNotEmpty()) {
            val sharedCtx = with(fragment) { binding.ivChild.context }
            // Falls back to the first child when no child has been stored yet
            val chosenId = fragment.viewModel.mbSharedPreferences.getString("child_id")
                .run { if (isNullOrEmpty()) fragment.viewModel.mbSharedPreferences.putString("child_id", children.first().id); fragment.viewModel.mbSharedPreferences.getString("child_id") ?: children.first().id }
            // If no child matches the stored id, entity is null, so the avatar gets null initials
            // and photo URL.
            val entity = children.find { it.id == chosenId }
            with(fragment) { binding.tvChildName.visibility = View.VISIBLE }
            // A non-empty stored child_name wins over the matched entity's full name.
            with(fragment) { binding.tvChildName.text = fragment.viewModel.mbSharedPreferences.getString("child_name").run { if (isNullOrEmpty()) entity?.fullName else fragment.viewModel.mbSharedPreferences.getString("child_name") } }
            val avatar = ShapeDrawables.createLetterAvatar(sharedCtx, entity?.initials,
                ContextCompat.getColor(sharedCtx, R.color.white), 1.0f)
            with(fragment) { binding.ivChild }.loadImage(entity?.photoUrl, avatar)
            // Kind 0 makes ClickAction read its arguments as this fragment, the child list and the
            // chosen id.
            with(fragment) { binding.ivChild.setOnClickListener(ClickAction(fragment, children, chosenId, 0)) }
        } else fragment.viewModel.storeChild(null)
        val hiddenMenu = fragment.viewModel.isMenuHidden
        with(fragment) { binding.llNoChildren }.setVisible(hiddenMenu)
        with(fragment) { binding.calendarWidget.root }.setVisible(!hiddenMenu)
    }
}
