/*
 * Holds four prebuilt g1.a_2 values, each wrapping one field-less Lambda object: a search field
 * and three top bar icons for menu, more and edit. Each lambda folds its change bits, then either
 * calls composer.D() or reads ThemeColors from LocalAppColors through composer.E and draws with
 * them. The icon lambdas differ only in drawable and content description string and are all tinted
 * with colors.iconTint; the search field uses colors.primary.
 */
package app.renvotec.ui

import co.quarira.mobilemanagebac.R
import kotlin.jvm.internal.Lambda
import searchfield.SearchField
import searchfield.SearchFieldState
import app.ui.theme.ThemeColors
import app.ui.theme.LocalThemeColors as LocalAppColors
import y0.Composer

// Cached composable lambdas shared by the stream list screen
object StreamListComposables {

    /**
     * JvmField exposes each value as a plain static field with no getter; each is built once when
     * the object initialises.
     */
    @JvmField
    val searchFieldContent: g1.a_2 = g1.a_2(-1196454016, SearchFieldLambda, false)

    @JvmField
    val menuIconContent: g1.a_2 = g1.a_2(1897664336, MenuIconLambda, false)

    @JvmField
    val moreIconContent: g1.a_2 = g1.a_2(-1730917419, MoreIconLambda, false)

    @JvmField
    val editIconContent: g1.a_2 = g1.a_2(1102538942, EditIconLambda, false)

    object SearchFieldLambda : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
            val state = p1 as SearchFieldState
            val size = (p2 as f3.e_2).b
            val composer = p3 as Composer
            val flags = (p4 as Number).toInt()
            // Bits already present in 0xe are kept; otherwise 4 or 2 is ORed in from
            // composer.L(state). The size then gets 32 or 16 from composer.b(size), unless 0x70
            // bits are already present.
            var changed = if ((flags and 0xe) == 0) {
                (if (composer.L(state)) 4 else 2) or flags
            } else {
                flags
            }
            if ((flags and 0x70) == 0) {
                changed = changed or (if (composer.b(size)) 32 else 16)
            }
            // Mask 0x2db checks bits 1, 2, 8, 16, 64, 128 and 512, and only 146 (2, 16 and 128
            // set) matches. Example: flags 0x80 with both checks false gives 0x92 = 146. With
            // composer.b true the value is 0xA2, masked to 0x82, so the field is always drawn.
            if ((changed and 0x2db) == 146 && composer.j()) {
                composer.D()
            } else {
                composer.u(-1320319109)
                // The cast throws ClassCastException if the current LocalAppColors value is not a
                // ThemeColors.
                val colors = composer.E(LocalAppColors) as ThemeColors
                composer.J()
                // Only the state and size bits (0xe and 0x70) of changed are passed on. Example:
                // changed 0x92 passes 0x12.
                SearchField(
                    state, size, null, false, false, false, 0L, colors.primary, null, 0.0f, false, 0.0f,
                    composer, (changed and 0xe) or (changed and 0x70), 0, 3964
                )
            }
        }
    }

    /**
     * Uses the same 0xb test as the other icons: flags 2 or 6 let composer.j() decide, while flags
     * 3 always draws the icon.
     */
    object MenuIconLambda : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
        override fun invoke(p1: Any?, p2: Any?) {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.j()) {
                composer.D()
            } else {
                val painter = n2.d_2.a(R.drawable.vector_menu, composer, 0)
                val contentDescription = zt.a_2.J(R.string.menu, composer)
                composer.u(-1320319109)
                val colors = composer.E(LocalAppColors) as ThemeColors
                composer.J()
                q0.g3_2.a(painter, contentDescription, null, colors.iconTint, composer, 8, 4)
            }
        }
    }

    object MoreIconLambda : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
        override fun invoke(p1: Any?, p2: Any?) {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.j()) {
                composer.D()
            } else {
                val painter = n2.d_2.a(R.drawable.vector_more, composer, 0)
                val contentDescription = zt.a_2.J(R.string.more, composer)
                composer.u(-1320319109)
                val colors = composer.E(LocalAppColors) as ThemeColors
                composer.J()
                q0.g3_2.a(painter, contentDescription, null, colors.iconTint, composer, 8, 4)
            }
        }
    }

    object EditIconLambda : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
        override fun invoke(p1: Any?, p2: Any?) {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.j()) {
                composer.D()
            } else {
                val painter = n2.d_2.a(R.drawable.vector_edit, composer, 0)
                val contentDescription = zt.a_2.J(R.string.edit, composer)
                composer.u(-1320319109)
                val colors = composer.E(LocalAppColors) as ThemeColors
                composer.J()
                q0.g3_2.a(painter, contentDescription, null, colors.iconTint, composer, 8, 4)
            }
        }
    }
}
