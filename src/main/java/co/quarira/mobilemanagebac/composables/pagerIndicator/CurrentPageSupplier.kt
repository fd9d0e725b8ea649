/*
 * Reads pagerState.currentPage on each call, giving snapshotFlow a page function to observe.
 */
package co.quarira.mobilemanagebac.composables.pagerIndicator

import androidx.compose.foundation.pager.PagerState

class CurrentPageSupplier(private val pagerState: PagerState) : () -> Int {
    override fun invoke(): Int {
        return pagerState.currentPage
    }
}
