/*
 * Drives a day's timetable page list through the diffing base adapter. It inflates one of two
 * layouts by view type and binds one of two row kinds. A CyreRia row's button reports the item to
 * the attendance callback. A Period row shows a homeroom icon or the period number and hosts a
 * nested list of its elements, and clicks in that nested list go to the period callback.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.ui.PageItem.Period.PeriodElement

import app.timetables.ui.CyreRia

import app.ui.binding.ButtonBarBinding
import databinding.PageItemContainerBinding

import app.ui2.ResultCallback

import diffitems.DiffItemAdapter

import app.util.extension.context
import extensions.setOnClickAction

internal class TimetablePageAdapter(
    private val attendanceListener: ResultCallback<CyreRia>,
    private val periodListener: ResultCallback<PeriodElement>
) : DiffItemAdapter<RecyclerView.ViewHolder>() {

    /**
     * View types are layout ids, and any other value throws. Every view type reported for an item
     * must therefore be one of these two.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.timetables_page_attendance_excusal_item -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.timetables_page_attendance_excusal_item, parent, false)
                val binding = ButtonBarBinding.bind(view)
                CyreRiaViewHolder(binding)
            }
            R.layout.timetables_page_period_item -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.timetables_page_period_item, parent, false)
                val binding = PageItemContainerBinding.bind(view)
                PeriodViewHolder(binding)
            }
            else -> throw IllegalStateException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val element = getItem(position)
        when (element) {
            is CyreRia -> {
                // The cast relies on the view type for this position matching the item's type; a
                // mismatch throws ClassCastException.
                holder as CyreRiaViewHolder
                setOnClickAction({
                    attendanceListener.onResult(element)
                }, holder.binding.button)
            }
            is PageItem.Period -> {
                holder as PeriodViewHolder
                with(holder.binding) {
                    if (element.isHomeroom) {
                        ivHomeroom.isVisible = true
                        tvNumber.isVisible = false
                    } else {
                        ivHomeroom.isVisible = false
                        tvNumber.isVisible = true
                        tvNumber.text = element.number.toString()
                    }
                    // A new nested adapter is built on every bind, so the inner list shows this
                    // period's elements even when the holder is recycled.
                    rvElements.adapter = PeriodElementAdapter(holder.context, element.elements, periodListener)
                }
            }
        }
    }

    inner class CyreRiaViewHolder(val binding: ButtonBarBinding) : RecyclerView.ViewHolder(binding.root)

    inner class PeriodViewHolder(val binding: PageItemContainerBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The layout manager is set once per holder, so rebinding only swaps the adapter.
         */
        init {
            binding.rvElements.layoutManager = LinearLayoutManager(context)
        }
    }
}
