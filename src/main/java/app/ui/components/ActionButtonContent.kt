package app.ui.components

import android.graphics.PorterDuffColorFilter
import android.os.Build
import co.quarira.mobilemanagebac.composables.theme.TypographyFaria
import app.ui.theme.LocalTypographyProvider as LocalTypography
import y0.Composer

/**
 * Content lambda for ActionButton's inner button row: optional leading icon, label, optional
 * trailing icon, each icon separated from the label by an 8 spacer.
 */
class ActionButtonContent(
    val disabled: Boolean,
    val colors: ChipColors,
    val leadingIcon: w1.c_2?,
    val label: String,
    val dimensions: ItemSize,
    val changed: Int,
    val trailingIcon: w1.c_2?,
) : Function3<e0.s1_2, Composer, Int, Unit> {
    override fun invoke(buttonScope: e0.s1_2, composer: Composer, flags: Int) {
        // When none of the flags' bits mark a changed input and the composer can skip, the whole
        // row is skipped and the previous output is kept.
        if ((flags and 0x51) == 16 && composer.j()) {
            composer.D()
        } else {
            composer.u(735172698)
            // Icons keep their own colors while disabled, otherwise they are tinted
            val colorFilter: r1.n_2? = if (disabled) {
                null
            } else {
                // The tint is re-read from the chip colors on every pass, so a change in the
                // colors' state updates the icons.
                val iconColor = colors.iconColor.invoke(composer, 0).a
                // Blend mode 5 is used both for the wrapper and the platform filter; API 29 and up
                // builds it natively, older versions fall back to a PorterDuffColorFilter.
                r1.n_2(
                    iconColor, 5,
                    if (Build.VERSION.SDK_INT >= 29) r1.o_2.a.a(iconColor, 5)
                    else PorterDuffColorFilter(com.google.gson.internal.b_2.M(iconColor), r1.b_2.b(5))
                )
            }
            composer.J()
            composer.u(735172859)
            val modifier = androidx.compose.ui.e_2.a_2.b
            if (leadingIcon != null) {
                z.w0_2.a(
                    leadingIcon, "Action Button", androidx.compose.foundation.layout.i_2.o(modifier, dimensions.padding),
                    null, null, 0.0f, colorFilter, composer, 56, 56
                )
                // The spacer comes after the leading icon so it sits between icon and label;
                // without an icon no gap is added.
                qw.a_2.d(androidx.compose.foundation.layout.i_2.o(modifier, 8f), composer)
            }
            composer.J()
            val textColor = colors.textColor.invoke(composer, 0).a
            val fontSize = dimensions.textSize
            composer.u(-1260497394)
            val typography = composer.E(LocalTypography) as TypographyFaria
            composer.J()
            val style = typography.headingMedium
            // Only the low bits of changed are forwarded, so the label's change tracking follows
            // the button's text parameter.
            q0.i7_2.b(
                label, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                composer, changed and 0xe, 0, 65522
            )
            if (trailingIcon != null) {
                qw.a_2.d(androidx.compose.foundation.layout.i_2.o(modifier, 8f), composer)
                z.w0_2.a(
                    trailingIcon, "Action Button", androidx.compose.foundation.layout.i_2.o(modifier, dimensions.padding),
                    null, null, 0.0f, colorFilter, composer, 56, 56
                )
            }
        }
    }
}
