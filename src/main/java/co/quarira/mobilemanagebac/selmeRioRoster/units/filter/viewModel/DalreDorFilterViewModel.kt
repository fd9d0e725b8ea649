/*
 * Sets up the state for the unit filter screen. The teacher flag comes from the role resolver, and
 * any filter state saved under "ARG" supplies the other fields. initialize does nothing.
 */
package co.quarira.mobilemanagebac.selmeRioRoster.units.filter.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.ui2.UserRoleResolver
import roster.unitfilter.DalreDorFilterUiState

class DalreDorFilterViewModel(
    savedStateHandle: SavedStateHandle,
    rolesManager: UserRoleResolver,
) : BaseViewModelCompose<DalreDorFilterUiState>(
    DalreDorFilterUiState(teacher = rolesManager.isTeacher())
) {
    init {
        val dalreDorFilterUiState = savedStateHandle.get<DalreDorFilterUiState>("ARG")
            ?: DalreDorFilterUiState()
        // The teacher flag is applied after the saved or default state is read, so a stored value
        // can never replace the resolver's answer.
        state = dalreDorFilterUiState.copy(teacher = rolesManager.isTeacher())
    }

    override fun initialize() {
    }
}
