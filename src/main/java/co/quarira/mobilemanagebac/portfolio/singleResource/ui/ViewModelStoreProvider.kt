/*
 * Returns the view model store of the lazily resolved owner, initialising that owner on the first
 * call.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerInternal: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerInternal.value.viewModelStore
}
