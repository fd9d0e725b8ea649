/*
 * Maps a PDF form element's settings to an Android input type bit mask, and converts PDF date
 * patterns into patterns SimpleDateFormat accepts. Each getBestInputType overload starts from a
 * spell-check flag, and the text overload adds multi-line and password flags. The class bits come
 * from the input format. A NUMBER field falls back to the plain text class when the Samsung
 * Honeyboard is the default keyboard.
 */
package com.pspdfkit.internal.views.forms.formatting

import android.content.ContentResolver
import android.provider.Settings
import android.text.InputType
import com.pspdfkit.forms.ComboBoxFormElement
import com.pspdfkit.forms.TextFormElement
import com.pspdfkit.forms.TextInputFormat
import com.pspdfkit.internal.forms.FormElementExtensions

const val SAMSUNG_KEYBOARD = "com.sec.android.inputmethod/.SamsungKeypad"
const val SAMSUNG_HONEYBOARD = "com.samsung.android.honeyboard/.service.HoneyBoardService"

/**
 * Converts a PDF date format string to a Java date format string. Month and minute letters ('m' and 'M')
 * are swapped, and the PDF am/pm marker "tt" is replaced with Java's "a".
 *
 * @param pdfDateFormat A PDF date format string.
 * @return A Java date format string, which can be understood by [java.text.SimpleDateFormat].
 */
internal fun convertPdfDateFormatToJavaDateFormat(pdfDateFormat: String): String {
    // The swap runs before the "tt" replacement and does not touch 't'. For example, "mm/dd/yyyy
    // h:MM tt" becomes "MM/dd/yyyy h:mm a".
    return pdfDateFormat
            .map {
                when (it) {
                    'm' -> 'M'
                    'M' -> 'm'
                    else -> it
                }
            }
            .joinToString(separator = "")
            .replace("tt", "a")
}

/**
 * Example: a multi-line, spell-checked NUMBER field with another default keyboard yields
 * TYPE_CLASS_NUMBER with NUMBER_FLAG_DECIMAL, TEXT_FLAG_AUTO_CORRECT and TEXT_FLAG_MULTI_LINE.
 */
internal fun getBestInputType(formElement: TextFormElement, contentResolver: ContentResolver): Int {
    var inputType = getInputTypeForSpellCheck(formElement.isSpellCheckEnabled)

    if (formElement.isMultiLine) {
        inputType = inputType.or(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
    }

    if (formElement.isPassword) {
        inputType = inputType.or(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
    }

    return getInputTypeForInputFormat(formElement.inputFormat, contentResolver).or(inputType)
}

internal fun isCommaNotSupported(inputFormat: TextInputFormat, contentResolver: ContentResolver): Boolean {
    if (inputFormat != TextInputFormat.NUMBER) {
        return false
    }

    // Reads the default input method's component name from secure settings. A null result matches
    // no constant, so the method returns false.
    val currentKeyboard = Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)

    if (SAMSUNG_HONEYBOARD == currentKeyboard) {
        return true
    }
    return false
}

private fun getInputTypeForInputFormat(inputFormat: TextInputFormat, contentResolver: ContentResolver): Int {
    // A true result here sets the text class even for a NUMBER field, so the decimal number type
    // below is not used.
    if (isCommaNotSupported(inputFormat, contentResolver)) {
        return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL
    }

    return when (inputFormat) {
        TextInputFormat.NUMBER -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_NORMAL or InputType.TYPE_NUMBER_FLAG_DECIMAL
        else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL
    }
}

private fun getInputTypeForSpellCheck(spellCheckEnabled: Boolean): Int {
    return if (spellCheckEnabled) {
        InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
    } else {
        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }
}

internal fun getBestInputType(formElement: ComboBoxFormElement, contentResolver: ContentResolver): Int {
    val inputType = getInputTypeForSpellCheck(formElement.isSpellCheckEnabled)

    return getInputTypeForInputFormat(FormElementExtensions.getInputFormat(formElement), contentResolver).or(inputType)
}
