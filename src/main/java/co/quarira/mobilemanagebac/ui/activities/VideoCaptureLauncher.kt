/*
 * Starts the system video camera without an output URI, so the recording's location comes back in
 * the result intent, where VideoPickResultCallback reads it.
 */
package co.quarira.mobilemanagebac.ui.activities

import android.content.Intent
import android.provider.MediaStore
import co.quarira.rentenix.TLChromeClientWithFileChooser

internal class VideoCaptureLauncher(
	private val activity: TLActivity,
	private val client: TLChromeClientWithFileChooser
) : () -> Unit {
	
	override fun invoke() {
		val videoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
		
		activity.execWithActivityResult(
			videoIntent,
			20002,
			VideoPickResultCallback(activity, client)
		)
	}
}
