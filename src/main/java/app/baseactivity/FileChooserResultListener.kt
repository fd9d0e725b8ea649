/*
 * Turns an activity result into file URIs for a Rentenix chrome client. On RESULT_OK it delivers
 * the URI of every ClipData item, or else the single data URI; any other result cancels.
 */
package app.baseactivity

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import co.quarira.rentenix.RentenixChromeClient

class FileChooserResultListener(
    private val callback: RentenixChromeClient
) : (Int, Intent?) -> Unit {

    override fun invoke(result: Int, data: Intent?) {
        if (result == Activity.RESULT_OK) {
            val clipData: ClipData? = data?.clipData

            if (clipData != null) {
                var files: Array<Uri> = arrayOf()
                val len = clipData.itemCount
                for (i in 0 until len) {
                    files += clipData.getItemAt(i).uri
                }
                callback.deliverFiles(files)
            } else {
                // When the result is OK but neither clipData nor data is set, the callback
                // receives neither deliverFiles nor cancel.
                val file = data?.data
                if (file != null) {
                    callback.deliverFiles(arrayOf(file))
                }
            }
        } else {
            callback.cancel()
        }
    }
}
