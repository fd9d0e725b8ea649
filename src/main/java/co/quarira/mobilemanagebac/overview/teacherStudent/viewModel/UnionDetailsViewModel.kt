/*
 * Exposes the OverviewInfo stored in saved state under "KEY_INFO", which is null when it is
 * absent, together with the role resolver.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.viewModel

import androidx.lifecycle.SavedStateHandle
import app.basevm.BaseViewModel
import co.quarira.mobilemanagebac.overview.teacherStudent.data.OverviewInfo
import app.ui2.UserRoleResolver

class UnionDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    internal val rolesManager: UserRoleResolver
) : BaseViewModel() {

    val overviewInfo: OverviewInfo? = savedStateHandle.get<OverviewInfo>("KEY_INFO")
}
