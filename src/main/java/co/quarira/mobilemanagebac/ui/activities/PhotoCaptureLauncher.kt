/*
 * Starts the camera to take a photo into a new temporary JPEG in the app cache directory. The
 * file's content URI goes to PhotoCaptureResultCallback, which reports that URI to the client on
 * success.
 */
package co.quarira.mobilemanagebac.ui.activities

import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import co.quarira.rentenix.TLChromeClientWithFileChooser
import java.io.File

internal class PhotoCaptureLauncher(
	private val activity: TLActivity,
	private val client: TLChromeClientWithFileChooser
) : () -> Unit {
	
	override fun invoke() {
		val photo = File.createTempFile(
			"photo",
			".jpg",
			activity.applicationContext.cacheDir
		)
		// getUriForFile throws IllegalArgumentException if this authority or the cache path isn't
		// configured for a FileProvider.
		val photoUri = FileProvider.getUriForFile(
			activity,
			"co.quarira.mobilemanagebac.fileprovider",
			photo
		)
		val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
			putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
			addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		}
		
		activity.execWithActivityResult(
			cameraIntent,
			20002,
			PhotoCaptureResultCallback(client, photoUri)
		)
		
	}
}
