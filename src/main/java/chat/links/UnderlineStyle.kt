/*
 * Switches underlining of the covered text on or off, per the constructor flag, whenever its draw
 * state updates.
 */
package chat.links

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

internal class UnderlineStyle(private val underline: Boolean) : CharacterStyle(),
    UpdateAppearance {

    override fun updateDrawState(tp: TextPaint) {
        tp.isUnderlineText = underline
    }
}
