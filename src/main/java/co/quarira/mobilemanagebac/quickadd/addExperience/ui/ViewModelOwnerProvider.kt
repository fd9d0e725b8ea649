/*
 * Exposes the fragment from FragmentProvider as the ViewModelStoreOwner, since a Fragment
 * implements that interface.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val provider: FragmentProvider,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider.invoke()
}
