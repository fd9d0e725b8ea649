/*
 * Supplies view model creation extras: the lazy owner's defaults when it implements
 * HasDefaultViewModelProviderFactory, else CreationExtras.Empty; reading value initialises the
 * lazy owner.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val ownerInternal: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras = (ownerInternal.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
