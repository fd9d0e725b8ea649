/*
 * Loads the SelectItem array passed in saved state under "SINGLE_SELECT_ITEMS" into a StateFlow
 * that SingleSelectFragment observes, and emits the index of a selected item.
 */
package co.quarira.mobilemanagebac.ui.singleselect

import androidx.lifecycle.SavedStateHandle
import app.basevm.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import select.SelectItem

class SingleSelectViewModel(
    savedStateHandle: SavedStateHandle?
) : BaseViewModel() {

    private val _items = MutableStateFlow<List<SelectItem>>(listOf())
    val items = _items
    /**
     * -1 means no item is marked selected.
     */
    val selectedIndex = MutableStateFlow<Int>(-1)

    init {
        // A null handle or a missing key leaves the list empty.
        savedStateHandle?.get<Array<SelectItem>>("SINGLE_SELECT_ITEMS")?.let {
            items.value = it.toList()
        }

        items.value.forEachIndexed { i, item ->
            if (item.selected) {
                launchSafely {
                    selectedIndex.emit(i)
                }
            }
        }
    }
}
