/*
 * Formats a phone number for display as it is typed, and builds the offset tables Compose needs to
 * move the cursor between the raw text and the formatted text. filter replays each non-separator
 * character of the input into a shared AsYouTypeFormatter. Each character is held back one step,
 * so the character at or before the selection end can be fed with inputDigitAndRememberPosition.
 * filter then walks the formatted result to fill the two lists of a Transformation, which
 * TransformationOffsetMapping reads back by index. The formatter keeps state between digits, so
 * every filter call clears it before feeding anything.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import android.telephony.PhoneNumberUtils
import android.text.Selection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil

/** A [VisualTransformation] that formats a phone number input while it is typed, for the given country code. */
class PhoneNumberVisualTransformation(countryCode: String) : VisualTransformation {
    // The formater for this visual transformation.
    val formatter: AsYouTypeFormatter

    init {
        // Initialize the formatter.
        formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode)
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val selectionEnd = Selection.getSelectionEnd(text)
        // clear the formatter status.
        formatter.clear()

        var i = 0
        // Holds the last non-separator seen but not yet fed, so each character reaches the
        // formatter one step late and the cursor flag can still be attached to it.
        var nextTransformedCursor: Char? = null
        var shouldAddCursor = false
        var formattedText: String? = null
        while (i < text.length) {
            val nextChar = text.get(i)
            val noSeparator = i + 1
            if (PhoneNumberUtils.isNonSeparator(nextChar)) {
                if (nextTransformedCursor != null) {
                    formattedText =
                        if (shouldAddCursor) {
                            formatter.inputDigitAndRememberPosition(nextTransformedCursor)
                        } else {
                            formatter.inputDigit(nextTransformedCursor)
                        }
                    shouldAddCursor = false
                }
                nextTransformedCursor = nextChar
            }
            // Set when the cursor sits right after index i; the flag applies to the pending
            // character when it is fed, which is the last non-separator at or before the cursor.
            if (noSeparator == selectionEnd) {
                shouldAddCursor = true
            }
            i = noSeparator
        }

        // Feeds the final pending character; formattedText stays null when the input holds no
        // non-separators.
        if (nextTransformedCursor != null) {
            formattedText =
                if (shouldAddCursor) {
                    formatter.inputDigitAndRememberPosition(nextTransformedCursor)
                } else {
                    formatter.inputDigit(nextTransformedCursor)
                }
        }

        val transformation = Transformation(originalToTransformed = mutableListOf(), transformedToOriginal = mutableListOf(), formatted = formattedText)
        var transformedOffset = 0
        if (formattedText != null) {
            // If the formatted text is 650-253, originalToTransformed gets 0,1,2,4,5,6 and
            // transformedToOriginal gets 0,1,2,3,3,4,5; the dash maps to the original offset of
            // the digit after it, because originalOffset is computed before transformedOffset is
            // raised.
            for (offset in 0 until formattedText.length) {
                val nextChar = formattedText.get(offset)
                val originalOffset = (offset - transformedOffset).coerceIn(0, formattedText.length)
                if (PhoneNumberUtils.isNonSeparator(nextChar)) {
                    transformation.originalToTransformed.add(offset)
                    transformation.transformedToOriginal.add(originalOffset)
                } else {
                    transformedOffset++
                    transformation.transformedToOriginal.add(originalOffset)
                }
            }
        }

        var lastTransformedCursor = transformation.originalToTransformed.lastOrNull()
        if (lastTransformedCursor != null) {
            lastTransformedCursor = lastTransformedCursor + 1
        } else {
            lastTransformedCursor = 0
        }
        // An end entry one past the last digit lets the end of the original text map to the end of
        // the formatted text, so 650-253 adds 7 here and 6 below; with no digits both lists hold
        // only 0.
        transformation.originalToTransformed.add(lastTransformedCursor)

        var nextOriginalCursor = transformation.transformedToOriginal.lastOrNull()
        if (nextOriginalCursor != null) {
            nextOriginalCursor = nextOriginalCursor + 1
        } else {
            nextOriginalCursor = 0
        }
        transformation.transformedToOriginal.add(nextOriginalCursor)
        return TransformedText(AnnotatedString(formattedText ?: ""), TransformationOffsetMapping(transformation))
    }

    data class Transformation(val formatted: String?, val originalToTransformed: MutableList<Int>, val transformedToOriginal: MutableList<Int>)

    class TransformationOffsetMapping(transformation: Transformation) : OffsetMapping {
        private val transformedToOriginal: List<Int>

        private val originalToTransformed: List<Int>

        init {
            transformedToOriginal = transformation.transformedToOriginal
            originalToTransformed = transformation.originalToTransformed
        }

        override fun transformedToOriginal(offset: Int): Int {
            // Offsets past the table clamp to its last entry, the end entry added in filter.
            val transformedOffset = offset.coerceAtMost(transformedToOriginal.lastIndex)
            return transformedToOriginal[transformedOffset]
        }

        override fun originalToTransformed(offset: Int): Int {
            val originalOffset = offset.coerceAtMost(originalToTransformed.lastIndex)
            return originalToTransformed[originalOffset]
        }
    }
}
