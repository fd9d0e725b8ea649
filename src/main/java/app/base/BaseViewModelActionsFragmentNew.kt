/*
 * Connects the view model's primary and secondary action lists to the two abstract callbacks,
 * handing each new list to the subclass once the fragment has started.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModelActionsNew
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseViewModelActionsFragmentNew<VM : BaseViewModelActionsNew<State>, State : UiState> :
    BaseViewModelFragment<VM, State> {
    constructor(layoutId: Int) : super(layoutId)

    protected abstract fun onPrimaryActionsLoaded(actions: List<ActionItemResponse>)
    protected abstract fun onSecondaryActionsLoaded(actions: List<ActionItemResponse>)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both collectors run in the view lifecycle scope, so they stop when the view is
        // destroyed. Because the flows are StateFlows, the current list (initially empty) arrives
        // at once, and a new list equal to the last one is not delivered again.
        lifecycleScope.launchWhenStarted {
            viewModel.primaryActions.onEach {
                onPrimaryActionsLoaded(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.secondaryActions.onEach {
                onSecondaryActionsLoaded(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }
}
