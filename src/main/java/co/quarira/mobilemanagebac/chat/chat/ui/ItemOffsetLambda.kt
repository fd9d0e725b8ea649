/*
 * Supplies an offset that moves content up by layoutState's pixel value, with no horizontal shift;
 * for example, 40 gives IntOffset(0, -40).
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class ItemOffsetLambda(
    private val layoutState: MutableIntState
) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(0, -layoutState.intValue)
    }
}
