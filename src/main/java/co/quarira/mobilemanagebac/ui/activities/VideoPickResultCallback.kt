/*
 * Handles the video capture result: on success with a data URI it passes that URI to the client,
 * and otherwise it clears the client's file callback.
 */
package co.quarira.mobilemanagebac.ui.activities

import android.app.Activity
import android.content.Intent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.util.extension.getFileNameFromUri
import co.quarira.rentenix.TLChromeClientWithFileChooser

internal class VideoPickResultCallback(
	private val activity: TLActivity,
	private val client: TLChromeClientWithFileChooser
) : (Int, Intent?) -> Unit {
	
	override fun invoke(resultCode: Int, data: Intent?) {
		if (resultCode == Activity.RESULT_OK && data?.data != null) {
			val uri = data.data!!
			val applicationContext = activity.applicationContext
			// When the URI yields no name, a localized default name with .mp4 appended is used
			// instead.
			val fileName = getFileNameFromUri(applicationContext, uri)
				?: activity.localeManager.getString(R.string.custom_file_select_video_name) + ".mp4"
			client.execFileCallback(uri)
		} else {
			client.clearFileCallback()
		}
	}
}
