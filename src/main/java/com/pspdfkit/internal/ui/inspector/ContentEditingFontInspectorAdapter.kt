/*
 * Adjusts the font inspector list for content editing. Internal fonts are always enabled and shown
 * as a tinted image. Other fonts use the base enabling rule and are shown as text, in italics when
 * disabled. shouldRemoveUnselectedItem reuses isItemEnabled, so the same rule decides both how a
 * row looks and whether it may be removed.
 */
package com.pspdfkit.internal.ui.inspector

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pspdfkit.internal.fonts.InternalFont
import com.pspdfkit.internal.utilities.ViewUtils
import com.pspdfkit.ui.fonts.Font
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView

internal class ContentEditingFontInspectorAdapter(
    context: Context,
    parent: RecyclerView,
    availableFonts: List<Font>,
    defaultFont: Font,
    listener: FontPickerInspectorView.FontPickerListener
) : FontInspectorAdapter(context, parent, availableFonts, defaultFont, listener) {

    override fun isItemEnabled(font: Font): Boolean {
        // Internal fonts are always enabled.
        if (font is InternalFont) {
            return true
        }
        return super.isItemEnabled(font)
    }

    override fun getUnsupportedFontText(view: View, font: Font): String {
        // Unsupported fonts are labelled with their plain name, and the passed view is not used.
        return font.name
    }

    override fun enableViewHolderItem(viewHolder: FontInspectorViewHolder, isItemEnabled: Boolean, font: Font) {
        super.enableViewHolderItem(viewHolder, isItemEnabled, font)

        if (font is InternalFont) {
            // Internal font - show image instead of text.
            viewHolder.fontText.visibility = View.GONE
            val drawable = ContextCompat.getDrawable(context, font.fontDrawable)
            if (drawable != null) {
                viewHolder.fontImage.visibility = View.VISIBLE
                // The tint reads the text view's current colour after the base call, so the image
                // takes the same colour as text in that row state.
                viewHolder.fontImage.setImageDrawable(ViewUtils.tintDrawable(drawable, viewHolder.fontText.currentTextColor))
            }
        } else {
            // External font - show font as text.
            viewHolder.fontText.visibility = View.VISIBLE
            viewHolder.fontImage.visibility = View.GONE
            if (!isItemEnabled) {
                // A null typeface with ITALIC keeps the default family and only changes the style.
                viewHolder.fontText.setTypeface(null, Typeface.ITALIC)
            }
        }
        // The checkmark copies the text's alpha, so it fades in step with the row.
        viewHolder.fontCheckmark.alpha = viewHolder.fontText.alpha
    }

    override fun shouldRemoveUnselectedItem(position: Int): Boolean {
        // If getFontAtPosition returns null, the comparison with true gives false, so the row is
        // kept.
        return getFontAtPosition(position)?.let { !isItemEnabled(it) } == true
    }
}
