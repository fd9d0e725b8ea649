/*
 * Groups a chip's background, text and icon colours with an enabled flag, and offers four presets
 * built from the shared theme colour lookups. The presets are created once, but each colour is a
 * lambda, so the actual colour is read from the current theme only when a composable invokes it.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ChipColors(

    val backgroundColor: @Composable () -> Color,

    val textColor: @Composable () -> Color,

    val iconColor: @Composable () -> Color,

    val enabled: Boolean

) {

    companion object {

        /**
         * Filled primary colours with surface-coloured text and icons and no border.
         */
        val Default = ChipColors(
            PrimaryColorLookup.instance,
            SurfaceColorLookup.instance,
            SurfaceColorLookup.instance,
            enabled = false
        )

        val Filled = ChipColors(
            ErrorColorLookup.instance,
            SurfaceColorLookup.instance,
            SurfaceVariantColorLookup.instance,
            enabled = false
        )

        val Outlined = ChipColors(
            OnSurfaceColorLookup.instance,
            OutlineColorLookup.instance,
            OutlineVariantColorLookup.instance,
            enabled = true
        )

        /**
         * Outlined and Tonal are the only presets with enabled set to true.
         */
        val Tonal = ChipColors(
            PrimaryColorLookup.instance,
            SecondaryColorLookup.instance,
            TertiaryColorLookup.instance,
            enabled = true
        )

    }

}
