/*
 * Resolves the lazy owner when called and returns its default view-model creation extras; owners
 * that do not implement HasDefaultViewModelProviderFactory yield CreationExtras.Empty instead.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(private val lazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val owner = lazy.value
        val storeOwner = owner as? HasDefaultViewModelProviderFactory
        return storeOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
