/*
 * Routes a startup deep link once the app can show it. assignStartupURL stores the URL in the
 * shared startupURL on the main thread and calls visitStartupURL. visitStartupURL either hands
 * forwardable routes to an external ACTION_VIEW intent or, after startup, asks
 * handleOptionalLogoutFor whether a logout prompt comes first. Links that go ahead are visited
 * with the advance action, and startupURL is then cleared.
 */
package co.quarira.mobilemanagebac.RNModules

import android.content.Intent
import android.net.Uri
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.ui.activities.accounts_portal.NorvaRenActivity
import co.quarira.mobilemanagebac.util.TLAction
import co.quarira.mobilemanagebac.util.TLLog
import co.quarira.mobilemanagebac.util.TLRoute
import co.quarira.mobilemanagebac.util.extension.showOkCancelDialog
import java.net.URL

internal fun TLManager.assignStartupURL(url: URL) = postOnMainThread {
    TLLog.d("Assign startup: $url")
    startupURL = url
    visitStartupURL { external ->
        TLLog.d("visit startup: $startupURL")
        val path = startupURL?.path.orEmpty()
        // Reset-password links are reported through sendEvent, with href and path read from
        // startupURL when the completion runs.
        if (external || path.startsWith("/reset-password/")) {
            val data = hashMapOf(
                "href" to startupURL.toString(),
                "path" to startupURL?.path.toString()
            )
            sendEvent(RNTLEvent.StartupUrlRegistered, data)
        }
    }
}

internal fun TLManager.visitStartupURL(onCompletion: ((Boolean) -> Unit)?) {
    TLLog.d(">> visitStartup: $startupURL")
    // Returns without calling onCompletion, so the caller gets no callback while no URL or
    // activity is set.
    if (startupURL == null || mainActivity == null){
        return
    }
    val route = TLRoute(startupURL!!)
    when {
        TLRoute.forwardURL(route.url!!) -> {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(route.href!!))
            mainActivity!!.startActivity(intent)
            clearStartupURL()
            onCompletion?.invoke(false)
        }
        // Before startup finishes, the URL stays stored and the else branch just reports false.
        isStartupFinished && startupURL != null -> {
            TLLog.d("visit startup -> visit")
            handleOptionalLogoutFor(startupURL) {
                // it is true only when the user confirmed logout; the link is then not visited
                // here, since startupURL was kept and a /logout visit was already sent.
                if (!it && startupURL != null) {
                    startupURL?.let { url ->
                        TLLog.d(">> opening")
                        sendVisitEvent(
                            path = url.toString(),
                            data = hashMapOf("action" to TLAction.advance)
                        )
                        clearStartupURL()
                    }
                    onCompletion?.invoke(it)
                } else onCompletion?.invoke(false)
            }
        }
        else -> onCompletion?.invoke(false)
    }
}

private fun TLManager.logoutMessageFor(url: URL): String? {
    val managebacRegexp = ".managebac.[a-z]+$".toRegex(RegexOption.IGNORE_CASE)
    return when {
        // Hosts outside the pattern need no prompt; own hosts need one only for /reset-password/
        // paths, and any other matching host gets the logged-in notice followed by its host name.
        !managebacRegexp.containsMatchIn(url.host.orEmpty()) -> null
        // Own hosts only need a logout prompt for password reset links
        (url.host?.lowercase() == "local.mobileapp" ||
        url.host == baseURL!!.host ||
        url.host in TLRoute.DIRECT_DOWNLOAD_DOMAINS) &&
        !url.path.startsWith("/reset-password/") -> null
        else -> {
            if (url.path.startsWith("/reset-password/"))
                localeManager?.getString(R.string.startup_reset_password_logout)
            else{
                "${localeManager?.getString(R.string.startup_logged_info)} ${url.host ?: localeManager?.getString(R.string.startup_unknown_host)}"
            }
        }
    }
}

internal fun TLManager.handleOptionalLogoutFor(url: URL?, completion: ((Boolean) -> Unit)? ): Boolean {
    if (url == null) {
        return false
    }
    val message = logoutMessageFor(url)
    // With no message or no localeManager, no dialog is shown and completion gets false at once;
    // the return value tells whether a dialog is pending.
    if (message == null || localeManager == null) {
        completion?.invoke(false)
        return false
    }
    showOkCancelDialog(
        context = mainActivity!!,
        title = null,
        message = message,
        okButtonLabel = localeManager!!.getString(R.string.startup_logout_service),
        cancelButtonLabel = localeManager!!.getString(R.string.cancel),
    ) { result ->
        if (result) {
            // Confirming keeps the URL in startupURL through the /logout visit, while cancelling
            // drops the link.
            startupURL = url
            sendVisitEvent(path = "/logout", data = hashMapOf("action" to TLAction.replace))
        } else startupURL = null
        completion?.invoke(result)
    }
    return true
}

fun TLManager.handleAuthenticatedServiceWithWithData(data: HashMap<String, String>){
    // title is unwrapped with !!, so data carrying serviceURL must also carry title; themeColor
    // and signInURL may be absent.
    if (data["serviceURL"] != null) {
        NorvaRenActivity.start(
            context = mainActivity!!,
            serviceURL = data["serviceURL"]!!,
            title = data["title"]!!,
            themeColor = data["themeColor"],
            signInURL = data["signInURL"],
            agentString = agentString
        )
    }
}
