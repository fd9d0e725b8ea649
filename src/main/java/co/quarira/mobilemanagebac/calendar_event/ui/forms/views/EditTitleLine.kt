/*
 * Provides the title text field for the form: edits go out through onChange as TEXT Inputs, and
 * update copies the form's text and visibility back in. It matches the body text field except that
 * it keeps the default height and gravity.
 */
package co.quarira.mobilemanagebac.calendar_event.ui.forms.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar_event.ui.forms.models.Input

class EditTitleLine(
    ctx: Context,
    override val key: String,
    override val title: String,
    override val onChange: (String, Input) -> Unit,
) : AppCompatEditText(ctx), ElementView {

    init {
        // The title appears only as a hint, shown while the field is empty.
        hint = title
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // A null Editable is reported as an empty string.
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
    }

    override fun update(input: Input, visible: Boolean) {
        if (text?.toString() != input.text) {
            setText(input.text)
            // Places the cursor after the last character of the new text.
            setSelection(input.text.length)
        }
        visibility = if (visible) View.VISIBLE else View.GONE
    }

}
