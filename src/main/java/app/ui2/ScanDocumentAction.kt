/*
 * Opens ScanningActivity for a result and hands the outcome to a ShareIntentResultHandler along
 * with the upload target.
 */
package app.ui2

import android.content.Intent
import app.baseactivity.BaseActivity
import co.quarira.mobilemanagebac.external.activities.scan.ScanningActivity

class ScanDocumentAction(
    private val activity: BaseActivity,
    private val handler: NativeUrlRouter,
    private val uploadUrl: String?
) : Function0<Unit> {
    override fun invoke() {
        // An explicit uploadUrl takes precedence; otherwise the stored documentScanURL is used,
        // which may be null.
        val targetUrl = uploadUrl ?: handler.mbSharedPreferences.getString("documentScanURL")
        activity.startActivityWithResult(
            Intent(activity, ScanningActivity::class.java),
            ShareIntentResultHandler(activity, handler, targetUrl)
        )
    }
}
