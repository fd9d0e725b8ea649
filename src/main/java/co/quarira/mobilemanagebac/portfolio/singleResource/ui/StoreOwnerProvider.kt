/*
 * Supplies the fragment from the given FragmentProvider as the view model store owner.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(
    private val providerInternal: FragmentProvider,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = providerInternal.invoke()
}
