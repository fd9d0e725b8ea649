/*
 * Reacts to a child being picked on the home screen. It logs the child id, shows the fragment's
 * progress bar and asks the activity's rentenixManager to switch to that child.
 */
package app.home.child

import android.util.Log
import android.view.View
import app.baseactivity.BaseActivity
import co.quarira.mobilemanagebac.account.data.ChildEntity
import co.quarira.mobilemanagebac.home.ui.HomeFragment
import kotlin.jvm.internal.Lambda

class ChildSwitchHandler(
    val fragment: HomeFragment
) : Lambda<Unit>(1), (ChildEntity) -> Unit {
    override fun invoke(child: ChildEntity) {
        Log.d("HomeFragment", "New child chosen ${child.id}")
        val progressBar = fragment.binding.progressBar.root
        progressBar.visibility = View.VISIBLE
        // No switch is requested when the activity is not a BaseActivity.
        val rentenixManager = (fragment.activity as? BaseActivity)?.rentenixManager
        rentenixManager?.switchChild(child.id.toInt(), ChildSwitchCallback(fragment, child))
    }
}
