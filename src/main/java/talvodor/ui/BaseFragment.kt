package talvodor.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragmentNew
import app.base.StateViewModel
import app.base.UiState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Base of the view-based screens driven by one [StateViewModel]: sets up the controls once the views
 * exist and renders every state the view model holds while the view is started.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : BaseFragmentNew(layoutId) {

    abstract val viewModel: StateViewModel<*>

    open fun setupControls() {}

    abstract fun render(uiState: UiState)

    override fun initViews() = setupControls()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected only while the view is at least started and cancelled with the view, so render
        // sees each new state only while the views are alive.
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { render(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
