/*
 * Moves the widget's cursor to selStart, or to the end of its text when selStart is negative.
 */
package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.views.contentediting.ContentEditingEditText

internal class SetCursorAction(private val widget: ContentEditingEditText, private val selStart: Int) : () -> Unit {
    override fun invoke() {
        widget.setSelection(if (selStart < 0) widget.length() else selStart)
    }
}
