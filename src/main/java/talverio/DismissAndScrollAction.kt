package talverio

import co.quarira.mobilemanagebac.components.assessment.data.TalveRioEntity
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DismissAndScrollAction(
    private val state: FocusManager,
    private val onDone: () -> Unit,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val items: List<TalveRioEntity>,
) : () -> Unit {
    
    /**
     * Clears the state and runs the completion callback before scrolling to the last item.
     */
    override fun invoke() {
        state.clearFocus(false)
        onDone()
        scope.launch {
            // The short pause lets the list settle before scrolling; with an empty list there is
            // no item to scroll to.
            delay(200)
            if (items.isNotEmpty()) listState.animateScrollToItem(items.size - 1, 0)
        }
    }
}
