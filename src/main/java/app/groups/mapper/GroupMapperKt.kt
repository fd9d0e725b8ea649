/*
 * Converts a group response into a GroupEntity by copying its fields one to one and mapping each
 * action response to an ActionEntity.
 */
package app.groups.mapper

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.roster.domain.entity.ActionEntity
import co.quarira.mobilemanagebac.roster.groups.data.response.GroupResponse
import roster.group.GroupEntity

fun toGroupModel(classApi: GroupResponse): GroupEntity {
    // A null action title becomes an empty string, every action url is set empty, and the mapped
    // actions are collected into a new mutable list.
    return GroupEntity(
        id = classApi.id,
        name = classApi.name,
        url = classApi.url,
        icon = classApi.icon,
        membersCount = classApi.membersCount,
        locked = classApi.locked,
        member = classApi.member,
        archivedAt = classApi.archivedAt,
        actions = classApi.actions.map { action: ActionItemResponse ->
            ActionEntity(
                name = action.title ?: "",
                url = "",
                // Unknown action ids map to null
                type = action.id?.let { rawId ->
                    val upperId = rawId.uppercase()
                    // Only a constant whose name equals the uppercased id can match, so "edit" is
                    // compared as "EDIT"; a null id skips the lookup entirely.
                    ActionEntity.ActionType.values().find { it.name == upperId }
                },
                icon = action.icon
            )
        }.toMutableList()
    )
}
