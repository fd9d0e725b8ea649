package com.pspdfkit.internal.ui.dialog.signatures.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.pspdfkit.R

@Composable
internal fun FontItem(
    text: String,
    isFontSelected: Boolean,
    onFontSelected: () -> Unit,
    fontStyle: TextStyle,
    maxFontSize: TextUnit,
    minFontSize: TextUnit,
) {
    // Starts at minFontSize so the first layout fits, then grows through onTextLayout; remember
    // keeps the size across recompositions.
    var fontSize by remember {
        mutableStateOf(minFontSize)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height = dimensionResource(id = R.dimen.pspdf__signatures_font_item_height))
            .padding(
                start = dimensionResource(id = R.dimen.pspdf__signatures_font_item_padding),
                end = dimensionResource(id = R.dimen.pspdf__signatures_font_item_padding),
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = isFontSelected,
            onClick = onFontSelected,
            colors = RadioButtonDefaults.colors(selectedColor = colorResource(id = R.color.pspdf__color)),
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.pspdf__signatures_font_item_text_padding)),
            maxLines = 1,
            onTextLayout = { textLayoutResult ->
                // Shrink the font size while the text is wider than the available width, grow it by one step while the next size still fits
                val widthScreen = textLayoutResult.layoutInput.constraints.maxWidth
                val widthText = textLayoutResult.multiParagraph.intrinsics.maxIntrinsicWidth
                if (widthText > widthScreen) {
                    // widthText is captured once per layout and not re-measured inside the loop,
                    // so an overflow drops fontSize straight to minFontSize in one pass; the
                    // smaller size only shows up on the next layout.
                    while (widthText > widthScreen && fontSize > minFontSize) {
                        fontSize = (fontSize.value - 1).sp
                    }
                } else if (widthText * (fontSize.value + 1) / fontSize.value <= widthScreen && fontSize < maxFontSize) {
                    // Grows by only 1 sp per layout pass; each change to fontSize triggers a new
                    // layout, so the size climbs one step at a time, e.g. 12 sp to 20 sp takes
                    // eight passes, stopping once the next step would exceed the available width or maxFontSize.
                    fontSize = (fontSize.value + 1).sp
                }
            },
            style = fontStyle.copy(fontSize = fontSize),
        )
    }
}
