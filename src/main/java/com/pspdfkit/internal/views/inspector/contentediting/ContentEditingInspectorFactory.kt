package com.pspdfkit.internal.views.inspector.contentediting

import android.content.Context
import android.graphics.Typeface
import android.view.View
import com.pspdfkit.contentediting.ContentEditingFillColorConfiguration
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.contentediting.models.FaceListEntry
import com.pspdfkit.internal.contentediting.models.StyleInfo
import com.pspdfkit.internal.fonts.InternalFont
import com.pspdfkit.internal.ui.fonts.SystemFontManager
import com.pspdfkit.internal.utilities.MathUtils
import com.pspdfkit.internal.views.contentediting.ContentEditingFormatter
import com.pspdfkit.ui.fonts.Font
import com.pspdfkit.ui.inspector.PropertyInspectorView
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorDetailView
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView
import com.pspdfkit.ui.inspector.views.ContentEditingFontNamesPickerView
import com.pspdfkit.ui.inspector.views.ContentEditingFontSizesPickerView
import com.pspdfkit.ui.inspector.views.ContentEditingLineSpacingPickerView
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView
import com.pspdfkit.ui.special_mode.controller.ContentEditingController

internal class ContentEditingInspectorFactory(val controller: ContentEditingController) {

    private val context: Context = controller.fragment.requireContext()
    private val configuration: ContentEditingFillColorConfiguration = controller.fragment.contentEditingConfiguration
    private val fontManager: SystemFontManager = Modules.getSystemFontManager()

    /**
     * Font Picker View for ContentEditing.
     *
     * @return a font picker view for the font picker inspector
     */
    private fun contentEditingFontPickerView(
        faceListEntries: List<FaceListEntry>,
        listener: FontPickerInspectorView.FontPickerListener,
        info: StyleInfo?,
    ): View {
        // Blacklisted families are dropped before any lookup, so they can never appear in the
        // picker or be chosen as the default.
        val finalFaceListEntries = faceListEntries.filterNot { SystemFontManager.isBlacklistedFont(it.family) }
        // For each family, the first variant whose file resolves to a font with a default typeface
        // wins; otherwise a built-in font of that name, otherwise the family name with the system
        // default typeface. Every remaining entry therefore yields exactly one Font.
        val availableFonts = finalFaceListEntries.map { faceListEntry ->
            faceListEntry.variants.firstNotNullOfOrNull { variant ->
                fontManager.getFontByFileName(variant.fontFilePath)?.takeIf { it.defaultTypeface != null }?.let {
                    Font(faceListEntry.family, it.defaultTypeface ?: Typeface.DEFAULT)
                }
            } ?: InternalFont.getByName(faceListEntry.family) ?: Font(faceListEntry.family, Typeface.DEFAULT)
        }
        val finalFontList: List<Font>
        val defaultFont: Font
        // An unresolved font is not among the available faces, so its display name is appended as
        // an extra entry and preselected; this keeps the current font visible even though it
        // cannot be rendered.
        if (info != null && !info.isFontResolved) {
            val resolvedFont = Font(info.getFontNameForDisplay(context))
            finalFontList = availableFonts + resolvedFont
            defaultFont = resolvedFont
        } else if (info != null) {
            finalFontList = availableFonts
            // Matching is by display name; if nothing matches, the first font is preselected. With
            // an empty face list, first() throws.
            defaultFont = finalFontList.find { it.name == info.getFontNameForDisplay(context) } ?: finalFontList.first()
        } else {
            finalFontList = availableFonts
            // With no style info there is nothing to match, so the first font is used; this also
            // throws when the list is empty.
            defaultFont = finalFontList.first()
        }
        return ContentEditingFontNamesPickerView(context, finalFontList,
            defaultFont, listener)
    }

    private fun createColorPickerDetailView(customColorPickerEnabled: Boolean,
                                            colorList: List<Int>,
                                            defaultSelectedColor: Int): ColorPickerInspectorView.ColorPickerDetailView {
        // Both detail views get the same colors and initial selection; the flag only picks the
        // view type.
        return if (customColorPickerEnabled) {
            CustomColorPickerInspectorDetailView(context, colorList, defaultSelectedColor)
        } else {
            ColorPickerInspectorDetailView(context, colorList, defaultSelectedColor, false)
        }
    }

