package app.home.child

import co.quarira.mobilemanagebac.account.data.ChildEntity
import co.quarira.mobilemanagebac.home.ui.HomeFragment

class ChildListObserver(private val fragment: HomeFragment) {
    /**
     * Hands the child list to the items view, which then renders it.
     */
    suspend fun invoke(list: List<ChildEntity>) {
        with(fragment) { binding.itemsView.submitList(list) }
    }
}
