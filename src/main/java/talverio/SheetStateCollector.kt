package talverio

import b0.q0_2
import d2.h0_2
import p1.g_2
import q1.c_2

class SheetStateCollector(
    private val sheetState: g_2,
) {
    /**
     * Suspends while listening for taps within the given pointer scope.
     */
    suspend fun collect(scope: h0_2) {
        // Any tap inside the pointer scope clears the state.
        q0_2.d(scope, null, null, { _: c_2 ->
            sheetState.p(false)
        })
    }
}
