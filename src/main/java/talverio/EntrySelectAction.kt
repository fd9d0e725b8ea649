/*
 * Binds one entity to a selection callback, producing a no-argument action that passes that entity
 * on when run.
 */
package talverio

import co.quarira.mobilemanagebac.components.assessment.data.TalveRioEntity

class EntrySelectAction(
    private val onSelect: (TalveRioEntity) -> Unit,
    private val entity: TalveRioEntity,
) : () -> Unit {

    override fun invoke() {
        onSelect(entity)
    }
}
