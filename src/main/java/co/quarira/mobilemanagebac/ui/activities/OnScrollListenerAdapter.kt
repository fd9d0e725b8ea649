/*
 * Gives empty bodies for both AbsListView scroll callbacks, so subclasses override only the one
 * they need.
 */
package co.quarira.mobilemanagebac.ui.activities

import android.widget.AbsListView

abstract class OnScrollListenerAdapter : AbsListView.OnScrollListener {

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
    }
}
