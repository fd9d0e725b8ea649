/*
 * Holds the files being shared and the two page URLs the share flow moves between, plus the state
 * and message flows that the share fragment observes. buildShareUrl derives both URLs from the
 * shared files' content types; until it runs, both remain "about:blank". State changes go through
 * setState, which writes the flow from a coroutine on the view model's scope.
 */
package co.quarira.mobilemanagebac.external.activities.share

import android.content.Context
import android.net.Uri
import android.util.Log
import app.basevm.BaseViewModel
import co.quarira.mobilemanagebac.data.entity.SharedFile
import co.quarira.mobilemanagebac.rentenix.util.TLScriptEngine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import secure.prefs.SecurePrefs
import share.ShareApiFactory
import share.ShareState
import java.util.ArrayList
import java.util.HashMap

class ShareViewModel(
    context: Context,
    internal val mbSharedPreferences: SecurePrefs,
    private val shareModel: ShareApiFactory
): BaseViewModel() {

    var pendingRequests = 0
    var sharedFiles = emptyArray<SharedFile>()
    /**
     * Filled by the fragment with one JSON-derived map per entry of sharedFiles.
     */
    var sharedFileData = ArrayList<HashMap<String, Any?>>()

    val scriptEngine = TLScriptEngine(context)

    var authenticateUrl = "about:blank"
    var initializedUrl = "about:blank"
    internal val mutableMessage = MutableStateFlow("")
    private val mutableState = MutableStateFlow(ShareState.IDLE)
    /**
     * Both properties expose the mutable flows themselves, so holders can also write them.
     */
    val message = mutableMessage
    val state = mutableState

    /**
     * The logged and compared preference is read twice. A missing preference falls back to a
     * single space, so the result is then true only for a URL ending in a space; it never returns
     * null.
     */
    fun isDocumentScanUrl(): Boolean? {
        Log.d("ShareViewModel", "URL ==> $initializedUrl ${mbSharedPreferences.getString("documentScanURL") ?: ""}")
        return initializedUrl.endsWith(mbSharedPreferences.getString("documentScanURL") ?: " ")
    }

    /**
     * The assignment runs in a coroutine on scope, so the new value is visible once that coroutine
     * runs, not necessarily when this returns.
     */
    fun setState(state: ShareState) {
        scope.launch {
            mutableState.value = state
        }
    }

    fun buildShareUrl(authenticatePath: String?, shareUrl: String?) {
        val shareUri = Uri.parse(shareUrl)
            .buildUpon()
            .apply {
                sharedFiles.map { it.contentType }.forEach {
                    appendQueryParameter("content_types[]", it)
                }
            }

        authenticateUrl = "https://" + shareUri.build().host + authenticatePath
        initializedUrl = shareUri.build().toString()
        Log.d(
            "ShareViewModel",
            "URL => $shareUrl $initializedUrl"
        )
    }

}
