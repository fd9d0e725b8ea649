/*
 * Base fragment that shows a view model's two action lists on screen. Once the view exists, it
 * collects the view model's requiredActions and optionalActions flows. It passes each emitted list
 * to the subclass's showRequiredActions or showOptionalActions. Both collectors are launched into
 * the view lifecycle scope, so they stop when the view is destroyed.
 */
package app.garvora

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseComposeFragment
import app.base.UiState
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class GarvoRaFragment<VM, State> :
    BaseComposeFragment<VM, State>() where  VM : GarvoRaViewModel<State>, State : UiState {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.requiredActions.onEach { actions ->
                    showRequiredActions(actions)
                }.launchIn(viewLifecycleOwner.lifecycleScope)

                viewModel.optionalActions.onEach { actions ->
                    showOptionalActions(actions)
                }.launchIn(viewLifecycleOwner.lifecycleScope)
            }
        }
    }

    /**
     * Because the source is a StateFlow, this first receives the current list, which is empty
     * until a load succeeds, and then each later replacement.
     */
    abstract fun showRequiredActions(actions: List<ActionItemResponse>)

    abstract fun showOptionalActions(actions: List<ActionItemResponse>)

}
