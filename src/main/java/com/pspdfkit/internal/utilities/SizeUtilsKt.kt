@file:JvmName("SizeUtilsKt")

package com.pspdfkit.internal.utilities

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Convert dp value to px
 */
internal fun Dp.dpToPx(density: Density): Float = with(density) { this@dpToPx.toPx() }

/**
 * Convert px value to dp
 */
internal fun Int.pxToDp(density: Density): Dp = with(density) { toDp() }

/**
 * Convert px value to dp
 */
internal fun Float.pxToDp(density: Density): Dp = with(density) { toDp() }

/**
 * Convert px value to sp
 */
internal fun Float.pxToSp(density: Density): TextUnit = with(density) { this@pxToSp.toSp() }
