package co.quarira.mobilemanagebac.quickadd.ui

import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import app.base.BaseViewModel
import app.base.BaseViewModelFragment
import app.base.UiState
import co.quarira.mobilemanagebac.R
import quickadd.QuickAddTeacherFragment
import quickadd2.QuickAddContainerUiState
import co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddContainerViewModel

class QuickAddContainerFragment : BaseViewModelFragment(R.layout.quick_add_container_fragment) {

    private val viewModel: QuickAddContainerViewModel by viewModels()

    override fun consumeState(uiState: UiState) {
        // The cast throws ClassCastException if the view model emits any other state type.
        uiState as QuickAddContainerUiState
        parentFragmentManager.commit {
            // Students get QuickAddFragment and everyone else the teacher variant; replace swaps
            // out whatever the container already holds, so repeated states never stack fragments.
            val fragment = when (uiState.isStudent) {
                true -> QuickAddFragment()
                false -> QuickAddTeacherFragment()
            }
            
            replace(
                R.id.vQuickAddContainer,
                fragment,
                null
            )
        }
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }
}
