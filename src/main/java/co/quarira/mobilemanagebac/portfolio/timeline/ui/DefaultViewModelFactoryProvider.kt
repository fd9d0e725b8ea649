/*
 * Supplies a ViewModel factory, preferring the default factory of the lazily resolved owner and
 * falling back to the fragment's own default factory.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class DefaultViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the value resolves the lazy owner on the first invoke, not at construction.
        val owner = owner.value
        // An owner that doesn't implement HasDefaultViewModelProviderFactory gives null here, so
        // the fragment's factory is returned.
        return (owner as? HasDefaultViewModelProviderFactory)?.let {
            it.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
    }
}
