package zalnoto.bridge

import android.webkit.JavascriptInterface
import org.json.JSONObject

/**
 * The object the editor page calls through `window`: it hands the toolbar's clicks to [listener].
 * The page passes link and embed details as JSON.
 */
class EditorJsBridge(private val listener: Listener) {

    /** What the editor page reports. */
    interface Listener {
        fun onAttachClick()

        fun onToggleFullscreen()

        fun onEmbedClick(json: JSONObject)

        fun onLinkClick(json: JSONObject)
    }

    /**
     * Only methods with this annotation can be called from the page's script.
     */
    @JavascriptInterface
    fun attachClick() = listener.onAttachClick()

    @JavascriptInterface
    fun toggleFullscreen() = listener.onToggleFullscreen()

    /**
     * Malformed JSON from the page throws JSONException here, before the listener is called.
     */
    @JavascriptInterface
    fun embedClick(json: String) = listener.onEmbedClick(JSONObject(json))

    @JavascriptInterface
    fun linkClick(json: String) = listener.onLinkClick(JSONObject(json))
}
