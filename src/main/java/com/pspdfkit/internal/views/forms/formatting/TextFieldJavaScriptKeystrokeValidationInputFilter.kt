package com.pspdfkit.internal.views.forms.formatting

import android.text.InputFilter
import android.text.Spanned
import com.pspdfkit.datastructures.Range
import com.pspdfkit.forms.TextFormElement
import com.pspdfkit.internal.forms.FormElementExtensions

internal class TextFieldJavaScriptKeystrokeValidationInputFilter(
        private val formElement: TextFormElement
) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, destinationStart: Int, destinationEnd: Int): CharSequence? {
        val textToInsert = source.subSequence(start, end).toString()
        // Runs the text field's keystroke script with the current text, the inserted text and the
        // replaced range, then compares its result with the text the edit would produce. A match
        // accepts the edit as typed. Otherwise the result is written to the element with setText
        // and the view's edit is cancelled. The range's second argument is a length, not an end
        // index: replacing positions 2 to 5 passes Range(2, 3).
        val filteredText = FormElementExtensions.executeKeystrokeEvent(
                        formElement,
                        dest.toString(),
                        textToInsert,
                        Range(destinationStart, destinationEnd - destinationStart),
                        false
                )
                .component1() ?: return dest.subSequence(destinationStart, destinationEnd)
        return if (filteredText == dest.replaceRange(destinationStart, destinationEnd, textToInsert).toString()) {
            null
        } else {
            formElement.setText(filteredText)
            dest.subSequence(destinationStart, destinationEnd)
        }
    }
}
