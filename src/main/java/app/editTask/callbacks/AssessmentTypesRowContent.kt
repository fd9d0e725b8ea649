/*
 * Renders one selectable row of an assessment-type list as a composable lambda: a column holding a
 * clickable row and, between rows, a divider. The row shows the item's name in a label coloured
 * from its style, then a weighted spacer, then a selection button that is on when the item equals
 * selectedItem. A row click and a button click both pass the same item to onSelect, so acting on
 * the choice is left to the caller. index and items are used only to decide whether the divider is
 * drawn.
 */
package app.editTask.callbacks

import CompositeKeyHashUpdater
import co.quarira.mobilemanagebac.calendar.calendarview.parseColor
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.task.data.entity.AssessmentTypesItem
import cx.ComposeNodeUpdates
import e0.q1_2
import kotlin.jvm.functions.Function2
import app.ui.components.ActionButton
import app.ui.components.labelIconText
import q0.t1_2
import qw.ActionListUtils
import app.ui.theme.LocalThemeColors
import app.ui.theme.ThemeColors
import y0.Composer
import y0.w3_2
import ui.clickthrottle.throttledClickable

/**
 * Each instance draws one row. index is compared against items.size for the divider test, and
 * selectedItem is compared with item through equals.
 */
class AssessmentTypesRowContent(
    private val index: Int,
    private val items: l30.a_2<AssessmentTypesItem>,
    private val onSelect: (AssessmentTypesItem) -> Unit,
    private val item: AssessmentTypesItem,
    private val selectedItem: AssessmentTypesItem,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The body is bypassed only when changed masked with 11 equals 2 and composer.j() is true.
        // For example, changed 2 and changed 6 both mask to 2, while changed 3 masks to 3 and
        // always draws.
        if ((changed and 11) == 2 && composer.j()) {
            composer.D()
        } else {
            val modifier = Modifier
            // Column node holding the row and the optional divider
            val columnPolicy = e0.q_2.a(e0.d_2.c, k1.b_2.a_2.m, composer, 0)
            val columnKeyHash = composer.G()
            val columnLocals = composer.n()
            val columnModifier = androidx.compose.ui.c_2.d(composer, modifier)
            // createNode and the setters fetched below are reused unchanged for the row node, so
            // the column and the row are emitted the same way.
            val createNode = i2.g_2.a_2.b_4
            // error throws IllegalStateException, so rendering stops if the composer's applier is
            // not a y0.e_2.
            if (composer.k() !is y0.e_2<*>) {
                error("Invalid applier")
            }
            composer.B()
            if (composer.f()) {
                composer.g(createNode)
            } else {
                composer.o()
            }
            val setMeasurePolicy = i2.g_2.a_2.g_4
            w3_2.a(composer, columnPolicy, setMeasurePolicy)
            val setLocals = i2.g_2.a_2.f_4
            w3_2.a(composer, columnLocals, setLocals)
            val setKeyHash = i2.g_2.a_2.j
            // The key-hash setter runs only when composer.f() is true or composer.v() differs from
            // columnKeyHash.
            if (composer.f() || composer.v() != columnKeyHash) {
                CompositeKeyHashUpdater.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = i2.g_2.a_2.d_4
            w3_2.a(composer, columnModifier, setModifier)

            // Clickable row with the label and the selection button
            val rowModifier = androidx.compose.foundation.layout.g_2.f(
                androidx.compose.foundation.layout.i_2.g(modifier).throttledClickable(onClick = { onSelect(item) }),
                ActionListUtils.dimension(R.dimen.padding_horizontal_side_by_side, composer),
                ActionListUtils.dimension(R.dimen.form_vertical_margin, composer)
            )
            // The row's policy and materialized modifier use rowModifier, which carries the
            // throttled click and the two dimension resources, so a tap anywhere on the row
            // selects the item, not only on the label.
            val rowPolicy = q1_2.b(e0.d_2.a, k1.b_2.a_2.k, composer, 48)
            val rowKeyHash = composer.G()
            val rowLocals = composer.n()
            val materializedRow = androidx.compose.ui.c_2.d(composer, rowModifier)
            if (composer.k() !is y0.e_2<*>) {
                error("Invalid applier")
            }
            composer.B()
            if (composer.f()) {
                composer.g(createNode)
            } else {
                composer.o()
            }
            // The measure-policy and locals setters are applied through one helper here. The key
            // hash is rewritten when that helper returns true or when the stored hash differs from
            // rowKeyHash.
            if (ComposeNodeUpdates.setMeasurePolicyAndLocals(
                    composer, rowPolicy, setMeasurePolicy, composer, rowLocals, setLocals
                ) || composer.v() != rowKeyHash
            ) {
                CompositeKeyHashUpdater.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            w3_2.a(composer, materializedRow, setModifier)
            // A null name shows an empty label rather than failing.
            val text = item.name.orEmpty()
            // Background, text and border colours each come from item.style, so a null style
            // passes null into parseColor for all three.
            labelIconText(
                null,
                null,
                text,
                com.google.gson.internal.b_2.c(item.style?.backgroundColor.parseColor()),
                com.google.gson.internal.b_2.c(item.style?.textColor.parseColor()),
                com.google.gson.internal.b_2.c(item.style?.borderColor.parseColor()),
                composer,
                48,
                1
            )
            // Spacer filling the remaining row width
            val weight = 1.0f
            // The weight must be above zero and is capped at Float.MAX_VALUE. With weight 1.0, the
            // spacer takes all the width left between the label and the button.
            if (!(weight > 0.0)) {
                throw IllegalArgumentException(
                    androidx.appcompat.widget.y_2.a("invalid weight ", weight, "; must be greater than zero").toString()
                )
            }
            ActionListUtils.spacer(
                LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                composer
            )
            // The button is on only when selectedItem equals item. Its click calls onSelect with
            // the same item as the row click.
            ActionButton(null, selectedItem == item, { onSelect(item) }, composer, 0, 1)
            composer.q()
            composer.u(1497486012)
            // A divider follows every row except the last. With three items, indexes 0 and 1 draw
            // one and index 2 does not. An empty items list draws none.
            if (index < items.size - 1) {
                val dividerModifier = androidx.compose.foundation.layout.g_2.i(modifier, 16, 0.0f, 0.0f, 0.0f, 14)
                composer.u(-1320319109)
                // The divider colour is read from LocalThemeColors, so it follows the current
                // theme.
                val colors = composer.E(LocalThemeColors) as ThemeColors
                composer.J()
                t1_2.a(dividerModifier, colors.divider, 1, 0.0f, composer, 390, 8)
            }
            composer.J()
            composer.q()
        }
    }
}
