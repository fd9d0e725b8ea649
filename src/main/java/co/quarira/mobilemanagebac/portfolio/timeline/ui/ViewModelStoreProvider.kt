package co.quarira.mobilemanagebac.portfolio.timeline.ui

import androidx.fragment.app.d1_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Reads the view model store from the owner each time it is invoked.
 */
internal class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    // d1_2.a resolves the lazily produced owner
    override fun invoke() = d1_2.a(owner).viewModelStore
}
