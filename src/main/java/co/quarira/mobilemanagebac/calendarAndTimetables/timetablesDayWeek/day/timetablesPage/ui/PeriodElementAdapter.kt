/*
 * Binds the cells of one timetable period into a list. Each PeriodElement becomes a card whose
 * fill, border and text colours follow its colour fields, whose empty text fields are hidden, and
 * whose click reports the element to the callback when it has a class id. The fallback and
 * contrast colours are resolved once from the context given at construction. The item list is
 * fixed for the adapter's life, so new data needs a new adapter.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.ui.PageItem.Period.PeriodElement

import databinding.PeriodElementItemBinding

import app.ui2.ResultCallback

import extensions.dpToPx
import app.util.extension.loadIcon
import extensions.setOnClickAction

internal class PeriodElementAdapter(
    context: Context,
    private val items: List<PeriodElement>,
    private val listener: ResultCallback<PeriodElement>
) : RecyclerView.Adapter<PeriodElementAdapter.PeriodElementViewHolder>() {

    private val whiteColor = context.getColor(R.color.white)
    private val white70Color = context.getColor(R.color.white_70)
    private val grey50Color = context.getColor(R.color.grey_50)
    private val grey600Color = context.getColor(R.color.grey_600)
    private val grey900Color = context.getColor(R.color.grey_900)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PeriodElementViewHolder, position: Int): Unit = with(holder.binding) {
        val element = items[position]
        // Holders are reused, so a null classId must clear any click listener that a previous
        // element left on the card.
        if (element.classId == null) {
            root.setOnClickListener(null)
        } else {
            setOnClickAction({
                listener.onResult(element)
            }, root)
        }
        // With no colours the card takes the neutral look: a grey outline colour, a light grey
        // fill and grey text, with the subject darker than the other fields.
        if (element.backgroundColors.isEmpty()) {
            root.strokeColor = grey600Color
            clRoot.setBackgroundColor(grey50Color)
            tvTimePeriod.setTextColor(grey600Color)
            tvSubjectName.setTextColor(grey900Color)
            tvGradeName.setTextColor(grey600Color)
            tvLocation.setTextColor(grey600Color)
            tvTeacher.setTextColor(grey600Color)
        } else {
            // One colour gives a flat fill, and two or more give a top-to-bottom gradient. For
            // example, [red, blue] fades from red at the top to blue at the bottom.
            clRoot.background = if (element.backgroundColors.size == 1) {
                ColorDrawable(element.backgroundColors.first())
            } else {
                GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, element.backgroundColors.toIntArray())
            }
            if (element.borderColor == null) {
                // Without a border colour the stroke is removed and text contrast is chosen from
                // the luminance of the first background colour only. calculateLuminance gives 0
                // for black and 1 for white, so with the 0.5 threshold a black-to-white gradient
                // gets white text.
                root.strokeWidth = 0
                // Light text on dark backgrounds, dark text on light ones
                if (ColorUtils.calculateLuminance(element.backgroundColors.first()) < 0.5) {
                    tvTimePeriod.setTextColor(white70Color)
                    tvSubjectName.setTextColor(whiteColor)
                    tvGradeName.setTextColor(white70Color)
                    tvLocation.setTextColor(white70Color)
                    tvTeacher.setTextColor(white70Color)
                } else {
                    tvTimePeriod.setTextColor(grey600Color)
                    tvSubjectName.setTextColor(grey900Color)
                    tvGradeName.setTextColor(grey600Color)
                    tvLocation.setTextColor(grey600Color)
                    tvTeacher.setTextColor(grey600Color)
                }
            } else {
                // A border colour draws a stroke of dpToPx(1) and also colours all five text
                // views, which replaces the luminance-based choice.
                root.strokeWidth = dpToPx(1)
                root.strokeColor = element.borderColor
                tvTimePeriod.setTextColor(element.borderColor)
                tvSubjectName.setTextColor(element.borderColor)
                tvGradeName.setTextColor(element.borderColor)
                tvLocation.setTextColor(element.borderColor)
                tvTeacher.setTextColor(element.borderColor)
            }
        }
        // Each text field is hidden when empty and shown otherwise, and its text is always
        // reassigned. This way a recycled card shows nothing left over from its previous element.
        tvTimePeriod.visibility = if (element.timePeriod.isNotEmpty()) View.VISIBLE else View.GONE
        tvTimePeriod.text = element.timePeriod
        tvSubjectName.visibility = if (element.subjectName.isNotEmpty()) View.VISIBLE else View.GONE
        tvSubjectName.text = element.subjectName
        tvGradeName.visibility = if (element.gradeName.isNotEmpty()) View.VISIBLE else View.GONE
        tvGradeName.text = element.gradeName
        tvLocation.visibility = if (element.location.isNotEmpty()) View.VISIBLE else View.GONE
        tvLocation.text = element.location
        tvTeacher.visibility = if (element.teacher.isNotEmpty()) View.VISIBLE else View.GONE
        tvTeacher.text = element.teacher
        // The upcoming row and the icon follow their nullable fields. Content is loaded only when
        // it is present, while visibility is set on every bind, so a null value hides whatever an
        // earlier bind loaded.
        llUpcomingInfo.isVisible = element.upcomingInfo != null
        element.upcomingInfo?.let { upcomingInfo ->
            tvUpcomingInfoCount.text = upcomingInfo.count
            ivUpcomingInfoIcon.loadIcon(upcomingInfo.icon, null)
        }
        ivIcon.isGone = element.icon == null
        element.icon?.let { ivIcon.loadIcon(it, null) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeriodElementViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.timetables_page_period_element_item, parent, false)
        return PeriodElementViewHolder(PeriodElementItemBinding.bind(view))
    }

    inner class PeriodElementViewHolder(val binding: PeriodElementItemBinding) : RecyclerView.ViewHolder(binding.root)
}
