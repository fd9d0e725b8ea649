/*
 * Shows a day's calendar events as RecyclerView rows and sends taps to a listener with the event's
 * url. updateList replaces the whole list. Each row is styled by isEventAllDay: all-day events get
 * a filled background with white text, and other events get a translucent background, a left
 * colour mark and black text.
 */
package co.quarira.mobilemanagebac.calendar.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.data.CalendarEventPageEntity
import co.quarira.mobilemanagebac.databinding.CalendarItemEventBinding
import co.quarira.mobilemanagebac.util.BaseConst
import co.quarira.mobilemanagebac.util.ItemClickListener
import co.quarira.mobilemanagebac.util.extension.selectableItem

class CalendarAdapter(
    private val clickListener: ItemClickListener<String>,
    context: Context
) : RecyclerView.Adapter<CalendarAdapter.ViewHolder>() {

    /**
     * Both text colours are looked up once from the given context, so binding a row does not look
     * them up again.
     */
    private val colorWhite = ContextCompat.getColor(context, R.color.white)
    private val colorBlack = ContextCompat.getColor(context, R.color.black)

    /**
     * The adapter's own list: updateList clears it and copies the items in, so later changes to
     * the caller's list do not show until updateList is called again.
     */
    private val events: MutableList<CalendarEventPageEntity> = mutableListOf()

    fun updateList(list: List<CalendarEventPageEntity>) {
        this.events.clear()
        this.events.addAll(list)
        // Every row is redrawn, because no diff is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            CalendarItemEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(events[position])
    }

    override fun getItemCount() = events.size

    inner class ViewHolder(private val itemBinding: CalendarItemEventBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(eventView: CalendarEventPageEntity) {
            itemBinding.apply {
                tvName.text = eventView.name
                tvClass.text = eventView.groupName
                parent.selectableItem()
                // The click passes the event's url, not its position, to the listener.
                root.setOnClickListener { clickListener.onClick(eventView.url) }
                parent.setBackgroundColor(eventView.bgColor)
                viewLeftMark.setBackgroundColor(eventView.bgColor)
                ivIcon.setImageBitmap(eventView.icon)

                // isEventAllDay chooses the filled style; allDay then chooses between the all-day
                // label and the event's time text.
                if (eventView.isEventAllDay) {
                    if (eventView.allDay)
                        tvTime.text = tvTime.context.getString(R.string.all_day)
                    else
                        tvTime.text = eventView.time
                    viewLeftMark.visibility = View.GONE
                    tvName.setTextColor(colorWhite)
                    tvTime.setTextColor(colorWhite)
                    tvClass.setTextColor(colorWhite)
                } else {
                    tvTime.text = eventView.time
                    // For timed events, the background is made partly transparent using the alpha
                    // constant from BaseConst.
                    parent.background.alpha = BaseConst.CALENDAR_EVENT_ALPHA
                    viewLeftMark.visibility = View.VISIBLE
                    tvName.setTextColor(colorBlack)
                    tvTime.setTextColor(colorBlack)
                    tvClass.setTextColor(colorBlack)
                }
            }
        }
    }
}
