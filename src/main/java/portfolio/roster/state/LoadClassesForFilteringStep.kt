/*
 * Takes the loaded classes and sets each one's checked flag from the view model's selected class
 * ids. It then ends the classes-filter loading and stores the list in the UI state.
 */
package portfolio.roster.state

import app.roster.classes.ClassEntity

import co.quarira.mobilemanagebac.portfolio.roster.viewModel.PortfolioRosterViewModel

class LoadClassesForFilteringStep constructor(
    private val viewModel: PortfolioRosterViewModel
) {
    suspend operator fun invoke(classes: List<ClassEntity>) {
        val selectedClassIds = viewModel.selectedClassIds()
        // Marks each class as checked when its id is among the selected class ids
        val classesFilterItems = classes.map { entity ->
            entity.also { current ->
                current.stateValue.value = selectedClassIds.contains(current.id)
            }
        }

        // Since also returns the same entity, the flags set above live on the objects in classes,
        // so storing classes keeps them.
        viewModel.state = viewModel.state.copy(
            classesFilterItemsLoading = false,
            classesFilterItemList = classes
        )
    }
}
