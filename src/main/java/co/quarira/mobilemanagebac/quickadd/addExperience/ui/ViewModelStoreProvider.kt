/*
 * Returns the view model store of the lazily resolved owner, resolving that owner on the first
 * call.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
