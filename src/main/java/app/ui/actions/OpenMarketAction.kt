package app.ui.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.google.android.material.snackbar.Snackbar

class OpenMarketAction(private val snackbar: Snackbar, private val query: String) : () -> Unit {
    override fun invoke() {
        val context = snackbar.context
        // query is inserted without URL encoding, so characters such as & or # change the parsed
        // URI.
        val uri = Uri.parse("market://search?q=$query&c=apps")
        // Does nothing when no app handles market links; the snackbar is dismissed either way.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
        }
        snackbar.dismiss()
    }
}
