/*
 * Calls k on the captured state afresh on every invoke and returns that result.
 */
package portfolio.ui

import h0.p0_2

class ResourceStateSupplierSecond(
    val state: p0_2
) : () -> Any {
    override fun invoke(): Any = state.k()
}
