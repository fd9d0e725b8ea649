/*
 * Keeps ready-built composable lambdas as fields of a singleton, each wrapped in g1.a_2 with its
 * own integer key. Two lambdas take (ts.k, f3.e_2) and forward s, size.b and colors.primary to
 * ts.d_2.a. Four take an f0.c_2 scope and emit SectionSpacer, two of them after AlignedBox. Two
 * take only the composer and pass a resource drawable and resource string to g3_2.a. Every body
 * first tests its change bits and calls composer.D() instead of drawing when that test passes and
 * composer.j() is true.
 */
package app.discussion.ui

import app.ui.components.AlignedBox
import app.ui.components.SectionSpacer
import app.ui.theme.AppColors
import app.ui.theme.ProvidedLocals
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import q0.g3_2
import y0.Composer

/**
 * Kotlin runs init blocks and property initializers in declaration order, so this block runs
 * before every field below is built.
 */
object ComposableSingletons {

    init {
        // Makes sure the composable lambda support class is initialized first.
        g1.b_2.a
    }

    @JvmField
    val textFieldLambda: g1.a_2 = g1.a_2(848270659, { s: ts.k, size: f3.e_2, composer: Composer, changed: Int ->
        val dp = size.b
        var dirty = changed
        // A field of dirty is recomputed only when the matching bits of changed are all zero. For
        // example, changed = 0 with composer.L(s) true and composer.b(dp) false gives dirty = 4 or
        // 16 = 20.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.L(s)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.b(dp)) 32 else 16)
        }
        // Drawing is skipped only when dirty masked by 0x2db equals exactly 146 and composer.j()
        // holds. For example, changed = 128 with both checks false gives dirty = 146 and can skip,
        // while dirty = 20 masks to 16 and draws.
        if ((dirty and 0x2db) == 146 && composer.j()) {
            composer.D()
        } else {
            composer.u(-1320319109)
            val colors = composer.E(ProvidedLocals.localColors) as AppColors
            composer.J()
            // Only the two low fields of dirty are forwarded. Apart from s, dp, colors.primary and
            // composer, every argument is a fixed literal.
            ts.d_2.a(
                s, dp, null, false, false, false, 0L, colors.primary, null, 0.0f, false, 0.0f, composer,
                (dirty and 0xe) or (dirty and 0x70), 0, 3964
            )
        }
    }, false)

    @JvmField
    val spacerItemLambda: g1.a_2 = g1.a_2(-59561787, { scope: f0.c_2, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.D()
        } else {
            SectionSpacer(composer, 0)
        }
    }, false)

    @JvmField
    val headerSpacerItemLambda: g1.a_2 = g1.a_2(836032522, { scope: f0.c_2, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.D()
        } else {
            AlignedBox(null, composer, 0, 1)
            SectionSpacer(composer, 0)
        }
    }, false)

    /**
     * Same body and masks as textFieldLambda; only the key differs.
     */
    @JvmField
    val searchItemLambda: g1.a_2 = g1.a_2(598435977, { s: ts.k, size: f3.e_2, composer: Composer, changed: Int ->
        val dp = size.b
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.L(s)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.b(dp)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && composer.j()) {
            composer.D()
        } else {
            composer.u(-1320319109)
            val colors = composer.E(ProvidedLocals.localColors) as AppColors
            composer.J()
            ts.d_2.a(
                s, dp, null, false, false, false, 0L, colors.primary, null, 0.0f, false, 0.0f, composer,
                (dirty and 0xe) or (dirty and 0x70), 0, 3964
            )
        }
    }, false)

    /**
     * Same body as spacerItemLambda, held in a separate g1.a_2 under its own key.
     */
    @JvmField
    val emptyItemLambda: g1.a_2 = g1.a_2(-818785209, { scope: f0.c_2, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.D()
        } else {
            SectionSpacer(composer, 0)
        }
    }, false)

    /**
     * Same body as headerSpacerItemLambda, with a different key.
     */
    @JvmField
    val headerItemLambda: g1.a_2 = g1.a_2(1572303650, { scope: f0.c_2, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.D()
        } else {
            AlignedBox(null, composer, 0, 1)
            SectionSpacer(composer, 0)
        }
    }, false)

    @JvmField
    val menuIconLambda: g1.a_2 = g1.a_2(-1276380284, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            val iconPainter = n2.d_2.a(R.drawable.vector_menu, composer, 0)
            val description = stringResource(R.string.menu, composer)
            composer.u(-1320319109)
            // The cast throws ClassCastException if the looked-up value is not an AppColors.
            val colors = composer.E(ProvidedLocals.localColors) as AppColors
            composer.J()
            g3_2.a(iconPainter, description, null, colors.iconTint, composer, 8, 4)
        }
    }, false)

    /**
     * Same shape as menuIconLambda, using the vector_more drawable and the more string.
     */
    @JvmField
    val moreIconLambda: g1.a_2 = g1.a_2(1661407291, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            val iconPainter = n2.d_2.a(R.drawable.vector_more, composer, 0)
            val description = stringResource(R.string.more, composer)
            composer.u(-1320319109)
            val colors = composer.E(ProvidedLocals.localColors) as AppColors
            composer.J()
            g3_2.a(iconPainter, description, null, colors.iconTint, composer, 8, 4)
        }
    }, false)
}
