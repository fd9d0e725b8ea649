/*
 * Holds a unit's fields as nullable values that all default to null, so any subset can be given. A
 * persistent copy of the labels is built once at construction and stays null when labels is null.
 */
package co.quarira.mobilemanagebac.unit.data

import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.PersistentList

data class UnitEntity(

    val coverUrl: String? = null,

    val id: Int? = null,
    val title: String? = null,

    val durationInWeeks: Int? = null,

    val url: String? = null,

    val lessonExperiencesCount: Int? = null,

    val streamsCount: Int? = null,

    val labels: List<LabelItemEntity>? = null,
) {

    // Immutable snapshot of the labels, not part of equals/hashCode/toString
    val lebelsImmutable: PersistentList<LabelItemEntity>? = labels?.let { it.toList().toPersistentList() }
}
