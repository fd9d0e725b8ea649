/*
 * Ignores its argument, calls p(false) on sheetState, then hides popup when non-null.
 */
package app.ui.components

import j2.x3_2
import l0.u0_2
import p1.g_2

class DismissSheetAction(
    private val sheetState: g_2,
    private val popup: x3_2?
) : (u0_2) -> Unit {
    override fun invoke(scope: u0_2) {
        sheetState.p(false)
        popup?.hide()
    }
}
