package app.ui.components

import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalApiProvider
import app.ui.theme.ThemeColors
import y0.Composer

object ActionButtonKt2 {
    @JvmStatic
    fun ActionButton(
        text: String,
        onClick: () -> Unit,
        modifier: androidx.compose.ui.e_2?,
        dimensions: ItemSize?,
        colors: ChipColors?,
        leadingIcon: w1.c_2?,
        trailingIcon: w1.c_2?,
        disabled: Boolean,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        var dirty = changed
        val buttonComposer = composer.i(1003397422)
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (buttonComposer.L(text)) 4 else 2) or changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (buttonComposer.y(onClick)) 32 else 16)
        }
        val modifierDefault = defaults and 4
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (buttonComposer.L(modifier)) 256 else 128)
        }
        val dimensionsDefault = defaults and 8
        if (dimensionsDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (buttonComposer.L(dimensions)) 2048 else 1024)
        }
        val colorsDefault = defaults and 0x10
        var currentColors = colors
        if (colorsDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0xe000) == 0) {
            dirty = dirty or (if (buttonComposer.L(colors)) 16384 else 8192)
        }
        val leadingIconDefault = defaults and 0x20
        // The icon parameters get no comparison at all; they only take part in the skip check when
        // both are defaulted.
        if (leadingIconDefault != 0) {
            dirty = dirty or 0x10000
        }
        val trailingIconDefault = defaults and 0x40
        if (trailingIconDefault != 0) {
            dirty = dirty or 0x80000
        }
        val disabledDefault = defaults and 0x80
        if (disabledDefault != 0) {
            dirty = dirty or 0xc00000
        } else if ((changed and 0x1c00000) == 0) {
            dirty = dirty or (if (buttonComposer.a(disabled)) 8388608 else 4194304)
        }
        val enabledDefault = defaults and 0x100
        if (enabledDefault != 0) {
            dirty = dirty or 0x6000000
        } else if ((changed and 0xe000000) == 0) {
            dirty = dirty or (if (buttonComposer.a(enabled)) 67108864 else 33554432)
        }
        val flags = dirty
        val currentModifier: androidx.compose.ui.e_2?
        val currentDimensions: ItemSize?
        val currentLeadingIcon: w1.c_2?
        val currentTrailingIcon: w1.c_2?
        var currentDisabled = disabled
        var currentEnabled = enabled
        // Skipping is only allowed when both icons were omitted, since their slots are never
        // compared, and every other slot reads as unchanged.
        if ((defaults and 0x60) == 96 && (flags and 0xb6db6db) == 38347922 && buttonComposer.j()) {
            buttonComposer.D()
            currentModifier = modifier
            currentDimensions = dimensions
            currentLeadingIcon = leadingIcon
            currentTrailingIcon = trailingIcon
        } else {
            currentModifier = if (modifierDefault != 0) androidx.compose.ui.e_2.a_2.b else modifier
            currentDimensions = if (dimensionsDefault != 0) ItemSize.Default else dimensions
            if (colorsDefault != 0) {
                currentColors = ChipColors.Default
            }
            // A border is drawn only for enabled chip colors, as a 0.5 line in the theme's border
            // color.
            var border: z.t_2? = null
            currentLeadingIcon = if (leadingIconDefault != 0) null else leadingIcon
            currentTrailingIcon = if (trailingIconDefault != 0) null else trailingIcon
            currentDisabled = if (disabledDefault != 0) false else disabled
            if (enabledDefault != 0) {
                currentEnabled = true
            }
            buttonComposer.u(1521811907)
            // colors is required here: when neither passed nor defaulted this throws on null.
            val chipColors = currentColors!!
            if (chipColors.enabled) {
                buttonComposer.u(-1320319109)
                val themeColors = buttonComposer.E(LocalApiProvider) as ThemeColors
                buttonComposer.V(false)
                border = de.d_2.b(0.5f, themeColors.border)
            }
            buttonComposer.V(false)
            // Inside this provider the minimum touch target enforcement is switched off, so the
            // button height comes from dimensions alone.
            val minimumTouchTarget = q0.i3_2.a_6.c(false)
            val buttonModifier = currentModifier
            val buttonDimensions = currentDimensions
            val buttonEnabled = currentEnabled
            val buttonBorder = border
            val iconsDisabled = currentDisabled
            val buttonLeadingIcon = currentLeadingIcon
            val buttonTrailingIcon = currentTrailingIcon
            y0.y_2.a(
                minimumTouchTarget,
                g1.b_2.b(buttonComposer, -1222114194) { innerComposer: Composer, innerFlags: Int ->
                    if ((innerFlags and 0xb) == 2 && innerComposer.j()) {
                        innerComposer.D()
                    } else {
                        // dimensions must not be null; the height sets the button's minimum
                        // height.
                        val minHeight = buttonDimensions!!.height
                        val sizedModifier = androidx.compose.foundation.layout.i_2.h(buttonModifier, minHeight)
                        val shape = k0.g_2.a(qw.a_2.v(R.dimen.radius_large, innerComposer))
                        val buttonColors = q0.h0_2.a(
                            chipColors.containerColor.invoke(innerComposer, 0).a, 0L, 0L, innerComposer, 0, 14
                        )
                        // Content gets 16 horizontal padding and none vertically, leaving height
                        // to the minimum set above.
                        val contentPadding = androidx.compose.foundation.layout.g_2.a(16f, 0.0f, 2)
                        val content = g1.b_2.b(
                            innerComposer, 1727411838,
                            ActionButtonContent(
                                iconsDisabled, chipColors, buttonLeadingIcon, text, buttonDimensions, flags,
                                buttonTrailingIcon
                            )
                        )
                        // The flag expression forwards onClick's change bits from slot 2 and
                        // enabled's bits from slot 9 into the button's own slots.
                        q0.j0_2.a(
                            onClick, sizedModifier, buttonEnabled, null, null, shape, buttonBorder, buttonColors,
                            contentPadding, content, innerComposer,
                            ((flags shr 3) and 0xe) or 0x36000000 or ((flags shr 18) and 0x380), 24
                        )
                    }
                },
                buttonComposer, 56
            )
        }
        val scope = buttonComposer.Z()
        if (scope != null) {
            val restartModifier = currentModifier
            val restartDimensions = currentDimensions
            val restartColors = currentColors
            val restartLeadingIcon = currentLeadingIcon
            val restartTrailingIcon = currentTrailingIcon
            val restartDisabled = currentDisabled
            val restartEnabled = currentEnabled
            // The restart reuses the resolved values with bit 1 set, so defaults are not
            // re-applied on the next pass.
            scope.d = { restartComposer: Composer, _: Int ->
                ActionButton(
                    text, onClick, restartModifier, restartDimensions, restartColors, restartLeadingIcon,
                    restartTrailingIcon, restartDisabled, restartEnabled, restartComposer,
                    h00.b_2.i(changed or 1), defaults
                )
            }
        }
    }
}
