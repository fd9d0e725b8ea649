/*
 * Fetches portfolio settings for the user's program and sets whether the add button shows and
 * which empty-list text appears. Only a successful response changes state, and a failed request
 * leaves both fields as they were.
 */
package portfolio.timeline.async

import app.ui2.UserRole
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

class LoadPortfolioSettingsJob(private val viewModel: PortfolioTimelineViewModel) {
    suspend fun run() {
        val isNotPublishedString = viewModel.resourceManager.getString(R.string.no_posts_description)

        // The view model's program uid is preferred, with the stored preference as fallback. If
        // neither exists the job stops before any request is made.
        val programUid = viewModel.userProgramUid ?: viewModel.mbSharedPreferences.getString("USER_PROGRAM_UID") ?: return
        viewModel.portfolioResourceRepository.getSettings(programUid).executeRequest().doOnSuccess { settings ->
            when {
                (viewModel.rolesManager.isStudent() || viewModel.rolesManager.isParent()) && settings.resourcesEnabled -> {
                    viewModel.state = viewModel.state.copy(
                        addButtonEnabled = true,
                        emptyDescription = isNotPublishedString,
                    )
                }
                else -> {
                    // An unknown role leaves state unchanged.
                    val role = viewModel.rolesManager.getRole() ?: return@doOnSuccess
                    // For example, a student with studentsAccess 1 but resourcesEnabled false gets
                    // a disabled button and an empty description.
                    val isNotPublished = (role == UserRole.STUDENT && settings.studentsAccess == 1) ||
                            (role == UserRole.PARENT && settings.parentsAccess == 1)
                    viewModel.state = viewModel.state.copy(
                        addButtonEnabled = isNotPublished && settings.resourcesEnabled,
                        emptyDescription = if (isNotPublished && settings.resourcesEnabled) isNotPublishedString else "",
                    )
                }
            }
        }
    }
}
