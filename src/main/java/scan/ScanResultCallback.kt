/*
 * Maps the result a child activity returns onto StartScanningActivity's own result, then always
 * finishes that activity.
 */
package scan

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import co.quarira.scanner.StartScanningActivity

class ScanResultCallback(private val activity: StartScanningActivity) : Function2<Int, Intent?, Unit> {

    override fun invoke(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK with the CUSTOM_ACTIVITY_REQUEST_DATA extra is passed on; OK without
            // it and every other code become RESULT_CANCELED.
            if (data?.hasExtra("CUSTOM_ACTIVITY_REQUEST_DATA") == true) {
                // The as? cast gives null for a non-Uri parcelable, so KEY_RESULT_SCAN can hold
                // null while the result is still OK.
                val uri = data.getParcelableExtra<Parcelable>("CUSTOM_ACTIVITY_REQUEST_DATA") as? Uri
                val returnIntent = Intent().putExtra("KEY_RESULT_SCAN", uri)
                activity.setResult(Activity.RESULT_OK, returnIntent)
                activity.finish()
            }
            else {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
        } else {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }
}
