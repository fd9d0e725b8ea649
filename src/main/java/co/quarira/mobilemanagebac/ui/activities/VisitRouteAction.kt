/*
 * Applies a route to the activity's page set inside changePageSet, choosing the change by the
 * route's action, then posts the pager move, the completion callback and the last-location update
 * to run later.
 */
package co.quarira.mobilemanagebac.ui.activities

import android.os.Handler

import androidx.viewpager2.widget.ViewPager2

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.ui.fragments.TLWebViewFragment
import co.quarira.mobilemanagebac.util.TLAction
import co.quarira.mobilemanagebac.util.TLRoute
import co.quarira.mobilemanagebac.util.TLRouteType

internal class VisitRouteAction(
    private val activity: TLActivity,
    private val route: TLRoute,
    private val completed: ((Boolean) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // With no pages there is nothing to replace, so the route's action is overwritten and the
        // route is appended.
        if (activity.pages.size == 0) {
            route.action = TLAction.advance
        }

        activity.changePageSet {
            when (route.action) {
                TLAction.advance -> activity.pages.append(route)
                TLAction.replace -> {
                    val position = activity.pages.size - 1
                    // When a web route replaces a web top page, the top entry is swapped and the
                    // existing fragment, found by the top tag, is given the new route.
                    if (route.type == TLRouteType.web && activity.pages.last()?.type == route.type) {
                        activity.pages.replace(activity.pages.size - 1, route)
                        val fragment = activity.supportFragmentManager.findFragmentByTag(activity.pages.topTag()) as? TLWebViewFragment
                        fragment?.assignRoute(route, true)
                    } else {
                        // Otherwise the route is inserted at the old top index and the pager jumps
                        // there without animation.
                        activity.pages.insertAt(position, route)
                        activity.moveToPosition(position, false)
                    }
                }
                TLAction.restore -> { }
                else -> activity.pages.append(route)
            }
        }

        val newPosition = activity.pages.size - 1
        // The pager animates to the last index, read after changePageSet returns, only when it is
        // not already showing that index.
        Handler().post {
            if (activity.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem != newPosition) {
                activity.moveToPosition(newPosition, true)
            }

            completed?.invoke(true)
            activity._lastLocation = route.href
        }
    }
}
