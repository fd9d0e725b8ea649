/*
 * Tells ListAdapter how to compare ScoresItem lists when a new list is submitted to
 * CriteriaAdapter.
 */
package assessment.criteria

import androidx.recyclerview.widget.DiffUtil
import co.quarira.mobilemanagebac.components.assessment.data.ScoresItem

class CriteriaDiffCallback : DiffUtil.ItemCallback<ScoresItem>() {
    /**
     * Two items are the same item only when they are fully equal.
     */
    override fun areItemsTheSame(
        oldItem: ScoresItem,
        newItem: ScoresItem
    ): Boolean = oldItem == newItem

    /**
     * Only titles are compared, so other fields do not count as content here.
     */
    override fun areContentsTheSame(
        oldItem: ScoresItem,
        newItem: ScoresItem
    ): Boolean = oldItem.title == newItem.title
}
