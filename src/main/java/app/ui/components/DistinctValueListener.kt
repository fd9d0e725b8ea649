/*
 * Forwards a value to onChanged only when it is not equal to previousValue.
 */
package app.ui.components

import x2.k0_2

class DistinctValueListener(
    private val previousValue: k0_2,
    private val onChanged: (k0_2) -> Unit
) : (k0_2) -> Unit {
    override fun invoke(p1: k0_2) {
        if (p1 != previousValue) {
            onChanged(p1)
        }
    }

}
