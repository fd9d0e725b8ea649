/*
 * Button content slot that draws text in the theme's largeMedium style, in a colour taken from
 * content.
 */
package app.ui.components

import co.quarira.mobilemanagebac.composables.theme.TypographyFaria
import app.ui.theme.LocalTypographyProvider as LocalTypography
import y0.Composer

class TextButtonContent2(
    val content: Function2<Composer, Int, r1.w_2>,
    val changed: Int,
    val text: String,
) : Function3<e0.s1_2, Composer, Int, Unit> {
    override fun invoke(buttonScope: e0.s1_2, composer: Composer, flags: Int) {
        // For example, flags 0x10 masks to 16; then, if composer.j() is true, only composer.D()
        // runs.
        if ((flags and 0x51) == 16 && composer.j()) {
            composer.D()
        } else {
            composer.u(-1260497394)
            val typography = composer.E(LocalTypography) as TypographyFaria
            composer.J()
            val style = typography.largeMedium
            // Bits 10 to 12 of changed go to content, e.g. 0x400 gives 2.
            val color = content.invoke(composer, (changed shr 9) and 0xe).a
            q0.i7_2.b(
                text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer,
                (changed shr 6) and 0xe, 0, 65530
            )
        }
    }
}
