/*
 * Backs a RecyclerView with a fixed list of upcoming entries. onCreateViewHolder inflates a row
 * binding and wraps it in an UpcomingViewHolder that carries the time-zone manager.
 * onBindViewHolder passes the entity at that position, the shared click callback and a single
 * ThemeColors to the holder. The colors are built once from the constructor context, and the list
 * is read as given, with no diffing or updates inside this class.
 */
package upcoming

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.UpcomingItemBinding
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import app.config.TimeZoneConfigurationManager

class UpcomingListAdapter(
    private val entities: List<UpcomingEntity>,
    context: Context,
    itemClickListener: UpcomingViewHolder.ItemClickListener,
    private val timeZoneConfigurationManager: TimeZoneConfigurationManager
) : RecyclerView.Adapter<UpcomingViewHolder>() {

    private val itemClickListener: UpcomingViewHolder.ItemClickListener = itemClickListener

    private val colors = ThemeColors(context)

    override fun getItemCount(): Int = entities.size

    override fun onBindViewHolder(holder: UpcomingViewHolder, position: Int) {
        // Position comes from RecyclerView and stays within 0 until entities.size, so the list
        // index cannot go out of range here.
        holder.bind(entities[position], itemClickListener, colors)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpcomingViewHolder {
        return UpcomingViewHolder(
            UpcomingItemBinding.inflate(LayoutInflater.from(parent.context), parent),
            timeZoneConfigurationManager
        )
    }
}
