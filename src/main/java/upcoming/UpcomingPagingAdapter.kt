/*
 * Paged counterpart of the list adapter. PagingDataAdapter loads items on demand and uses
 * UpcomingDiffCallback to work out which rows to update. Rows are created and bound just as in the
 * list version, with one shared callback and one ThemeColors. getItem may return null for a
 * position that is not loaded yet, and bind skips such rows.
 */
package upcoming

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import app.ui.binding.UpcomingItemBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import app.config.TimeZoneConfigurationManager

import androidx.paging.PagingDataAdapter

class UpcomingPagingAdapter(
    context: Context,
    itemClickListener: UpcomingViewHolder.ItemClickListener,
    private val timeZoneConfigurationManager: TimeZoneConfigurationManager
) : PagingDataAdapter<UpcomingEntity, UpcomingViewHolder>(UpcomingDiffCallback()) {

    private val itemClickListener: UpcomingViewHolder.ItemClickListener = itemClickListener

    private val colors = ThemeColors(context)

    /**
     * Every row reports the upcoming_item layout id as its view type, so all holders share one
     * type and onCreateViewHolder can ignore viewType.
     */
    override fun getItemViewType(position: Int): Int = R.layout.upcoming_item

    override fun onBindViewHolder(holder: UpcomingViewHolder, position: Int) {
        holder.bind(getItem(position), itemClickListener, colors)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpcomingViewHolder {
        return UpcomingViewHolder(
            UpcomingItemBinding.inflate(LayoutInflater.from(parent.context), parent),
            timeZoneConfigurationManager
        )
    }
}
