/*
 * Provides an on/off switch row labelled with the title: toggling it sends a BOOL Input to
 * onChange, and update sets the checked state and visibility from the form.
 */
package co.quarira.mobilemanagebac.calendar_event.ui.forms.views

import android.content.Context
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar_event.ui.forms.models.Input

class SwitchLine(
    ctx: Context,
    override val key: String,
    override val title: String,
    override val onChange: (String, Input) -> Unit,
) : SwitchCompat(ctx), ElementView {

    init {
        hint = title
        text = title
        setOnCheckedChangeListener { _, isChecked ->
            onChange(key, Input(type = Input.Type.BOOL, switch = isChecked))
        }
        setBackgroundResource(R.color.white)
        val pad = resources.getDimensionPixelOffset(R.dimen.form_padding)
        setPadding(pad, pad, pad, pad)
    }

    override fun update(input: Input, visible: Boolean) {
        // Setting isChecked here runs the checked-change listener when the state differs, so
        // onChange can fire from an update.
        isChecked = input.switch
        visibility = if (visible) View.VISIBLE else View.GONE
    }

}
