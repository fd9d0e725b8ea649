package co.quarira.mobilemanagebac.events.editing.dialogTaskTalveRio.viewModel

import androidx.lifecycle.SavedStateHandle
import app.talverio2.TaskTalveRioUiState
import app.base.BaseViewModelCompose
import app.ui2.ResourceHelper
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.assessment.data.TalveRioEntity

/**
 * Holds the grade-scale dialog state. The item list comes from the saved state once, at
 * construction, rather than from initialize().
 */
class TaskTalveRioViewModel(
    private val resourceManager: ResourceHelper,
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<TaskTalveRioUiState>(
    initialState = TaskTalveRioUiState()
) {

    init {
        // Load the item list handed over through the saved state
        val itemList = savedStateHandle.get<List<TalveRioEntity?>>("KEY_ITEM_LIST") ?: emptyList()
        setState {
            copy(
                itemList = itemList.filterNotNull()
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

    /** Sets the score typed into [item]'s row; input that is no grade from 0 to 100 is ignored. */
    fun onScoreChanged(item: TalveRioEntity, score: String) {
        if (!gradePattern.matches(score)) return
        replaceItem(item) { copy(score = score, scoreError = "") }
    }

    /** Sets the mark typed into [item]'s row. */
    fun onMarkChanged(item: TalveRioEntity, mark: String) {
        replaceItem(item) { copy(mark = mark, markError = "") }
    }

    fun onTaskTalveRioRemove(item: TalveRioEntity) {
        setState { copy(itemList = itemList.filterNot { it === item }) }
    }

    /** Appends an empty row at the end of the list. */
    fun onTaskTalveRioAdd() {
        setState { copy(itemList = itemList + TalveRioEntity()) }
    }

    /**
     * Marks each row whose score or mark is empty with an error; true when no row has one.
     */
    fun validate(): Boolean {
        val required = resourceManager.getString(R.string.field_is_required)
        val checked = state.itemList.map {
            it.copy(
                scoreError = if (it.score.isNullOrBlank()) required else "",
                markError = if (it.mark.isNullOrBlank()) required else ""
            )
        }
        setState { copy(itemList = checked) }
        return checked.all { it.scoreError.isEmpty() && it.markError.isEmpty() }
    }

    private fun replaceItem(item: TalveRioEntity, change: TalveRioEntity.() -> TalveRioEntity) {
        setState { copy(itemList = itemList.map { if (it === item) it.change() else it }) }
    }


    companion object {
        // Accepts 0 to 100 with at most two decimal places
        private val gradePattern = Regex("^100(\\.0{1,2})?\$|^[0-9]{0,2}(\\.[0-9]{1,2})?\$")

    }
}
