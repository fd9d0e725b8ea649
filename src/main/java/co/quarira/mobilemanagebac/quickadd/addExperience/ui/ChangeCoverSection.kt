/*
 * Draws the cover card of the add-experience flow. It is a 16:9 rounded box whose image loads
 * asynchronously from the cover's URL, with a text button pinned to the bottom-end corner that
 * only passes taps on to the caller.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.quickadd.addExperience.data.CoverImage
import coil.compose.AsyncImage

/**
 * The experience's cover: the chosen image (an empty placeholder until one is loaded) with the
 * "Change cover" button over its bottom end.
 */
@Composable
fun ChangeCoverSection(
    coverImage: CoverImage?,
    onChangeCoverClick: () -> Unit,
) {
    // The clip comes before the background, so the fill and every child, the image included, are
    // cut to the 8dp corners. Height follows from the full width: for example, 360dp wide gives
    // about 202dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)
            .clip(RoundedCornerShape(8.dp))
            .background(LocalThemeColors.current.containerBackground)
    ) {
        // A null cover gives a null model, so no image is drawn and the container background shows
        // through. Crop fills the whole box and trims the overflow instead of letterboxing.
        AsyncImage(
            model = coverImage?.url,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.matchParentSize()
        )
        TextButton(
            onClick = onChangeCoverClick,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(8.dp),
            colors = ButtonDefaults.textButtonColors(backgroundColor = LocalThemeColors.current.background),
            content = ChangeCoverButtonHolder.changeCoverButtonContent
        )
    }
}
