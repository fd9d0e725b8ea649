/*
 * Writes each received position into scrollState, so later reads of intValue see the newest index.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.compose.runtime.MutableIntState

class ScrollToIndexLambda(
    private val scrollState: MutableIntState
) : Function1<Int, Unit> {
    override fun invoke(argPos: Int) {
        scrollState.intValue = argPos
    }
}
