package co.quarira.mobilemanagebac.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import co.quarira.rentenix.TLChromeClientWithFileChooser

internal class PhotoCaptureResultCallback(
	private val client: TLChromeClientWithFileChooser,
	private val photoUri: Uri
) : (Int, Intent?) -> Unit {
	
	// TODO: [CustomFileUpload] Try to have custom mime type instead of jpeg hard coded
	
	override fun invoke(resultCode: Int, data: Intent?) {
		// The camera writes to the photoUri passed as EXTRA_OUTPUT, so data is not read.
		if (resultCode == Activity.RESULT_OK) {
			client.execFileCallback(photoUri)
		} else {
			client.clearFileCallback()
		}
	}
}
