/*
 * Shows a scrollable list of fonts, each row previewing the typed signature, or a default
 * signature label, in that font. The chosen font is kept in local Compose state that starts at the
 * first font. Tapping a row updates that state and then reports the font through onFontSelected.
 * Rows that aren't selected get the font color faded toward the list background, so the selected
 * row stands out.
 */
package com.pspdfkit.internal.ui.dialog.signatures.composables

import androidx.annotation.ColorInt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.pspdfkit.R
import com.pspdfkit.ui.fonts.Font

/**
 * Ratio passed to blendARGB: 0.3 gives 30% fontColor and 70% background color for unselected rows.
 */
private const val UNSELECTED_FONT_ALPHA = 0.3f

@Composable
fun FontList(
    fonts: List<Font>,
    onFontSelected: (Font) -> Unit,
    modifier: Modifier = Modifier,
    @ColorInt fontColor: Int,
    typedSignature: String?,
) {
    val context = LocalContext.current
    val backgroundColor = R.color.pspdf__electronic_signature_font_select_bg_color
    // blendARGB needs a resolved ARGB int, while the background modifier below uses the Compose
    // colorResource form of the same color.
    val backgroundColorValue = ContextCompat.getColor(context, backgroundColor)

    // Select the first font by default.
    var selectedFont by remember { mutableStateOf(fonts.firstOrNull()) }
    // Keyed on typedSignature so the text is rebuilt when it changes; null, empty or
    // whitespace-only input shows the localized signature label instead.
    val textToDisplay by remember(typedSignature) {
        mutableStateOf(
            if (typedSignature.isNullOrBlank()) {
                context.getString(R.string.pspdf__signature)
            } else {
                typedSignature
            },
        )
    }

    LazyColumn(
        modifier = modifier
            .background(colorResource(backgroundColor))
            .padding(
                bottom = dimensionResource(R.dimen.pspdf__signatures_font_list_bottom_padding),
            ),
    ) {
        items(fonts.size) { currentFontIndex ->
            val font = fonts[currentFontIndex]
            // With an empty fonts list the selection is null and no rows are emitted.
            val fontSelected = selectedFont == font
            val textColor = when {
                fontSelected -> fontColor
                else -> ColorUtils.blendARGB(backgroundColorValue, fontColor, UNSELECTED_FONT_ALPHA)
            }

            val style = TextStyle(
                color = Color(textColor),
                fontFamily = font.defaultTypeface?.let { FontFamily(it) },
            )

            FontItem(
                textToDisplay,
                fontSelected,
                {
                    // Local state is set first so the highlight moves even if the callback does
                    // nothing.
                    selectedFont = font
                    onFontSelected(font)
                },
                style,
                30.sp,
                12.sp,
            )
            Divider()
        }
    }
}
