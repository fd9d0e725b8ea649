package co.quarira.mobilemanagebac.activities

import android.os.Handler
import androidx.viewpager2.widget.ViewPager2

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.fragments.TLWebViewFragment
import co.quarira.mobilemanagebac.util.TLAction
import co.quarira.mobilemanagebac.util.TLRouteType

/**
 * Applies a visit's route to the page list according to its action, then moves the pager to the
 * last page.
 */
internal class TLVisitStepCallback(private val step: TLVisitStep) : () -> Unit {

    override fun invoke() {
        // Update empty list with first
        if (step.activity.pages.size == 0) step.route.action = TLAction.advance

        // Complete page change - new element pushed
        step.activity.changePageSet {
            // Restore leaves the page list unchanged, and any action not handled here is treated
            // as advance.
            when (step.route.action) {
                TLAction.advance -> {
                    step.activity.pages.append(step.route)
                }
                TLAction.replace -> {
                    // Replace the last page in place when both are web pages,
                    // else insert before the last one.
                    val positionBase = step.activity.pages.size - 1
                    // A web route replacing a web page reuses the top fragment in place, so the
                    // web view is not recreated.
                    if (step.route.type == TLRouteType.web && step.activity.pages.last()?.type ==
                        step.route.type) {
                        step.activity.pages.replace(step.activity.pages.size - 1, step.route)
                        (step.activity.supportFragmentManager.findFragmentByTag(
                            step.activity.pages.topTag()
                        ) as? TLWebViewFragment)?.assignRoute(step.route, true)
                    }
                    else {
                        // With an empty list, positionBase would be -1, but the empty case was
                        // already turned into advance above.
                        step.activity.pages.insertAt(positionBase, step.route)
                        step.activity.moveToPosition(positionBase, true)
                    }
                }
                TLAction.restore -> {
                }
                else -> {
                    step.activity.pages.append(step.route)
                }
            }
        }

        // Complete on next block
        val newPosition = step.activity.pages.size - 1
        // The move is deferred to the next loop pass so the adapter can take in the changed page
        // set first; the target is the last page as counted after the change.
        Handler().post {
            val viewPager = step.activity.findViewById<ViewPager2>(R.id.viewPager)

            // Move to the last position if not already there
            if (viewPager.currentItem != newPosition)
                step.activity.moveToPosition(newPosition, true)

            // Update status
            step.completed?.invoke(true)
        }
    }
}
