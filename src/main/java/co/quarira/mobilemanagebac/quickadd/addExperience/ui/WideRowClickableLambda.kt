/*
 * Emits the content for one HourType item: a Label for its tag when a tag is present, then the
 * item's name passed with typography.largeRegular to q0.i7_2.b, then a Checkbox bound to
 * item.checked. Toggling the Checkbox calls onCheckedChange with this same item and the new
 * checked value.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import co.quarira.mobilemanagebac.composables.theme.TypographyFaria
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.HourType
import app.ui.components.CheckboxKt2
import app.ui.components.LabelComposablesKt
import e0.s1_2
import theme.ColorLocals
import theme.FariaColors
import app.ui.theme.LocalTypographyProvider
import y0.Composer

class WideRowClickableLambda(val item: HourType, val onCheckedChange: (HourType, Boolean) -> Unit, changedFlags: Int) : (s1_2, Composer, Int) -> Unit {
    override fun invoke(scope: s1_2, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.L(scope)) 4 else 2)
        }
        if ((dirty and 0x5b) == 18 && composer.j()) {
            composer.D()
        } else {
            val item = this.item
            val tag = item.tag
            // Each composer.u call here is matched by a later composer.J call; the one opened
            // before the tag check is closed after it whether or not a tag exists, so the calls
            // must stay paired when editing.
            composer.u(-831231829)
            val m1 = androidx.compose.ui.e_2.a_2.b
            if (tag != null) {
                val color = com.google.gson.internal.b_2.c(tag.value)
                val labelModifier = androidx.compose.foundation.layout.g_2.i(m1, 0.0f, 0.0f, 8f, 0.0f, 11)
                val tagName = tag.name
                composer.u(-1320319109)
                val colors = composer.E(ColorLocals.LocalColorsProvider) as FariaColors
                composer.J()
                // The tag color from tag.value is passed twice, with colors.labelColor between the
                // two uses.
                LabelComposablesKt.Label(labelModifier, null, tagName, color, colors.labelColor, color, composer, 54, 0)
            }
            composer.J()
            val textModifier = scope.c(androidx.compose.foundation.layout.g_2.g(m1, 8f, 0.0f, 2), 1.0f, true)
            val name = item.name
            composer.u(-1260497394)
            val typography = composer.E(LocalTypographyProvider) as TypographyFaria
            composer.J()
            val style = typography.largeRegular
            q0.i7_2.b(name, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65532)
            val checked = item.checked
            val onCheckedChange = this.onCheckedChange
            val inputsChanged = composer.L(onCheckedChange) or composer.L(item)
            var onChange = composer.v()
            // A new callback is built and handed to composer.p only when onCheckedChange or item
            // changed, or when composer.v() returned Composer.a_2.a; otherwise the earlier one is
            // passed to Checkbox as is.
            if (inputsChanged || onChange == Composer.a_2.a) {
                onChange = { isChecked: Boolean -> onCheckedChange.invoke(item, isChecked) }
                composer.p(onChange)
            }
            CheckboxKt2.Checkbox(checked, onChange as (Boolean) -> Unit, null, false, composer, 0, 12)
        }
    }
}
