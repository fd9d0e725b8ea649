/*
 * Captures an adapter and one row's item so that a click can report that item to the adapter's
 * clickListener.
 */
package assessment.criteria

import co.quarira.mobilemanagebac.components.assessment.data.ScoresItem

class ItemClickAction(
    val adapter: CriteriaAdapter,
    val item: ScoresItem
) : () -> Unit {
    override fun invoke() {
        adapter.clickListener.onResult(item)
    }
}
