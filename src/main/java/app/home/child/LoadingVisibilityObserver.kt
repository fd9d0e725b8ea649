/*
 * Swaps the progress bar and the swipe-refresh layout so exactly one is visible: the progress bar
 * while loading, the content otherwise.
 */
package app.home.child

import android.view.View
import co.quarira.mobilemanagebac.home.ui.HomeFragment

class LoadingVisibilityObserver(private val fragment: HomeFragment) {
    suspend fun invoke(visible: Boolean) {
        with(fragment) {
            binding.progressBar.root.visibility = if (visible) View.VISIBLE else View.GONE
            binding.swipeRefreshLayout.visibility = if (visible) View.GONE else View.VISIBLE
        }
    }
}
