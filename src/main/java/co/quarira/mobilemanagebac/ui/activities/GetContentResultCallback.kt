package co.quarira.mobilemanagebac.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import co.quarira.rentenix.TLChromeClientWithFileChooser

/**
 * Multiple picks arrive in clipData and a single pick in data. Any result other than OK clears the
 * pending callback.
 */
internal class GetContentResultCallback(
	private val client: TLChromeClientWithFileChooser
) : (Int, Intent?) -> Unit {
	
	override fun invoke(resultCode: Int, data: Intent?) {
		if (resultCode == Activity.RESULT_OK) {
			if ((data?.clipData) != null) { // check if user selected multiple files
				var uriList: Array<Uri> = arrayOf()
				
				val clipDataLength = data.clipData!!.itemCount
				var i = 0
				// The guard stops the do-while from reading item 0 of an empty clip. An empty clip
				// still sends an empty array.
				if (clipDataLength > 0) {
					do {
						uriList += data.clipData!!.getItemAt(i).uri
						i++
					} while (i < clipDataLength)
				}
				
				client.execFileCallback(uriList)
			} else if (data?.data != null) { // check if user just selected one file
				client.execFileCallback(data.data!!)
			}
		} else { // in case user doesn't select files or didn't choose a file properly
			client.clearFileCallback()
		}
	}
}
