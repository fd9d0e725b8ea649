package co.quarira.mobilemanagebac.events.editing.dialogTaskTalveRio.viewModel

import androidx.appcompat.app.b0_2
import androidx.lifecycle.SavedStateHandle
import app.talverio2.TaskTalveRioUiState
import app.base.BaseViewModelCompose
import app.ui2.ResourceManager

/**
 * Holds the grade-scale dialog state. The item list comes from the saved state once, at
 * construction, rather than from initialize().
 */
class TaskTalveRioViewModel(
    private val resourceManager: ResourceManager,
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<TaskTalveRioUiState>(
    initialState = TaskTalveRioUiState()
) {

    init {
        // Load the item list handed over through the saved state
        val itemList = savedStateHandle.b<List<Any>>("KEY_ITEM_LIST") ?: emptyList()
        setState {
            copy(
                itemList = b0_2.W(itemList)
            )
            }
    }



    /**
     * wasChanged is set before onSubmit runs, so anything the callback triggers already sees the
     * changed state.
     */
    fun submit(onSubmit: () -> Unit) {
        setState {
            copy(wasChanged = true)
        }
        onSubmit.invoke()

    }

    override fun initialize() {

    }


    companion object {
        // Accepts 0 to 100 with at most two decimal places
        private val gradePattern = Regex("^100(\\.0{1,2})?\$|^[0-9]{0,2}(\\.[0-9]{1,2})?\$")

    }
}
