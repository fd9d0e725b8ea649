package co.quarira.mobilemanagebac.calendar_event.ui.forms.views

import co.quarira.mobilemanagebac.calendar_event.ui.forms.models.Input

/**
 * A form row bound to one model entry through key, which is drawn by update and reported by
 * onChange.
 */
interface ElementView {
    val key: String
    val title: String
    val onChange: (key: String, input: Input) -> Unit
    fun update(input: Input, visible: Boolean)
}

// Default change handler for elements that hold no value.
fun doNothing(s: String, input: Input) {}
