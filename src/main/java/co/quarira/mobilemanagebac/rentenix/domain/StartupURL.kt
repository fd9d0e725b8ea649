package co.quarira.mobilemanagebac.rentenix.domain

import android.content.Intent
import android.net.Uri
import android.util.Log
import app.baseactivity.BaseActivity
import app.bridge2.VisitKind
import co.quarira.mobilemanagebac.rentenix.definitions.RentenixRoute
import java.net.URL

/** Stores the URL the app was opened with and visits it once startup allows. */
fun RentenixManager.assignStartupURL(url: URL) = BaseActivity.postToMainThread {
    // Logs the full URL at debug level.
    Log.d("RentenixManager", "Assign startup: $url")
    // Stored before the visit, because visitStartupURL reads startupURL, not the argument.
    startupURL = url
    visitStartupURL(null)
}

/**
 * Visits the stored startup URL. URLs meant for the browser are opened outside and dropped; others
 * wait until startup has finished and are then visited in the session. onCompletion gets whether
 * the URL was visited in the app.
 */
fun RentenixManager.visitStartupURL(onCompletion: ((Boolean) -> Unit)?) {
    val url = startupURL
    val activity = mainActivity
    // Without a URL or an activity, onCompletion is never called, and a stored URL is kept for a
    // later call.
    if (url == null || activity == null) {
        return
    }
    when {
        RentenixRoute.isExternalUrl(url) -> {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())))
            // Cleared so the browser is not opened again for the same URL.
            clearStartupURL()
            onCompletion?.invoke(false)
        }
        // Until startup finishes the URL stays stored, so a later call can visit it.
        isStartupFinished -> {
            clearStartupURL()
            visitLocationWith(url.toString(), mapOf("action" to VisitKind.advance.name))
            onCompletion?.invoke(true)
        }
        else -> onCompletion?.invoke(false)
    }
}
