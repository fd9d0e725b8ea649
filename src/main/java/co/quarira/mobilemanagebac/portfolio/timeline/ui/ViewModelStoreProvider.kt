/*
 * Supplies the owner's ViewModelStore. Lazy keeps the owner after first access, so every later
 * call reads that same owner's store.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    // owner.value resolves the lazily produced owner
    override fun invoke() = owner.value.viewModelStore
}
