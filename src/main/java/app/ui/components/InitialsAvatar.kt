package app.ui.components

import co.quarira.mobilemanagebac.composables.theme.TypographyFaria
import co.quarira.rentenix.TextUnits
import app.ui.theme.LocalApiProvider
import app.ui.theme.LocalTypographyProvider as LocalTypography
import app.ui.theme.ThemeColors
import util.StringExtensions
import y0.Composer
import y0.w3_2

/**
 * Circular avatar showing formatted initials; defaults bits 1, 4, 8, 0x10, 0x20, 0x40 select the
 * default modifier, size 64, theme colors and no border.
 */
fun InitialsAvatar(
    modifier: androidx.compose.ui.e_2?,
    initials: String,
    size: Float,
    backgroundColor: Long,
    textColor: Long,
    borderWidth: f3.e_2?,
    borderColor: r1.w_2?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    // Each parameter owns a slot in dirty: the value 2 in a slot means unchanged and 4 means
    // changed, judged against the stored value unless the caller already set the slot.
    var dirty = changed
    val avatarComposer = composer.i(1896456939)
    val modifierDefault = defaults and 1
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (avatarComposer.L(modifier)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (avatarComposer.L(initials)) 32 else 16)
    }
    val sizeDefault = defaults and 4
    if (sizeDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (avatarComposer.b(size)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if ((defaults and 8) == 0 && avatarComposer.e(backgroundColor)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if ((defaults and 0x10) == 0 && avatarComposer.e(textColor)) 16384 else 8192)
    }
    val borderWidthDefault = defaults and 0x20
    var currentBorderWidth = borderWidth
    if (borderWidthDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (avatarComposer.L(borderWidth)) 131072 else 65536)
    }
    val borderColorDefault = defaults and 0x40
    var currentBorderColor = borderColor
    if (borderColorDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (avatarComposer.L(borderColor)) 1048576 else 524288)
    }
    val currentModifier: androidx.compose.ui.e_2?
    var currentSize = size
    var currentBackground = backgroundColor
    var currentTextColor = textColor
    // 0x2db6db checks the "unchanged" bit of every slot; only when all read as unchanged and the
    // composer allows skipping is the body skipped.
    if ((dirty and 0x2db6db) == 599186 && avatarComposer.j()) {
        avatarComposer.D()
        currentModifier = modifier
    } else {
        avatarComposer.v0()
        // On a restart with defaults already resolved, the stored values are reused, so the
        // theme-color slots are cleared instead of being re-read.
        if ((changed and 1) != 0 && !avatarComposer.g0()) {
            avatarComposer.D()
            if ((defaults and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
            currentModifier = modifier
        } else {
            currentModifier = if (modifierDefault != 0) androidx.compose.ui.e_2.a_2.b else modifier
            if (sizeDefault != 0) {
                // Omitted size falls back to 64, which also sets the font size below to 32.
                currentSize = 64f
            }
            if ((defaults and 8) != 0) {
                avatarComposer.u(-1320319109)
                val themeColors = avatarComposer.E(LocalApiProvider) as ThemeColors
                avatarComposer.V(false)
                currentBackground = themeColors.avatarBackground
                // Clearing the slot after taking the theme color stops the passed-in placeholder
                // from counting as a change.
                dirty = dirty and 0x1c00.inv()
            }
            if ((defaults and 0x10) != 0) {
                avatarComposer.u(-1320319109)
                val themeColors = avatarComposer.E(LocalApiProvider) as ThemeColors
                avatarComposer.V(false)
                currentTextColor = themeColors.avatarText
                dirty = dirty and 0xe000.inv()
            }
            if (borderWidthDefault != 0) {
                currentBorderWidth = null
            }
            if (borderColorDefault != 0) {
                currentBorderColor = null
            }
        }
        avatarComposer.W()
        // The border is only drawn when both its width and color are given
        val avatarModifier = if (currentBorderWidth != null && currentBorderColor != null) {
            // Both border branches clip to the same shape before sizing and painting the
            // background, so the avatar keeps its outline with or without a border.
            val shape = k0.g_2.a
            androidx.compose.foundation.a_2.c(
                androidx.compose.foundation.layout.i_2.o(
                    z.n_2.a(
                        com.google.gson.internal.o_2.i(currentModifier, shape),
                        currentBorderWidth.b, currentBorderColor.a, shape
                    ),
                    currentSize
                ),
                currentBackground
            )
        } else {
            androidx.compose.foundation.a_2.c(
                androidx.compose.foundation.layout.i_2.o(
                    com.google.gson.internal.o_2.i(currentModifier, k0.g_2.a), currentSize
                ),
                currentBackground
            )
        }
        val measurePolicy = e0.j_2.e(k1.b_2.a_2.e, false)
        val compositeKeyHash = avatarComposer.P
        val localMap = avatarComposer.R()
        val materializedModifier = androidx.compose.ui.c_2.d(avatarComposer, avatarModifier)
        val nodeFactory = i2.g_2.a_2.b_4
        if (avatarComposer.a !is y0.e_2) {
            com.google.gson.internal.i_2.r()
            throw NullPointerException()
        }
        avatarComposer.B()
        if (avatarComposer.O) {
            avatarComposer.g(nodeFactory)
        } else {
            avatarComposer.o()
        }
        w3_2.a(avatarComposer, measurePolicy, i2.g_2.a_2.g_4)
        w3_2.a(avatarComposer, localMap, i2.g_2.a_2.f_4)
        val setCompositeKeyHash = i2.g_2.a_2.j
        // The key hash is written on first insertion or when it differs from the stored one, never
        // on every pass.
        if (avatarComposer.O || avatarComposer.v() != compositeKeyHash) {
            androidx.appcompat.app.j_2.g(compositeKeyHash, avatarComposer, compositeKeyHash, setCompositeKeyHash)
        }
        w3_2.a(avatarComposer, materializedModifier, i2.g_2.a_2.d_4)
        val formatted = StringExtensions.formatInitials(initials)
        // A null result from formatInitials shows an empty label instead of failing.
        val displayText = formatted ?: ""
        avatarComposer.u(-1260497394)
        val typography = avatarComposer.E(LocalTypography) as TypographyFaria
        avatarComposer.V(false)
        val baseTextStyle = typography.largeMedium
        // Initials are drawn at half the avatar size
        val avatarFontSize = TextUnits.getSp(currentSize)
        // Initials use half the avatar size in sp, e.g. a 64 avatar gives 32sp text.
        TextUnits.checkArithmetic(avatarFontSize)
        val unitType = f3.n_2.b(avatarFontSize)
        q0.i7_2.b(
            displayText, null, currentTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            r2.k0_2.a(
                0, 16777213, 0L, TextUnits.pack(f3.n_2.d(avatarFontSize) / 2, unitType), 0L, 0L, null,
                baseTextStyle, null, null, null
            ),
            avatarComposer, (dirty shr 6) and 0x380, 0, 65530
        )
        avatarComposer.V(true)
    }
    // The restart lambda keeps the resolved values and sets bit 1 in changed so a restart reuses
    // them without recomputing defaults.
    val scope = avatarComposer.Z()
    if (scope != null) {
        val restartModifier = currentModifier
        val restartSize = currentSize
        val restartBackground = currentBackground
        val restartTextColor = currentTextColor
        val restartBorderWidth = currentBorderWidth
        val restartBorderColor = currentBorderColor
        scope.d = { restartComposer: Composer, _: Int ->
            InitialsAvatar(
                restartModifier, initials, restartSize, restartBackground, restartTextColor, restartBorderWidth,
                restartBorderColor, restartComposer, h00.b_2.i(changed or 1), defaults
            )
        }
    }
}
