/*
 * Click listener that picks its action by id and casts its single target to match. Id 0 opens the
 * user's profile page. Ids 1 and 2 launch a coroutine on a scan activity's scope. Any other id
 * goes to a static picker handler.
 */
package account

import android.view.View
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.external.activities.scan.ScanActivity
import com.pspdfkit.internal.views.inspector.views.BaseDrawablePickerInspectorView
import kotlinx.coroutines.launch
import utils.openUrl

class ClickHandler(val id: Int, val t: Any?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val i = id
        val t = t
        when (i) {
            0 -> {
                t as AccountFragment
                t.openScreen("Profile")
                t.openUrl(
                    "https://${t.accountViewModel.shareHost}/${t.accountViewModel.userRoles}"
                            + "/profile"
                )
            }

            1 -> {
                t as ScanActivity
                t.scope.launch(block = ScanActivity.apply_changes(t))
            }

            2 -> {
                t as co.quarira.scanner.ScanActivity
                t.scope.launch(block = co.quarira.scanner.ScanActivity.delete_images(t))
            }

            else -> {
                BaseDrawablePickerInspectorView.b(t as BaseDrawablePickerInspectorView, v)
            }
        }
    }
}
