/*
 * Opens a year group entity's url through the fragment, passing one replacement pair that maps
 * KEY_UNION_NAME to the entity's name.
 */
package ui.beldaren.observers

import co.quarira.mobilemanagebac.roster.beldaren.ui.YearGroupRosterFragment
import yeargroup.YearGroupEntity

/**
 * Handle the open action for a union
 */
class UnionOpenHandler(
    private val fragment: YearGroupRosterFragment
) : (YearGroupEntity) -> Unit {

    override fun invoke(entity: YearGroupEntity) {
        fragment.openUrl(
            entity.url,
            replacements = listOf("KEY_UNION_NAME" to entity.name)
        )
    }
}
