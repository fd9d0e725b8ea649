/*
 * Opens a task's online assessment by fetching its link for the current role and sending a
 * navigation event with it.
 */
package zensanor

import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.data.TaskItem
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.viewModel.TasksRosterViewModel

internal suspend fun openAssessPrepJob(item: TaskItem, model: TasksRosterViewModel) {
    // Items without an assessment id skip the lookup and send nothing.
    item.onlineAssessmentId?.let { id ->
        model.eventRepository.getOnlineAssessmentLink(model.roleName, id)
            .doOnSuccess { url -> model.sendEvent(NavigateToUrl(url = url)) }
    }
}
