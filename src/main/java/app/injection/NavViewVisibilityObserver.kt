/*
 * Collapses the navigation view (GONE) when true arrives and shows it again when false.
 */
package app.injection

import androidx.core.view.isGone
import co.quarira.mobilemanagebac.MainActivity

class NavViewVisibilityObserver(private val activity: MainActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(hidden: Boolean) {
        activity.binding.navView.isGone = hidden
    }
}
