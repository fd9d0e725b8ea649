package reorder

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import app.basevm.BaseViewModel
import co.quarira.mobilemanagebac.login.data.NetworkResult

/**
 * Reorders a stream's items by drag: each step of a drag swaps the dragged item with its neighbour,
 * and when the drag ends the item's new place is saved with [saveResourcePosition]. An item keeps
 * the position value of the item whose place it took; a failed save puts the list back as it was.
 * The first finished drag closes the hint on dragging.
 */
abstract class BaseResourceViewModel(
    val savedStateHandle: SavedStateHandle,
    initialState: ReorderUiState,
) : BaseViewModel() {

    private var state by mutableStateOf(initialState)

    /** The list as it was when the current drag began, or null while nothing is dragged. */
    private var orderBeforeDrag: List<Int?>? = null
    private var draggedId: Int? = null

    fun uiState(): ReorderUiState = state

    fun onResourceItemReorder(from: Int, to: Int) {
        val resources = state.resources.toMutableList()
        // An out-of-range index leaves the list unchanged.
        if (from !in resources.indices || to !in resources.indices) return
        // The order is captured only at the first step of a drag; later steps keep that snapshot.
        if (orderBeforeDrag == null) {
            orderBeforeDrag = resources.map { it.id }
            draggedId = resources[from].id
        }
        // A move, not a swap. From 1 to 3 in [a, b, c, d] gives [a, c, d, b].
        resources.add(to, resources.removeAt(from))
        state = state.copy(resources = resources)
    }

    fun onResourceItemEnd() {
        val before = orderBeforeDrag ?: return
        val id = draggedId
        orderBeforeDrag = null
        draggedId = null
        val moved = state.resources
        val newIndex = moved.indexOfFirst { it.id == id }
        // A drag that ends where it began saves nothing and leaves the hint as it is.
        if (id == null || newIndex == before.indexOf(id)) return
        // Rebuilds the pre-drag order from the current items. With [a(10), b(20), c(30)], dragging
        // a to index 2 saves position 30.
        val previous = before.map { itemId -> moved.first { it.id == itemId } }
        val position = previous[newIndex].position
        if (state.isInfoHintVisible) {
            onInfoHintClosed()
            state = state.copy(isInfoHintVisible = false)
        }
        launchSafely {
            // Without KEY_UNION_ID, an empty string is sent.
            val classId = savedStateHandle.get<Any>("KEY_UNION_ID")?.toString().orEmpty()
            if (saveResourcePosition(classId, position, id) is NetworkResult.Error) {
                // On error the whole list returns to its order before the drag.
                state = state.copy(resources = previous)
            }
        }
    }

    open fun onInfoHintClosed() {}

    /** Saves that the stream item [id] of class [title] now stands at [position]. */
    abstract suspend fun saveResourcePosition(title: String, position: Int, id: Int): NetworkResult<Unit>
}
