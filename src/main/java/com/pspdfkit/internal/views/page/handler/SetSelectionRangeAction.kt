/*
 * Selects selStart to selEnd in the widget; a negative start means 0 and a negative end means the
 * text length, so (-1, -1) selects all.
 */
package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.views.contentediting.ContentEditingEditText

internal class SetSelectionRangeAction(private val widget: ContentEditingEditText, private val selStart: Int, private val selEnd: Int) : () -> Unit {
    override fun invoke() {
        widget.setSelection(if (selStart < 0) 0 else selStart, if (selEnd < 0) widget.length() else selEnd)
    }
}
