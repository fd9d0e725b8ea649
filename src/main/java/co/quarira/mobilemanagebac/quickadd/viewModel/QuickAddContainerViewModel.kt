/*
 * Seeds the container state once, at construction, with whether the user is a student; initialize
 * does no further work.
 */
package co.quarira.mobilemanagebac.quickadd.viewModel

import app.base.StateViewModel
import app.ui2.UserRoleResolver
import quickadd2.QuickAddContainerUiState

class QuickAddContainerViewModel(
    rolesManager: UserRoleResolver,
): StateViewModel<QuickAddContainerUiState>(QuickAddContainerUiState(rolesManager.isStudent())) {

    override fun initialize() = Unit
}
