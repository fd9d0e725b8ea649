/*
 * Completion callback for a child switch that receives a success flag and an optional exception.
 * It logs both and stores the child whatever the result. If the fragment still has a view and is
 * added, it shows the new name. It then either pops back to the home destination or, when already
 * there, relaunches the home loaders and clears the icon and component caches.
 */
package app.home.child

import android.util.Log
import androidx.navigation.fragment.findNavController
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.account.data.ChildEntity
import co.quarira.mobilemanagebac.home.ui.HomeFragment
import home.rotationday.RotationDayUpdater
import home.rotationday.getChildren
import home.rotationday.loadLinks
import home.rotationday.loadMenu
import home.rotationday.updateCalendarWidget
import kotlin.jvm.internal.Lambda

class ChildSwitchCallback(
    private val fragment: HomeFragment,
    private val child: ChildEntity
) : Lambda<Unit>(2), (Boolean, Exception?) -> Unit {
    override fun invoke(result: Boolean, exception: Exception?) {
        Log.d("HomeFragment", "Child switching result $result. Exception $exception")
        with(fragment) { viewModel.storeChild(child) }
        // The child is stored before this check, so a detached fragment still records the switch
        // but skips all UI and navigation work.
        if (fragment.view == null || !fragment.isAdded) return
        with(fragment) { binding.tvChildName.text = child.fullName }
        with(fragment) {
            if (findNavController().currentDestination?.id != R.id.HomeFragment)
                // Passing true as the inclusive flag also pops the HomeFragment entry itself.
                findNavController().popBackStack(R.id.HomeFragment, true)
            else with(fragment.viewModel) {
                // Already on the home screen: reload its content for the new child
                launchSafely { loadMenu(this@with) }
                launchSafely { loadLinks(this@with) }
                iconsRepository.clear()
                launchSafely { updateCalendarWidget(this@with) }
                launchSafely { getChildren(this@with) }
                componentsRepository.updateNativeComponents(null)
                launchSafely { RotationDayUpdater(this@with)() }
            }
        }
    }
}
