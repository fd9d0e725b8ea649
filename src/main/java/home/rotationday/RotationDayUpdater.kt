/*
 * Loads calendar events for the current role and currentDateTime, passing successes to
 * RotationDayCollector and errors to RotationDayErrorHandler; returns early without loading when
 * no role name exists.
 */
package home.rotationday

import co.quarira.mobilemanagebac.home.viewModel.HomeViewModel

internal class RotationDayUpdater(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
        val role = viewModel.rolesManager.getRoleName() ?: return
        viewModel.calendarRepository.loadEvents(role, viewModel.currentDateTime)
            .doOnSuccess(RotationDayCollector(viewModel)::collect)
            .doOnError(RotationDayErrorHandler(viewModel)::handle)
    }
}
