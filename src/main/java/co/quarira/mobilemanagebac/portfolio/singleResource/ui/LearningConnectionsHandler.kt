/*
 * Opens the learning-connections dialog for a resource. It marks which of the view model's
 * approaches and profiles the resource has, narrows them by role and writes the result into the UI
 * state.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

internal class LearningConnectionsHandler(private val viewModel: SinglePortfolioResourceViewModel) : (PortfolioResource) -> Unit {
    override fun invoke(resource: PortfolioResource) {
        viewModel.eventTracker.log(37)
        viewModel.selectedResource = resource

        // map returns the same item objects, so this sets the selected flags on the view model's
        // own lists, not on copies.
        val learningApproaches = viewModel.learningApproaches.map { item ->
            item.selected.value = item.id in resource.details.approaches
            item
        }

        val learnerProfiles = viewModel.learnerProfiles.map { item ->
            item.selected.value = item.id in resource.details.profiles
            item
        }

        // Teachers see every item, other users only the selected ones
        val visibleApproaches =
            if (viewModel.userRole.isTeacher) learningApproaches else learningApproaches.filter { it.isSelected }
        val visibleProfiles =
            if (viewModel.userRole.isTeacher) learnerProfiles else learnerProfiles.filter { it.isSelected }

        // The button is disabled only when both visible lists are empty; a teacher sees the full
        // lists, so for a teacher both view model lists must be empty.
        val dialogState = viewModel.uiState.value.learningConnections.copy(
            show = true,
            learningApproaches = visibleApproaches,
            learnerProfiles = visibleProfiles,
            shouldDisableButton = visibleApproaches.isEmpty() && visibleProfiles.isEmpty()
        )

        viewModel.updateState(viewModel.uiState.value.copy(learningConnections = dialogState))
    }
}
