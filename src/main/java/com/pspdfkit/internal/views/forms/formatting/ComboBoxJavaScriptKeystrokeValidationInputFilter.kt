/*
 * Checks each edit to a combo box's editable text by running the element's keystroke script on the
 * full text the edit would produce. If the script returns that text unchanged, the edit goes
 * through as typed. Otherwise the script's result is stored as the element's custom text and the
 * view's edit is dropped.
 */
package com.pspdfkit.internal.views.forms.formatting

import android.text.InputFilter
import android.text.Spanned
import com.pspdfkit.forms.ComboBoxFormElement
import com.pspdfkit.internal.forms.FormElementExtensions

internal class ComboBoxJavaScriptKeystrokeValidationInputFilter(
        private val formElement: ComboBoxFormElement
) : InputFilter {

    override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            destinationStart: Int,
            destinationEnd: Int
    ): CharSequence? {
        val textToInsert = source.subSequence(start, end).toString()
        val newText = dest.toString().replaceRange(destinationStart, destinationEnd, textToInsert).toString()
        // A null first component rejects the edit: handing back the replaced range's current
        // content leaves the text exactly as it was.
        val filteredText = FormElementExtensions.executeKeystrokeEvent(formElement, newText).component1() ?: return dest.subSequence(destinationStart, destinationEnd)
        return if (filteredText == newText) {
            null
        } else {
            formElement.setCustomText(filteredText)
            dest.subSequence(destinationStart, destinationEnd)
        }
    }
}
