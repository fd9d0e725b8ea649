/*
 * Turns a choice from a button menu into a file pick for the web view's chrome client. The choices
 * are browsing documents, picking a gallery image, taking a photo, recording a video, or scanning.
 * Each choice starts an activity through TLActivity with a callback that later passes the
 * resulting URIs to the client or clears its file callback. The two camera choices go through
 * requestCameraPermission with a launcher instead of starting the activity directly.
 */
package co.quarira.mobilemanagebac.ui.activities

import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.DialogFragment
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.ui.activities.scan.ScanningActivity
import co.quarira.mobilemanagebac.ui.fragments.menu.ButtonMenuClickListener
import co.quarira.rentenix.TLChromeClientWithFileChooser
import timber.log.Timber

class FileChooserMenuListener(
	private val type: String?,
	private val allowMultiSelect: Boolean,
	private val activity: TLActivity,
	private val client: TLChromeClientWithFileChooser
) : ButtonMenuClickListener {
	
	override fun menuItemClicked(sender: DialogFragment?, idx: Int) {
		sender?.dismiss()
		
		when (idx) {
			0 -> {
				val fileIntent = Intent()
					.setType(type ?: "*/*")
					.setAction(Intent.ACTION_GET_CONTENT)
					.addCategory(Intent.CATEGORY_OPENABLE)
				
				if (allowMultiSelect) {
					fileIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
				}
				
				// Create intent to show the app chooser
				val intent = Intent.createChooser(
					fileIntent, activity.localeManager.getString(
						R.string.custom_select_file_browse_files
					)
				)
				
				activity.execWithActivityResult(
					intent,
					20002,
					GetContentResultCallback(client)
				)
			}
			1 -> {
				val pickPhotoIntent = Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
				
				activity.execWithActivityResult(
					pickPhotoIntent,
					20002,
					PickImageResultCallback(client)
				)
			}
			2 -> activity.requestCameraPermission(PhotoCaptureLauncher(activity, client))
			3 -> activity.requestCameraPermission(VideoCaptureLauncher(activity, client))
			4 -> {
				val intent = Intent(activity, ScanningActivity::class.java)
				
				activity.execWithCustomActivityResult(
					intent,
					199,
					ScanResultCallback(activity, client)
				)
			}
			else -> {
				// An index outside 0..4 only logs and then clears the client's file callback, the
				// same as cancelling.
				Timber.e("menuItemClicked: Index($idx) not mapped!")
				client.clearFileCallback()
			}
		}
	}
	
	override fun cancelItemClicked(sender: DialogFragment?) = client.clearFileCallback()
}
