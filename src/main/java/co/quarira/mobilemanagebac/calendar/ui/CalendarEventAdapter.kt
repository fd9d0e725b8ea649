/*
 * Shows calendar events as cards in a RecyclerView. Each bind reads an entity from items, formats
 * its time, picks colors and wires the click to clickListener. All-day events get a fixed label
 * and the all-day color for stroke, fill and text. Other events use the entity's own background
 * and text colors.
 */
package co.quarira.mobilemanagebac.calendar.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.data.CalendarEventPageEntity
import co.quarira.mobilemanagebac.databinding.CalendarItemEventBinding
import app.ui2.ResultCallback
import extensions.setClickAction

class CalendarEventAdapter(
    private val clickListener: ResultCallback<CalendarEventPageEntity>,
    context: Context
) : RecyclerView.Adapter<CalendarEventAdapter.EventViewHolder>() {

    /**
     * Filled from outside this class; the adapter itself sends no change notifications when it
     * changes.
     */
    internal val items = ArrayList<CalendarEventPageEntity>()
    private val allDayColor = ContextCompat.getColor(context, R.color.all_day_event_green)

    inner class EventViewHolder(
        val binding: CalendarItemEventBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val item = items[position]
        val context = holder.binding.root.context
        // Runs before item.time is read in the non-all-day branch below.
        item.buildTime(context)
        val timeText = when {
            item.isEventAllDay -> context.getString(R.string.all_day).let {
                holder.setColors(allDayColor)
                it
            }
            else -> item.time.also { holder.setColors(item.bgColor, item.txtColor) }
        }
        // Set again on every bind because holders are recycled and would otherwise keep the
        // previous item's click action.
        setClickAction({ clickListener.onResult(item) }, holder.binding.root)
        holder.binding.tvTime.text = timeText
        holder.binding.tvName.text = item.name
        holder.binding.tvClass.text = item.groupName

        holder.binding.ivIcon.setImageBitmap(item.icon)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        return EventViewHolder(CalendarItemEventBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * textColor defaults to color, so a single argument tints the stroke, fill and text alike.
     */
    private fun EventViewHolder.setColors(color: Int, textColor: Int = color) {
        with(binding) {
            root.strokeColor = color
            root.setCardBackgroundColor(color)
            // An alpha of 12 out of 255 leaves only a faint tint of the color on the card
            // background.
            root.background.alpha = 12
            tvTime.setTextColor(textColor)
            tvName.setTextColor(textColor)
            tvClass.setTextColor(textColor)
        }
    }
}
