package upcoming

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import app.ui.binding.UpcomingItemBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import app.config.TimeZoneConfigurationManager
import upcomingscreen.UpcomingScreen

import y7.b2_2

/**
 * Paged adapter for upcoming entries; rows come from the paging base class and are diffed with
 * UpcomingDiffCallback. Colors are resolved once here and shared by every row.
 */
class UpcomingPagingAdapter(
    context: Context,
    itemClickListener: UpcomingScreen.ItemClickHandler,
    private val timeZoneConfigurationManager: TimeZoneConfigurationManager
) : b2_2<UpcomingEntity, UpcomingViewHolder>(UpcomingDiffCallback()) {

    /**
     * Stored as the view holder's listener type, so the screen handler must implement
     * UpcomingViewHolder.ItemClickListener.
     */
    private val itemClickListener: UpcomingViewHolder.ItemClickListener = itemClickListener

    private val colors = ThemeColors(context)

    override fun getItemViewType(position: Int): Int = R.layout.upcoming_item

    override fun onBindViewHolder(holder: UpcomingViewHolder, position: Int) {
        // The item at a position may be null, and bind then returns without touching the row.
        holder.bind(d(position), itemClickListener, colors)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpcomingViewHolder {
        return UpcomingViewHolder(
            UpcomingItemBinding.inflate(LayoutInflater.from(parent.context), parent),
            timeZoneConfigurationManager
        )
    }
}
