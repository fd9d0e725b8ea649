package fragments

import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.ui.e_2
import co.quarira.mobilemanagebac.composables.theme.TypographyFaria
import f0.c_2
import q0.i7_2
import app.ui.theme.LocalTypographyProvider as LocalTypography
import y0.Composer

class TermStickyHeader(
    private val title: String?,
) : (c_2, Composer, Int) -> Unit {

    override fun invoke(
        scope: c_2,
        composer: Composer,
        changed: Int,
    ) {
        // A null title shows an empty header rather than failing.
        val text = title ?: ""
        // Full width, 12 of vertical padding
        val modifier = g_2.g(i_2.g(e_2.a_2.b), 0f, 12f, 1)
        // Reads the theme typography from the composition and uses its largeMedium style.
        val mediumLarge = (composer.E(LocalTypography) as TypographyFaria).largeMedium

        // Text with only text, modifier and style given; the last three are the changed and default masks
        i7_2.b(text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, mediumLarge, composer, 48, 0, 65532)
    }
}
