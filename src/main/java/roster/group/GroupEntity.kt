/*
 * Holds a group's identity, display data, member counts and a mutable list of actions.
 */
package roster.group

import co.quarira.mobilemanagebac.roster.domain.entity.ActionEntity

data class GroupEntity (
    val id: Int,
    val name: String,
    val url: String,
    var actions: MutableList<ActionEntity>,
    val icon: String,
    val membersCount: Int,
    val locked: Boolean?,
    val member: Boolean?,
    val archivedAt: String?
) {
    /**
     * Declared in the body rather than the constructor, so data-class equals, hashCode, copy and
     * toString ignore it.
     */
    var selected = false
}
