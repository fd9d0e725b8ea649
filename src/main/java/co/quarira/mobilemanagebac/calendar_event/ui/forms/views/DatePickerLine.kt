/*
 * Shows a tappable form row holding a date: update loads a millisecond value into a shared
 * Calendar and prints it as month, day and year, and a tap opens a DatePickerDialog seeded from
 * that same Calendar. The chosen date is written back into the Calendar and sent to onChange as a
 * NUMBER Input, so the row relies on the form calling update again to refresh its label.
 */
package co.quarira.mobilemanagebac.calendar_event.ui.forms.views

import android.app.DatePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar_event.ui.forms.models.Input
import co.quarira.mobilemanagebac.databinding.PickerLineBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DatePickerLine(
    ctx: Context,
    override val key: String,
    override val title: String,
    override val onChange: (String, Input) -> Unit,
) : LinearLayout(ctx), ElementView {

    private val binding = PickerLineBinding.inflate(LayoutInflater.from(context), this, true)

    private val simpleFormat = SimpleDateFormat("MMM dd, yyyy", Locale.US)
    /**
     * Keeps the time of day from the last update, so picking a new date keeps that hour and minute
     * in the emitted millis.
     */
    private val calendar = Calendar.getInstance()

    init {
        binding.title.text = title
        setOnClickListener {
            DatePickerDialog(ctx, { _, y, m, d ->
                calendar[Calendar.YEAR] = y
                calendar[Calendar.MONTH] = m
                calendar[Calendar.DAY_OF_MONTH] = d
                onChange(key, Input(type = Input.Type.NUMBER, number = calendar.timeInMillis))
            }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
                .show()
        }
        setBackgroundResource(R.color.white)
        val pad = resources.getDimensionPixelOffset(R.dimen.form_padding)
        setPadding(pad, pad, pad, pad)
    }

    override fun update(input: Input, visible: Boolean) {
        calendar.timeInMillis = input.number
        binding.title.text = title
        binding.content.text = simpleFormat.format(calendar.timeInMillis)
        visibility = if (visible) View.VISIBLE else View.GONE
    }

}
