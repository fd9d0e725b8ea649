package co.quarira.mobilemanagebac.portfolio.timeline.ui

import androidx.fragment.app.d1_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import l5.a_2

/**
 * Owners that are not HasDefaultViewModelProviderFactory also get the empty extras.
 */
internal class CreationExtrasProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> a_2 {
    // Falls back to the empty extras when the owner supplies no defaults
    override fun invoke() =
        (d1_2.a(owner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: a_2.a_3
}
