package co.quarira.mobilemanagebac.roster.groups.ui

import app.roster.observers.RosterActionHandler
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.roster.domain.entity.ActionEntity
import dialog.bottom.BottomListDialog
import roster.group.GroupEntity
import roster.groups.joinGroup
import roster.groups.leaveGroup

/**
 * Row callbacks of the group roster: a card opens its group, the join or leave button runs in the
 * view model, another action button opens its URL, and the admin menu lists the group's actions.
 */
class GroupRosterItemListener(private val fragment: GroupRosterFragment) : GroupRosterAdapter.GroupItemListener {

    override fun onGroupClick(entity: GroupEntity) {
        fragment.openUrl(entity.url, replacements = listOf("KEY_UNION_NAME" to entity.name))
    }

    override fun onPrimaryClick(position: Int, entity: GroupEntity) {
        // A group with no actions does nothing.
        entity.actions.firstOrNull()?.let(RosterActionHandler(fragment, entity))
    }

    override fun onSecondaryClick(position: Int, entity: GroupEntity) {
        val viewModel = fragment.viewModel
        // Only a first action of JOIN joins; any other, including none, leaves.
        viewModel.launchSafely {
            if (entity.actions.firstOrNull()?.type == ActionEntity.ActionType.JOIN) {
                // The position lets the result update that row in place.
                viewModel.joinGroup(entity.id, position)
            } else {
                viewModel.leaveGroup(entity.id, position)
            }
        }
    }

    override fun onDeleteClick(entity: GroupEntity) {
        // The admin menu offers every action, not just the first one.
        BottomListDialog<ActionEntity>().apply {
            title = fragment.getString(R.string.actions)
            items = entity.actions.map { DialogItemEntity(title = it.name, iconString = it.icon, source = it) }
            onItemSelected = RosterActionHandler(fragment, entity)
            // The items are already known, so no loading indicator shows.
            isLoading.value = false
        }.show(fragment.childFragmentManager, "actions")
    }
}
