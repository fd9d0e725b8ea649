/*
 * Shows one rendered page bitmap, scaled to fit and centered, and draws nothing at all while the
 * bitmap is null.
 */
package com.pspdfkit.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import painters.ActionListUtils

@Composable
fun PdfPage(bitmap: android.graphics.Bitmap?, modifier: Modifier = Modifier, description: String = "") {
    bitmap?.let {
        val imageBitmap = bitmap.asImageBitmap()
        Image(
            painter = remember(imageBitmap) {
                ActionListUtils.createPainter(imageBitmap, 1)
            },
            contentDescription = description,
            modifier = modifier,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            alpha = 1f,
            colorFilter = null,
        )
    }
}
