/*
 * Supplies view model creation extras from the lazily resolved owner, falling back to
 * CreationExtras.Empty.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    /**
     * Reading lazy.value resolves the owner on first use. An owner that does not implement
     * HasDefaultViewModelProviderFactory yields empty extras.
     */
    override fun invoke(): CreationExtras =
        (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty

}
