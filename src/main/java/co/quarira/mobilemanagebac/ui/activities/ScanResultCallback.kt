/*
 * Handles the scanner activity's result. On success with a CUSTOM_ACTIVITY_REQUEST_DATA extra, it
 * passes the Uri held there to the client, and any other outcome clears the client's file
 * callback.
 */
package co.quarira.mobilemanagebac.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import co.quarira.mobilemanagebac.util.extension.getFileNameFromUri
import co.quarira.rentenix.TLChromeClientWithFileChooser

internal class ScanResultCallback(
	private val activity: TLActivity,
	private val client: TLChromeClientWithFileChooser
) : (Int, Intent?) -> Unit {
	
	override fun invoke(resultCode: Int, data: Intent?) {
		if (resultCode == Activity.RESULT_OK && data?.hasExtra("CUSTOM_ACTIVITY_REQUEST_DATA") == true) {
			val uri = data.getParcelableExtra<Uri>("CUSTOM_ACTIVITY_REQUEST_DATA")
			uri?.let { getFileNameFromUri(activity.applicationContext, it) }
			// uri is nullable here, so an extra stored as null reaches execFileCallback as null.
			client.execFileCallback(uri)
		} else {
			client.clearFileCallback()
		}
	}
}
