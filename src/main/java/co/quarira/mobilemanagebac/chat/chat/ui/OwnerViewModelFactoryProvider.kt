/*
 * Picks the view-model factory for a lazily resolved owner. It uses the owner's own default
 * factory when the owner implements HasDefaultViewModelProviderFactory, and otherwise the
 * fragment's default factory.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelFactoryProvider(private val fragment: Fragment, private val lazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = lazy.value
        val storeOwner = owner as? HasDefaultViewModelProviderFactory
        // The fragment fallback keeps the result non-null for plain ViewModelStoreOwner instances.
        return storeOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
