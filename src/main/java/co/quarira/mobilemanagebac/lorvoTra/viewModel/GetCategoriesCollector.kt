package co.quarira.mobilemanagebac.lorvoTra.viewModel

import co.quarira.mobilemanagebac.events.editing.task.data.entity.TaskCategoriesItem
import co.quarira.mobilemanagebac.events.editing.task.data.entity.TaskCategoriesResponse

/**
 * Puts the "all" entry in front of the loaded categories and stores the list in the state.
 */
class GetCategoriesCollector(
    private val model: LorvoTraViewModel
) : suspend (TaskCategoriesResponse) -> Unit {
    /**
     * Replaces the whole chart list on each response, so the "all" entry is always first and
     * appears exactly once.
     */
    override suspend fun invoke(categoriesResponse: TaskCategoriesResponse) {
        val hashSet = ArrayList<TaskCategoriesItem>()
        hashSet += LorvoTraViewModel.createAllCategory(model.resourceManager)
        // A null item list or null entries leave only the "all" entry.
        hashSet += categoriesResponse.items?.filterNotNull() ?: emptyList()
        model.state = model.state.copy(categoriesList = hashSet)
    }
}
