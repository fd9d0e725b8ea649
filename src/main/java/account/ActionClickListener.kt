/*
 * Dispatches one view click to an account, scan, video, password field or bookmark action, with
 * viewId choosing both the branch and the type that ref is cast to. The listener keeps no state
 * beyond the pair given at construction. Each viewId must therefore be paired with a ref of the
 * matching type, or the cast throws ClassCastException. Any other id falls through to the bookmark
 * view holder case.
 */
package account

import android.text.method.PasswordTransformationMethod
import android.view.View
import browser.openUrl
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.zalleto.ui.ZalleToFragment
import co.quarira.mobilemanagebac.external.activities.scan.ScanActivity
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import co.quarira.mobilemanagebac.util.fullScreenVideoPlayer.FullScreenVideoPlayerActivity
import com.pspdfkit.internal.views.adapters.BookmarkListAdapter
import kotlinx.coroutines.launch

/**
 * Click listener that runs one of several actions on [ref], picked by [viewId].
 */
internal class ActionClickListener(
    private val viewId: Int,
    private val ref: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (viewId) {
            0 -> (ref as AccountFragment).let { fragment ->
                fragment.trackAction("NotificationPreferences")
                val viewModel = fragment.accountViewModel
                // The address is built from the view model's shareHost and userRoles at click
                // time, so it reflects their current values.
                fragment.openUrl("https://${viewModel.shareHost}/${viewModel.userRoles}/notifications/preferences")
            }
            1 -> (ref as ZalleToFragment).let { fragment ->
                a5.a_2.d(fragment).r()
            }
            2 -> (ref as ScanActivity).let { activity ->
                activity.scope.launch {
                    // Rotation runs in a coroutine launched on the activity's scope, so the click
                    // handler returns without waiting for it.
                    activity.rotateSelectedPages()
                }
            }
            3 -> (ref as OverviewFragment).let { fragment ->
                a5.a_2.d(fragment).r()
            }
            4 -> (ref as FullScreenVideoPlayerActivity).let { activity ->
                activity.returnResult()
                activity.finish()
            }
            5 -> (ref as co.quarira.scanner.ScanActivity).let { activity ->
                activity.scope.launch {
                    activity.rotateSelectedPages()
                }
            }
            6 -> (ref as uv.s_2).let { view: uv.s_2 ->
                // Toggle password visibility, keeping the cursor position
                if (view.f != null) {
                    // The selection end is read before the transformation method is swapped and
                    // restored afterwards, because swapping it can move the cursor. A value of -1
                    // means there is no selection, so restoring is skipped.
                    val cursorIndex = view.f.selectionEnd
                    // Masking is detected by type. A PasswordTransformationMethod is removed to
                    // show the text, and anything else, including null, is replaced by one.
                    if (view.f?.transformationMethod is PasswordTransformationMethod) {
                        view.f.setTransformationMethod(null)
                    } else {
                        view.f.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    if (cursorIndex >= 0) view.f.setSelection(cursorIndex)
                    view.q()
                }
            }
            else -> BookmarkListAdapter.BookmarkViewHolder.a(ref as BookmarkListAdapter.BookmarkViewHolder, v)
        }
    }
}
