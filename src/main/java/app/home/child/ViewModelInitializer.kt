/*
 * Starts one load of the home links through the view model's launchSafely each time it is invoked.
 */
package app.home.child

import co.quarira.mobilemanagebac.home.ui.HomeFragment
import home.rotationday.loadLinks
import kotlinx.coroutines.CoroutineScope

class ViewModelInitializer(private val fragment: HomeFragment) {
    suspend fun invoke(scope: CoroutineScope) {
        with(fragment.viewModel) { launchSafely { loadLinks(this@with) } }
    }
}
