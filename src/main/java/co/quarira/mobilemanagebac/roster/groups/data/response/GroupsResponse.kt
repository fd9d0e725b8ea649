/*
 * One page of group results: the group items together with their ClassesMeta block.
 */
package co.quarira.mobilemanagebac.roster.groups.data.response

import meta.ClassesMeta

data class GroupsResponse(
    val items: List<GroupResponse>,
    val meta: ClassesMeta
)
