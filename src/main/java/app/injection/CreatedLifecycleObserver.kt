/*
 * Each time the activity's lifecycle reaches CREATED, this launches a sub-menu reload through the
 * view model's launchSafely. observe suspends until the lifecycle is destroyed.
 */
package app.injection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import co.quarira.mobilemanagebac.MainActivity

class CreatedLifecycleObserver(private val activity: MainActivity) {

    suspend fun observe() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            activity.viewModel.run {
                launchSafely { loadSubMenus(this@run, true) }
            }
        }
    }
}
