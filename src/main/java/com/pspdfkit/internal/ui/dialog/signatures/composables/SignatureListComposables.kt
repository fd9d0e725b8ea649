/*
 * Provides the centred "no signatures" text as composable content for an animated visibility
 * block.
 */
package com.pspdfkit.internal.ui.dialog.signatures.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.pspdfkit.R

/**
 * The AnimatedVisibilityScope receiver lets this lambda be passed straight as animated content;
 * the text is tinted with the surrounding content colour at medium alpha.
 */
internal val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = stringResource(R.string.pspdf__no_signatures),
        color = LocalContentColor.current.copy(alpha = ContentAlpha.medium),
        fontSize = 21.sp,
        textAlign = TextAlign.Center
    )
}
