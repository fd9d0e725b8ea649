/*
 * Renders assessment descriptors in a RecyclerView, one row per DescriptorsItem, and marks the
 * rows that match a given current value. The adapter hands its currentValue to every view holder
 * it creates. onBindViewHolder fills in the description and level label, then either shows the
 * ivAchieved view with green label text or hides it with grey text.
 */
package app.assessment.criteria

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.extension.context
import app.util.extension.toIntOrNullSafe
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.assessment.data.DescriptorsItem
import co.quarira.mobilemanagebac.databinding.AssessmentCriteriaDescriptionLevelItemBinding
import co.quarira.rentenix.getColorCompat

class DescriptorsAdapter(
    val currentValue: String?,
    val descriptors: List<DescriptorsItem>,
) : RecyclerView.Adapter<DescriptorsAdapter.LevelViewHolder>() {

    class LevelViewHolder(
        val currentValue: String?,
        val binding: AssessmentCriteriaDescriptionLevelItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        val binding: AssessmentCriteriaDescriptionLevelItemBinding = AssessmentCriteriaDescriptionLevelItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.assessment_criteria_description_level_item,
                    parent,
                    false,
                )
        )
        return LevelViewHolder(
            currentValue = currentValue,
            binding = binding,
        )
    }

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        val context = holder.context
        val data = descriptors[position]
        holder.binding.apply {
            tvDescription.setText(
                data.descriptor
            )
            // An explicit value wins. Otherwise the label is the level string plus one number or a
            // range: minValue "5" and maxValue "6" give the level string followed by " 5 - 6",
            // while "5" and "5" give just " 5".
            tvValue.setText(
                data.value ?: if (data.minValue == data.maxValue) context.getString(
                    R.string.level
                ) + " ${data.minValue}"
                else context.getString(
                    R.string.level
                ) + " ${data.minValue} - ${data.maxValue}"
            )
            // A row is achieved when currentValue is set and either equals the row's value or,
            // parsed as an integer, lies inside minValue..maxValue inclusive, with a missing bound
            // read as 0. For example, currentValue "4" with bounds "3" and "4" matches. Both
            // branches set visibility and colour because recycled rows keep their old state.
            if (
                holder.currentValue != null && (data.value == holder.currentValue || IntRange(
                    start = data.minValue?.toIntOrNullSafe() ?: 0,
                    endInclusive = data.maxValue?.toIntOrNullSafe() ?: 0,
                ).contains(holder.currentValue.toIntOrNullSafe()))
            ) {
                ivAchieved.visibility = View.VISIBLE
                tvValue.setTextColor(
                    tvValue.context.getColorCompat(R.color.green_600)
                )
            } else {
                ivAchieved.visibility = View.GONE
                tvValue.setTextColor(
                    ContextCompat.getColor(tvValue.context, R.color.grey_600)
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return descriptors.count()
    }

}
