/*
 * Routes the roster adapter's per-class gestures to the hosting fragment. Card and action taps
 * open URLs through the fragment, passing the class name for the KEY_UNION_NAME placeholder. A
 * menu tap builds a bottom sheet from the class's own actions. Join and leave go to the fragment's
 * view model with the list position.
 */
package co.quarira.mobilemanagebac.roster.classes.ui

import app.roster.classes.ClassEntity
import meldarex.ActionClickHandler
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.roster.domain.entity.ActionEntity
import dialog.bottom.BottomListDialog

class MeldaRexActionListener(
    private val fragment: MeldaRexFragment,
) : MeldaRexAdapter.ClassActionListener {
    override fun onCardClick(item: ClassEntity) {
        val url = item.url

        // A class without a URL makes a card tap do nothing.
        if (url != null) {
            fragment.openUrl(url, replacements = listOf("KEY_UNION_NAME" to item.name))
        }
    }

    override fun onActionClick(item: ClassEntity, messageActionUrl: String) {
        fragment.openUrl(messageActionUrl, replacements = listOf("KEY_UNION_NAME" to item.name))
    }

    override fun onMenuClick(position: Int, item: ClassEntity) {
        BottomListDialog<ActionEntity>()
            .apply {
                title = fragment.getString(R.string.actions)
                items =
                    item.actions.map {
                        // Each class action becomes one dialog row that carries the action as its
                        // source. The icon token is resolved through the fragment's icons
                        // repository, and an action without an icon gets no icon.
                        DialogItemEntity(
                            title = it.name,
                            iconString = it.icon?.let(fragment.iconsRepository::resolveToken),
                            source = it,
                            iconColorRes = R.color.b3grey
                        )
                    }
                // The selection handler receives the row position and the class along with the
                // fragment.
                onItemSelected = ActionClickHandler(position, item, fragment)
                hideCancel = true
                isLoading.value = false
                selectedItem = null
            }.show(fragment.childFragmentManager, "actions")
    }

    override fun onJoinClick(position: Int, item: ClassEntity) {
        fragment.viewModel.joinClass(classId = item.id, position = position)
    }

    override fun onLeaveClick(position: Int, item: ClassEntity) {
        fragment.viewModel.leaveClass(classId = item.id, position = position)
    }
}
