/*
 * Adds a divider row to the form by inflating the divider layout into itself, with an empty title
 * and a change handler that does nothing.
 */
package co.quarira.mobilemanagebac.calendar_event.ui.forms.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar_event.ui.forms.models.Input

class DivideLine(
    ctx: Context,
    override val key: String,
    override val title: String = "",
    override val onChange: (String, Input) -> Unit = ::doNothing,
) : LinearLayout(ctx), ElementView {

    init {
        LayoutInflater.from(context).inflate(R.layout.divider, this, true)
    }

    /**
     * Ignores input and visibility alike.
     */
    override fun update(input: Input, visible: Boolean) {
    }

}
