/*
 * Shows ScoresItem rows in a RecyclerView. Each row is inflated from assessment_criteria_item and
 * filled with a title and a value label. CriteriaDiffCallback compares the items when a new list
 * is submitted. Tapping a row goes through ItemClickAction to the clickListener, which callers
 * hand in as a CriteriaClickListener.
 */
package assessment.criteria

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.AssessmentCriteriaItemBindingImpl
import app.ui2.ResultCallback
import extensions.setClickAction
import app.util.extension.setVisible
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.assessment.data.ScoresItem
import co.quarira.rentenix.getColorCompat

class CriteriaAdapter(
    clickListener: CriteriaClickListener
) : ListAdapter<ScoresItem, CriteriaAdapter.CriteriaViewHolder>(CriteriaDiffCallback()) {

    /**
     * Public and typed as the ResultCallback interface so that ItemClickAction can reach it
     * through the adapter.
     */
    val clickListener: ResultCallback<ScoresItem> = clickListener

    inner class CriteriaViewHolder(val binding: AssessmentCriteriaItemBindingImpl) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CriteriaViewHolder {
        val binding = AssessmentCriteriaItemBindingImpl.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.assessment_criteria_item, parent, false)
        )
        return CriteriaViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CriteriaViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        val binding = holder.binding
        val context = binding.root.context

        // A new ItemClickAction is attached on each bind, so a tap reports the item bound at that
        // moment.
        setClickAction(ItemClickAction(this, item), binding.root)
        binding.tvDescription.text = item.title

        // The value label is hidden only when summary, score and scoreNa are all null; scoreNa set
        // to false still counts as present.
        val isVisible = item.summary != null || item.score != null || item.scoreNa != null
        binding.tvValue.setVisible(isVisible)

        // scoreNa true wins; otherwise summary is preferred over score, e.g. a null summary with
        // score 5 shows "5".
        binding.tvValue.text = when (item.scoreNa) {
            true -> context.getString(R.string.na)
            else -> item.summary ?: item.score.toString()
        }
        // The value is red only when scoreNa is exactly true; null or false gives green.
        binding.tvValue.setTextColor(
            when (item.scoreNa) {
                true -> context.getColorCompat(R.color.red_600)
                else -> context.getColorCompat(R.color.forest_green)
            }
        )
    }
}
