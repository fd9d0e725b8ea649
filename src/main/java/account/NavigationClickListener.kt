/*
 * Turns view clicks into navigation: opening web pages, starting the scanning activity, advancing
 * onboarding pages, moving to union details, going back from Rentenix or retrying a failed load.
 * The viewId sets both the branch and the type ref must have, and any other pairing throws
 * ClassCastException. Ids with no branch of their own go to the redaction view case. Both scan
 * activity types start ScanningActivity with close_on_backnavigation set to false.
 */
package account

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import browser.openUrl
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.zalleto.ui.ZalleToFragment
import co.quarira.mobilemanagebac.external.activities.scan.ScanActivity
import co.quarira.mobilemanagebac.external.activities.scan.ScanningActivity
import co.quarira.mobilemanagebac.onboarding.ui.OnBoardingFragment
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment
import com.pspdfkit.ui.redaction.RedactionView
import adapter.NetworkStateAdapter

/**
 * Click listener that opens pages, screens or activities, picked by [viewId].
 */
internal class NavigationClickListener(
    private val viewId: Int,
    private val ref: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (viewId) {
            0 -> (ref as AccountFragment).let { fragment ->
                fragment.trackAction("About")
                fragment.openUrl("https://www.product.example/about")
            }
            1 -> (ref as ZalleToFragment).let { fragment ->
                val viewModel = fragment.viewModel
                // The host is read from shared preferences and the path segment from the current
                // role on each click, so later changes to either are picked up.
                fragment.openUrl("https://${viewModel.mbSharedPreferences.getString("shareHost")}/${viewModel.rolesManager.currentRole()}/profile")
            }
            2 -> (ref as ScanActivity).let { activity ->
                activity.startActivity(
                    Intent(activity, ScanningActivity::class.java).apply {
                        putExtra("close_on_backnavigation", false)
                    },
                )
            }
            // Advances one page until the last page, then finishes the activity. With 3 pages,
            // items 0 and 1 move forward and item 2 finishes. A null adapter gives a limit of -1,
            // so the activity finishes at once.
            3 -> (ref as OnBoardingFragment).let { fragment ->
                if (fragment.binding.viewPager.currentItem < (fragment.pagesAdapter?.itemCount ?: 0) - 1) {
                    fragment.binding.viewPager.setCurrentItem(fragment.binding.viewPager.currentItem + 1)
                } else {
                    fragment.activity?.finish()
                }
            }
            // The union info value is read at click time and passed with the fragment's union and
            // role in the bundle for the details destination.
            4 -> (ref as OverviewFragment).let { fragment ->
                a5.a_2.d(fragment).n(
                    R.id.UnionDetailsFragmentHolder,
                    bundleOf(
                        "KEY_INFO" to fragment.viewModel.unionInfo.value,
                        "KEY_UNION" to fragment.union,
                        "KEY_ROLE" to fragment.role,
                    ),
                    null,
                )
            }
            // The back step runs only when handleLocalNavBack returns true.
            5 -> (ref as RentenixFragment).let { fragment ->
                if (fragment.handleLocalNavBack()) {
                    a5.a_2.d(fragment).r()
                }
            }
            6 -> (ref as NetworkStateAdapter.FooterViewHolder).let { viewHolder ->
                viewHolder.retryAction.invoke()
            }
            7 -> (ref as co.quarira.scanner.ScanActivity).let { activity ->
                activity.startActivity(
                    Intent(activity, co.quarira.mobilemanagebac.external.activities.scan.ScanningActivity::class.java).apply {
                        putExtra("close_on_backnavigation", false)
                    },
                )
            }
            else -> RedactionView.b(ref as RedactionView, v)
        }
    }
}
