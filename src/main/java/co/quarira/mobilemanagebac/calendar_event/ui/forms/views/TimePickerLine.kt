/*
 * Shows a tappable form row holding a time of day: update loads a millisecond value into a
 * Calendar and prints it as 24-hour hours and minutes, and a tap opens a TimePickerDialog in
 * 24-hour mode seeded from that Calendar. The chosen time goes into the Calendar and out through
 * onChange as a NUMBER Input; the label itself changes only on the next update.
 */
package co.quarira.mobilemanagebac.calendar_event.ui.forms.views

import android.app.TimePickerDialog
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

class TimePickerLine(
    ctx: Context,
    override val key: String,
    override val title: String,
    override val onChange: (String, Input) -> Unit,
) : LinearLayout(ctx), ElementView {

    /**
     * Only hour and minute are replaced on a pick, so the date, seconds and milliseconds from the
     * last update stay in the emitted value.
     */
    private val calendar = Calendar.getInstance()
    private val binding = PickerLineBinding.inflate(LayoutInflater.from(context), this, true)

    private val simpleFormat = SimpleDateFormat("HH:mm", Locale.US)

    init {
        binding.title.text = title
        setOnClickListener {
            TimePickerDialog(
                ctx,
                { _, h, m ->
                    calendar[Calendar.HOUR_OF_DAY] = h
                    calendar[Calendar.MINUTE] = m
                    onChange(key, Input(type = Input.Type.NUMBER, number = calendar.timeInMillis))
                },
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE],
                true
            ).show()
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