    /**
     * Color Picker View for ContentEditing.
     *
     * @return a color picker view for the color picker inspector
     */
    fun getContentEditingColorPicker(currentFormatter: ContentEditingFormatter,
                                     info: StyleInfo?): View {
        val customColorPickerEnabled = configuration.customColorPickerEnabled()
        val colorList = configuration.availableFillColors
        // The selection falls back to the configured default fill color when no style info is
        // given or it carries no color.
        val defaultSelectedColor = info?.colorInt ?: configuration.defaultFillColor
        return createColorPickerDetailView(customColorPickerEnabled, colorList, defaultSelectedColor).apply {
            setOnColorPickedListener { _: PropertyInspectorView, color: Int ->
                fontColorChanged(currentFormatter, color)
            }
        }.view as View
    }

    /**
     * Get the font picker for content editing.
     *
     * @param faceListEntries available fonts
     * @param currentFormatter current edit
     * @param info define the font
     * @return fontPickerView
     */
    fun getContentEditingFontPickerView(faceListEntries: List<FaceListEntry>,
                                        currentFormatter: ContentEditingFormatter,
                                        info: StyleInfo?): View {
        return contentEditingFontPickerView(faceListEntries, FontPickerInspectorView.FontPickerListener { font ->
            fontFaceChanged(currentFormatter, font)
        }, info)
    }

    /**
     * Get the fontpicker for size.
     *
     * @param currentFormatter the current format to pick the sizes from
     * @param info the current style info to get the size from
     * @return fontSizePickerView
     */
    fun getContentEditingFontSizePickerView(currentFormatter: ContentEditingFormatter,
                                            info: StyleInfo?): View {
        val availableFontSizes = currentFormatter.availableFontSizes
        // Sizes are matched by their string form against the formatted point size, so "12" matches
        // 12, but a fractional value such as "12.5" matches no entry.
        val defaultFontSize = info?.formattedPointSize?.let { formattedPointSize ->
            availableFontSizes.firstOrNull { size ->
                size.toString() == formattedPointSize
            }
        }
        // A size that matches no entry is passed on separately so the picker can still show it;
        // when a match exists, this is null so only one of the two is set.
        val unsupportedFontSize = if (defaultFontSize == null) info?.formattedPointSize else null
        return ContentEditingFontSizesPickerView(context, availableFontSizes,
            defaultFontSize, unsupportedFontSize) { pointSize: Int ->
            fontSizeChanged(currentFormatter, pointSize)
        }
    }

    /**
     * Get the line spacing picker.
     *
     * @param currentFormatter the current format to pick the sizes from
     * @param unsupportedLineSpacing the current line spacing
     * @return lineSpacingPickerView
     */
    fun getContentEditingLineSpacingPickerView(currentFormatter: ContentEditingFormatter,
                                               unsupportedLineSpacing: Float?): View {
        // The fixed multiples offered; any other current spacing is shown as unsupported.
        val availableLineSpacings = listOf(1f, 1.15f, 1.5f, 2f)
        val defaultLineSpacingMultiple = unsupportedLineSpacing?.let {
            // Floats are compared through MathUtils.equal rather than ==, so a stored value such
            // as 1.1500001 can still select 1.15.
            availableLineSpacings.firstOrNull { multiplier ->
                MathUtils.equal(multiplier, it)
            }
        }
        return ContentEditingLineSpacingPickerView(context, availableLineSpacings, defaultLineSpacingMultiple,
            if (defaultLineSpacingMultiple == null) unsupportedLineSpacing else null) { lineSpacingMultiplier: Float ->
            lineSpacingChanged(currentFormatter, lineSpacingMultiplier)
        }
    }

    companion object {
        /**
         * Perform the line spacing change action. The value is applied on the associated formatter.
         *
         * @param lineSpacingMultiplier the line spacing multiplier to use
         */
        private fun lineSpacingChanged(formatter: ContentEditingFormatter,
                                       lineSpacingMultiplier: Float) {
            // Each change is written straight to the formatter, so every pick takes effect right
            // away and nothing is batched.
            formatter.lineSpacing = lineSpacingMultiplier
        }

        /**
         * Perform the font size change action. The value is applied on the associated formatter.
         *
         * @param pointSize the point size to use
         */
        private fun fontSizeChanged(formatter: ContentEditingFormatter, pointSize: Int) {
            formatter.fontSize = pointSize
        }

        /**
         * Perform the font color change action. The value is applied on the associated formatter.
         *
         * @param color the color to use
         */
        private fun fontColorChanged(formatter: ContentEditingFormatter, color: Int) {
            formatter.fontColor = color
        }

        /**
         * Perform the font face change action. The value is applied on the associated formatter.
         *
         * @param font the font whose name is used
         */
        private fun fontFaceChanged(formatter: ContentEditingFormatter, font: Font) {
            // Only the name is passed on; the typeface chosen for the picker entry does not reach
            // the formatter.
            formatter.faceName = font.name
        }
    }
}
