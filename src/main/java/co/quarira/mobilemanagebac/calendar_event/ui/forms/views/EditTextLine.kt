/*
 * Provides a multi-line text field for the form: every edit is reported through onChange as a TEXT
 * Input under this row's key, and update pushes the form's text and visibility back into the
 * field. The hint shows the title instead of a separate label.
 */
package co.quarira.mobilemanagebac.calendar_event.ui.forms.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar_event.ui.forms.models.Input

class EditTextLine(
    ctx: Context,
    override val key: String,
    override val title: String,
    override val onChange: (String, Input) -> Unit,
) : AppCompatEditText(ctx), ElementView {

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Fires after each change, including changes made by setText in update; a null
            // Editable is sent as an empty string.
            override fun afterTextChanged(s: Editable?) {
                onChange(
                    key,
                    Input(
                        type = Input.Type.TEXT,
                        text = s?.toString() ?: ""
                    )
                )
            }
        })
        setBackgroundResource(R.color.white)
        val pad = resources.getDimensionPixelOffset(R.dimen.form_padding)
        setPadding(pad, pad, pad, pad)
        // At least four lines tall, with text anchored to the top so short text does not sit
        // centred.
        minLines = 4
        hint = title
        gravity = Gravity.TOP
    }

    override fun update(input: Input, visible: Boolean) {
        // The text is replaced only when it differs from what is shown, so an echo of the
        // current text leaves the cursor and the watcher alone.
        if (text?.toString() != input.text) {
            setText(input.text)
            setSelection(input.text.length)
        }
        visibility = if (visible) View.VISIBLE else View.GONE
    }

}
