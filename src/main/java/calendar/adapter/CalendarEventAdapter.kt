/*
 * Lists calendar events in a RecyclerView, with each row a card showing the event name and either
 * its time or an all-day label. Child views are looked up once per holder when it is created.
 * Binding then sets text and colours from the item, and all-day events are drawn in one colour
 * resolved when the adapter is made. Every card click calls the same onItemClick with no
 * arguments, so the callback is not told which event was tapped.
 */
package calendar.adapter

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.data.CalendarEventPageEntity
import com.google.android.material.card.MaterialCardView
import app.ui.binding.ContainerBinding2
import app.util.extension.setOnClick

class CalendarEventAdapter(
    private val items: List<CalendarEventPageEntity>,
    context: Context,
    private val onItemClick: () -> Unit
) :
    RecyclerView.Adapter<CalendarEventAdapter.EventViewHolder>() {
    /**
     * Resolved once from the constructor context, so binding does not look it up for each row.
     */
    private val allDayColor = ContextCompat.getColor(context, co.quarira.mobilemanagebac.R.color.all_day_event_green)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        with(holder.binding) {
            // The shared binding types its views as plain View; this row's layout holds a card and two texts.
            val icon = icon as MaterialCardView
            val label = label as TextView
            val recyclerView = recyclerView as TextView
            val context = root.context
            val item = items[position]
            // buildTime runs on every bind, before item.time is read below.
            item.buildTime(context)

            icon.setOnClick { onItemClick() }
            icon.setCardBackgroundColor(item.bgColor)
            // A drawable alpha of 12 out of 255 keeps the card fill faint, so the event colour
            // shows only as a light tint.
            icon.background.alpha = 12
            label.text = item.name
            recyclerView.text = if (item.isEventAllDay) {
                recyclerView.context.getString(R.string.all_day)
            } else {
                item.time
            }

            // For all-day events the stroke, the text and the fill all switch to allDayColor.
            // Otherwise, the stroke and the fill take bgColor and the text takes txtColor.
            val stroke = if (item.isEventAllDay) allDayColor else item.bgColor
            val textColor = if (item.isEventAllDay) allDayColor else item.txtColor
            val bg = if (item.isEventAllDay) allDayColor else item.bgColor
            val text = if (item.isEventAllDay) context.getString(R.string.all_day) else item.time

            icon.setOnClick { onItemClick() }
            icon.strokeColor = stroke
            icon.setCardBackgroundColor(bg)
            icon.background.alpha = 12
            recyclerView.text = text
            recyclerView.setTextColor(textColor)
            label.text = item.name
            label.setTextColor(textColor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.calendar_item_event_small, parent, false)
        // The layout's root must be a MaterialCardView. It serves as both the root and the card in
        // the binding.
        val card = view as MaterialCardView
        // Bind the required child views, reporting the first one that is missing
        var missingId = R.id.tvName
        val label = ViewBindings.findChildViewById<TextView>(view, R.id.tvName)
        if (label != null) {
            // missingId advances only after a view is found. For example, if tvName is present but
            // tvTime is not, the exception names tvTime.
            missingId = R.id.tvTime
            val time = ViewBindings.findChildViewById<TextView>(view, R.id.tvTime)
            if (time != null) {
                // The card is passed twice, as root and as icon, followed by the name and time
                // texts, which onBindViewHolder reads as label and recyclerView.
                return EventViewHolder(ContainerBinding2(card, card, label, time))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class EventViewHolder(
        val binding: ContainerBinding2
    ) : RecyclerView.ViewHolder(binding.root)
}
