/*
 * Exposes the fragment from the FragmentProvider as the ViewModelStoreOwner, since a Fragment is
 * one.
 */
package co.quarira.mobilemanagebac.rentenix.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val fragmentProvider: FragmentProvider
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return fragmentProvider.invoke()
    }
}
