/*
 * Click listener with two cases chosen by type. Type 0 logs the notification preferences screen
 * and opens the menu item's URL when present. Any other type forwards a submission file to the
 * files adapter's listener.
 */
package account

import android.view.View
import co.quarira.mobilemanagebac.account.data.AccountMenuEntity
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.submission.ui.SubmissionFilesAdapter
import app.submission.files.SubmissionFile

class NotificationMenuClickListener(
    val type: Int,
    val target: Any?,
    val extra: Any?,
): View.OnClickListener {

    /**
     * Target and extra are cast in each branch, so a mismatched pair throws ClassCastException on
     * click.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragment = target as AccountFragment
                val accountMenuEntity = extra as AccountMenuEntity
                val screenName = "NotificationPreferences"
                fragment.openScreen(screenName)
                val url = accountMenuEntity.url
                if (url != null) {
                    fragment.openUrl(url)
                }
            }
            else -> {
                val adapter = target as SubmissionFilesAdapter
                val file = extra as SubmissionFile
                adapter.listener.onFileClick(file)
            }
        }
    }
}
