/*
 * Fetches a fragment from the supplier on each call and returns it typed as a ViewModelStoreOwner.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(private val fragmentProvider: () -> Fragment) : () -> ViewModelStoreOwner {
    override fun invoke() = fragmentProvider.invoke() as ViewModelStoreOwner
}
