/*
 * While the activity is STARTED, this pairs the latest loadingView and progressVisible values and
 * updates the main progress bar from each pair. Collection stops below STARTED and resumes on
 * restart.
 */
package app.injection

import android.graphics.Color
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import co.quarira.mobilemanagebac.MainActivity
import kotlinx.coroutines.flow.combine

class StartedLifecycleObserver(private val activity: MainActivity) {

    suspend fun observe() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.let {
                combine(it.loadingView, activity.progressVisible) { a, b -> a to b }.collect {
                    if (it.first)
                        // -0x1 is 0xFFFFFFFF, opaque white, so the loading view covers the content
                        // behind it.
                        activity.binding.mainProgressBar.setBackgroundColor(-0x1)
                    else
                        activity.binding.mainProgressBar.setBackgroundColor(Color.TRANSPARENT)
                    activity.binding.mainProgressBar.isVisible = it.first || it.second
                }
            }
        }
    }
}
