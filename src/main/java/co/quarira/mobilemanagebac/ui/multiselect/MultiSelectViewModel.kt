/*
 * Holds the items read from saved state under "MULTI_SELECT_ITEMS" as a flow, plus a map from each
 * item to the CheckBox that the fragment built for it.
 */
package co.quarira.mobilemanagebac.ui.multiselect

import android.widget.CheckBox
import androidx.lifecycle.SavedStateHandle
import app.basevm.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import select.SelectItem

class MultiSelectViewModel(savedStateHandle: SavedStateHandle?) : BaseViewModel() {
    val selectedItems = MutableStateFlow<List<SelectItem>>(emptyList())
    val checkBoxMap: HashMap<SelectItem, CheckBox> = HashMap()

    init {
        savedStateHandle?.get<Array<SelectItem>>("MULTI_SELECT_ITEMS")?.let {
            selectedItems.value = it.toList()
        }
    }
}
