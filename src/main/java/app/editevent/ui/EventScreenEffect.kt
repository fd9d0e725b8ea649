package app.editevent.ui

import b0.d
import d2.h0_2
import p1.g_2

/**
 * Runs on the receiver scope and calls p(false) on the given sheet state inside its d block.
 */
private suspend fun app.editevent.ui.EventScreenEffect(sheetState: g_2) {
    this.d {
        sheetState.p(false)
    }
}
