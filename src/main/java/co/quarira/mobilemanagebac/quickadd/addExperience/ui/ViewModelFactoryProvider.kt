/*
 * Chooses the view model factory. It uses the lazily resolved owner's default factory when the
 * owner has one, and the fragment's own default factory otherwise.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // This is null when the owner does not implement HasDefaultViewModelProviderFactory.
        val parentViewModelFactory =
            (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        // The fragment's factory is used only when the owner offers none.
        return parentViewModelFactory ?: fragment.defaultViewModelProviderFactory
    }
}
