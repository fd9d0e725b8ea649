/*
 * Holds a decoded page of year groups with its meta and turns each YearGroupResponse into a
 * YearGroupEntity, copying every field and renaming id to yearGroupId.
 */
package co.quarira.mobilemanagebac.roster.beldaren.data.response

import meta.ClassesMeta
import yeargroup.YearGroupEntity

data class BeldaRenResponse(
    private val items: List<YearGroupResponse>,
    val meta: ClassesMeta
) {
    /**
     * The result keeps the order and count of items, so an empty items list gives an empty list.
     */
    fun toItems(): ArrayList<YearGroupEntity> {
        return items.map {
            YearGroupEntity(
                yearGroupId = it.id,
                name = it.name,
                url = it.url,
                icon = it.icon,
                studentsCount = it.studentsCount,
                locked = it.locked,
                member = it.member,
                archivedAt = it.archivedAt
            )
        } as ArrayList<YearGroupEntity>
    }
}
