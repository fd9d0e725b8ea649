/*
 * Swaps the progress bar and the swipe-refresh content: true shows only the progress bar, false
 * shows only the content.
 */
package account

import app.util.extension.setVisible
import co.quarira.mobilemanagebac.account.ui.AccountFragment

class LoadingStateCollector(private val fragment: AccountFragment) {

    suspend fun emit(int: Boolean) {
        with(fragment) {
            binding.progressBar.root.setVisible(int)
            binding.swipeRefreshLayout.setVisible(!int)
        }
    }
}
