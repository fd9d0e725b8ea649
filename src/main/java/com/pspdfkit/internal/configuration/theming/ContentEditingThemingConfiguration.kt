/*
 * Resolves four text block frame colors from the content editing style at construction, with the
 * inverted-mode colors defaulting to inversions of the normal ones.
 */
package com.pspdfkit.internal.configuration.theming

import android.content.Context
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.DrawingUtils
import com.pspdfkit.internal.utilities.ThemeUtils

/** Configuration class used to retrieve theme attributes needed for Content Editor themed components. */
internal class ContentEditingThemingConfiguration(context: Context) {

    val blockFrameColor: Int
    val editedBlockFrameColor: Int
    val blockFrameColorInvertedMode: Int
    val editedBlockFrameColorInvertedMode: Int

    init {
        // Falls back to the PSPDFKit_ContentEditing style when the theme sets no content editing
        // style attribute.
        val attrs = context.theme.obtainStyledAttributes(
            null,
            R.styleable.pspdf__ContentEditing,
            R.attr.pspdf__contentEditingStyle,
            R.style.PSPDFKit_ContentEditing
        )

        // The default is computed before the lookup, so colorPrimary is resolved even when the
        // attribute is set.
        blockFrameColor =
            attrs.getColor(
                R.styleable.pspdf__ContentEditing_pspdf__textBlockFrameColor,
                ThemeUtils.getThemeColor(context, R.attr.colorPrimary)
            )

        editedBlockFrameColor = attrs.getColor(
            R.styleable.pspdf__ContentEditing_pspdf__editedTextBlockFrameColor,
            ThemeUtils.getThemeColor(context, R.attr.colorPrimary)
        )

        // Must run after blockFrameColor is assigned, since its default is derived from that
        // value.
        blockFrameColorInvertedMode = attrs.getColor(
            R.styleable.pspdf__ContentEditing_pspdf__textBlockFrameColorInvertedMode,
            DrawingUtils.invertColor(blockFrameColor)
        )

        editedBlockFrameColorInvertedMode = attrs.getColor(
            R.styleable.pspdf__ContentEditing_pspdf__editedTextBlockFrameColorInvertedMode,
            DrawingUtils.invertColor(editedBlockFrameColor)
        )

        attrs.recycle()
    }
}
