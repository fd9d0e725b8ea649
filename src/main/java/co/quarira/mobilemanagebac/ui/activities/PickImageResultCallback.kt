/*
 * Handles the gallery pick result: a successful pick with a URI is passed to the client, while
 * cancellation or a missing URI clears the client's file callback.
 */
package co.quarira.mobilemanagebac.ui.activities

import android.app.Activity
import android.content.Intent
import co.quarira.rentenix.TLChromeClientWithFileChooser

internal class PickImageResultCallback(
	private val client: TLChromeClientWithFileChooser
) : (Int, Intent?) -> Unit {
	
	override fun invoke(resultCode: Int, data: Intent?) {
		if (resultCode == Activity.RESULT_OK && data?.data != null) {
			client.execFileCallback(data.data!!)
		} else {
			client.clearFileCallback()
		}
	}
}
