/*
 * Binds a fixed list of units into upcoming-item rows, showing each unit's cover, title, optional
 * length in weeks and labels, and passes row clicks to onClick. The list is taken once at
 * construction, so the row count follows its size. Every visibility and listener is set again on
 * each bind because RecyclerView reuses rows.
 */
package unit.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UpcomingItemBinding
import app.util.extension.dpToPx
import app.util.extension.loadImage
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.unit.data.UnitEntity
import coil.transform.RoundedCornersTransformation
import submission.ui.ActionClickListener

class UnitListAdapter(
    private val onClick: (String) -> Unit,
    private val units: List<UnitEntity>
) : RecyclerView.Adapter<UnitViewHolder>() {
    override fun getItemCount(): Int {
        return units.size
    }

    override fun onBindViewHolder(holder: UnitViewHolder, position: Int) {
        val unit = units[position]
        unit?.run {
            val binding = holder.binding
            val context = binding.root.context
            // Set on every bind so a recycled row reports the unit it now shows.
            binding.root.setOnClickListener(ActionClickListener(2, this, onClick))
            // Hidden explicitly each time, since a reused row keeps its earlier visibility.
            binding.dateBlock.root.visibility = View.GONE
            binding.evdeRel.visibility = View.GONE
            with(binding.logo) {
                visibility = View.VISIBLE
                // 6 dp converted to pixels rounds all four corners equally.
                val cornerRadius = dpToPx(6).toFloat()
                loadImage(unit.coverUrl, transformation = listOf(RoundedCornersTransformation(cornerRadius, cornerRadius, cornerRadius, cornerRadius)))
            }

            binding.title.text = unit.title

            if (unit.durationInWeeks != null) with(binding.time) {
                // The count picks the plural form and fills its placeholder, e.g. 1 gives the
                // singular and 3 the plural text; a null duration hides the view instead.
                text = context.resources.getQuantityString(R.plurals.plurals_weeks, unit.durationInWeeks, unit.durationInWeeks)
                visibility = View.VISIBLE
            } else binding.time.visibility = View.GONE

            binding.flowWrapper.setTags(unit.labels)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitViewHolder {
        val binding = UpcomingItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return UnitViewHolder(binding)
    }
}
