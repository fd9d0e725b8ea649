package co.quarira.mobilemanagebac.quickadd.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.base.BaseViewModelFragment
import co.quarira.mobilemanagebac.R
import quickadd.QuickAddTeacherFragment
import quickadd2.QuickAddContainerUiState
import co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddContainerViewModel

class QuickAddContainerFragment : BaseViewModelFragment<QuickAddContainerViewModel, QuickAddContainerUiState>(R.layout.quick_add_container_fragment) {

    override val viewModel: QuickAddContainerViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The action menu dialog answers on the navigation host's manager; the answer is passed on
        // to the child menu that opened it, which listens on this fragment's child manager.
        setFragmentResultListener("KEY_DIALOG_ACTION_MENU") { key, bundle ->
            childFragmentManager.setFragmentResult(key, bundle)
        }
    }

    override fun consumeState(uiState: QuickAddContainerUiState) {
        childFragmentManager.commit {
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
}
