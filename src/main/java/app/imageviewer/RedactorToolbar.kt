/*
 * Drives a Redactor editor in a web view from native ImageButtons. A tapped tag is looked up in
 * allowedButtons, and its index is replayed as a click on the web toolbar. Selection state is
 * shown by tinting the native button. Every editor script goes through evaluateInEditor, which
 * binds the JavaScript variable redactor to the editor, and then through runScript, which turns
 * the JSON result into a JSONArray, JSONObject or string. Opening and closing fullscreen share
 * fullscreenOpen, fullscreenTransition and savedRedactorId, and reset leaves the toolbar up while
 * a transition or media pick is under way.
 */
package app.imageviewer

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageButton
import androidx.core.view.children
import app.baseactivity.BaseActivity
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment
import co.quarira.mobilemanagebac.rentenix.ui.components.ScriptWebView
import co.quarira.mobilemanagebac.util.JsonUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * Bridges native accessory ImageButtons to a Redactor editor in the Rentenix web view; every
 * script targets the editor whose id is held in redactorId.
 */
class RedactorToolbar(private val rentenixManager: RentenixManager, internal val webFragment: RentenixFragment) {

    /**
     * Tag of the last tapped block button, or empty if there is none; refreshActiveButtons skips
     * this button so the editor's reported state does not overwrite the selection the tap just
     * set.
     */
    private var activeButtonTag = ""
    internal var fullscreenOpen = false
    internal var fullscreenTransition = false
    var mediaSelected = false
    var redactorId = ""
    /**
     * Editor id captured when fullscreen opens, so closeFullscreen can still target that editor
     * and restore redactorId if reset cleared it in the meantime.
     */
    private var savedRedactorId = ""

    var toolbarButtons = arrayOf<ImageButton>()
        internal set
    internal var fullToolbarButtons = arrayOf<String>()
    internal var limitedToolbarButtons = arrayOf<String>()
    /**
     * A tag's position here is used as the index of the web toolbar button to click, so the order
     * must match the editor toolbar's button order.
     */
    internal var allowedButtons = arrayOf<String>()

    fun onButtonClicked(button: ImageButton) {
        // Buttons whose tag is not in allowedButtons, including non-String tags, are only logged
        // and do nothing.
        if (allowedButtons.indexOf(button.tag)>=0) {
            val buttonTag = (button.tag as? String) ?: ""
            if (buttonTag == "fullscreen") {
                val isActive = button.isSelected
                tintButton(button)
                if (fullscreenOpen) {
                    closeFullscreen()
                } else {
                    fullscreenTransition = true
                    val refreshAction = RedactorRefreshAction(this)
                    // Modal editing is switched on only if it is not already on, and only then is
                    // the refresh action stored as the fragment's pendingAction.
                    if (!webFragment.modalEditingState.value) {
                        webFragment.switchModalEditing(true)
                        webFragment.pendingAction = refreshAction
                    }
                    savedRedactorId = redactorId
                    val js = """
            if (redactor.plugin.fullscreen) {
                redactor.plugin.fullscreen.open();
            }
            true;
        """
                    evaluate(js, RedactorReadyCallback(this), false)
                }
            } else {
                System.out.print("$buttonTag pressed")
                // While this is true, reset keeps the toolbar visible and its buttons attached.
                mediaSelected = (mediaButtons.indexOf(buttonTag) >= 0)
                // For example, if allowedButtons is ["format", "bold", "image"], tapping "image"
                // clicks web toolbar button 2.
                val buttonIndex = allowedButtons.indexOf(buttonTag)
                if (imageButtons.indexOf(buttonTag) >= 0) {
                    (webFragment.activity as? BaseActivity)?.requestStoragePermissions(null)
                }
                // The click is deferred to the next animation frame; getButtonByIndex is used
                // where the editor provides it, and otherwise the script falls back to indexing
                // getButtons().
                val js = """
        window.requestAnimationFrame(function() {
          if (typeof(redactor.editor.toolbar.getButtonByIndex) !== 'undefined') {
            redactor.editor.toolbar.getButtonByIndex($buttonIndex).click();
          } else {
            redactor.editor.toolbar.getButtons()[$buttonIndex].click();
          }
          
        });
        true;
        """
                val isBlockButton = blockButtons.indexOf(buttonTag) >= 0
                BaseActivity.postToMainThread(LoadScriptAction(this, js, isBlockButton))

                // Block buttons always become selected and are recorded as activeButtonTag; any
                // other button toggles its selection and clears activeButtonTag.
                if (blockButtons.indexOf(buttonTag) >= 0) {
                    activeButtonTag = buttonTag
                    button.isSelected = true
                    // Tints again after 200 ms, using whatever isSelected holds at that point.
                    Handler().postDelayed({
                        tintButton(button)
                    }, 200)
                } else {
                    button.isSelected = !button.isSelected
                    activeButtonTag = ""
                }
                tintButton(button)
            }
        }
        else {
            // Handle invalid selection
            Log.e("Redactor", "Error: Button index out of bounds!")
        }
    }

    /** Shows the toolbar for the editor [id], with the buttons that editor's toolbar holds. */
    fun showRedactor(id: String) {
        evaluateInEditor(id, "redactor.editor.toolbar.getButtonsKeys();", false, RedactorButtonsCallback(this, id))
    }

    internal fun removeButtons() {
        for (button in toolbarButtons) {
            button.setOnClickListener(null)
            webFragment.getAccessoryButtonContainer().removeView(button)
        }
        webFragment.binding.rentenixWebview.fullscreenButton.setOnClickListener(null)
        toolbarButtons = emptyArray()
    }

    /**
     * Clears the editor id first. The toolbar is hidden and its buttons removed only when neither
     * a fullscreen transition nor a media pick is pending.
     */
    fun reset(callback: Boolean) {
        redactorId = ""
        if (!fullscreenTransition && !mediaSelected) {
            webFragment.getRedactorToolbar().visibility = View.GONE
            removeButtons()
        }
        if (callback) {
            val js = """
                tlManager.clearEditor();
                true;
            """
            // Called through runScript rather than evaluate, because redactorId is now empty and
            // evaluate would only log an error.
            runScript(js, null)
        }
    }

    /**
     * An empty script reports true straight to the callback without touching the web view.
     */
    fun evaluate(script: String, callback: (result: Any) -> Unit, loadInMainThread: Boolean) {
        if (script != "") {
            evaluateInEditor(redactorId, script, loadInMainThread, callback)
        } else {
            callback(true)
        }
    }

    fun evaluateInEditor(redactor: String, js: String, loadInMainThread: Boolean, callback: ((result: Any) -> Unit)?) {
        if (redactor != "") {
            // $R is looked up with the given id, and the body runs only if an editor is found;
            // otherwise the script evaluates to false. ${'$'} emits a literal dollar sign inside
            // the Kotlin raw string.
            val safeJs = """
                var redactor = ${'$'}R('$redactor');
                if (redactor && redactor.editor) {
                $js
                } else {
                false
                }
            """
            runScript(safeJs) { result ->
                if (loadInMainThread) {
                    // With loadInMainThread, the UpdateStateAction is posted before the callback
                    // runs.
                    BaseActivity.postToMainThread(UpdateStateAction(this))
                }
                callback?.invoke(result)
            }
        } else {
            // No script runs and the callback is never invoked.
            Log.e("Redactor", "Redactor id not set!")
        }
    }

    internal fun closeFullscreen() {
        if (fullscreenOpen) {
            fullscreenTransition = true
            val restoreAfterFullscreen = true
            val js = """
                    if ((redactor.plugin.fullscreen) && (redactor.plugin.fullscreen.isOpen)) {
                        redactor.plugin.fullscreen.close();
                    }
                    true;
                """
            // Targets the current editor, or the saved one if the id was cleared. Once the script
            // returns, the callback resets both fullscreen flags, shows the limited button set,
            // leaves modal editing and restores redactorId.
            evaluateInEditor(if (redactorId != "") redactorId else savedRedactorId, js, false, {
                fullscreenOpen = false
                fullscreenTransition = false
                if (restoreAfterFullscreen) {
                    updateToolbarVisibility(false)
                }
                if (webFragment.modalEditingState.value) {
                    webFragment.switchModalEditing(false)
                    webFragment.pendingAction = null
                }
                if (redactorId == "") {
                    redactorId = savedRedactorId
                }
                savedRedactorId = ""
            })
        }
    }

    fun runScript(script: String, handler: ((data: Any) -> Unit)?) {
        // The first character of the result picks its type: "[…]" becomes a JSONArray, "{…}"
        // becomes a JSONObject, and anything else (such as "true") is passed on as a string, with
        // null becoming "". On failure, a dialog is shown and the handler is not called.
        ScriptWebView.evaluateScript(rentenixManager.rentenixSession.webView, script) { isSuccess, jsonRes, error ->
            if (isSuccess) {
                val firstChar = if (jsonRes != null) jsonRes.take(1) else ""
                if (firstChar == "[") {
                    val res = JSONArray(jsonRes!!)
                    handler?.invoke(res)
                } else if ((if (jsonRes != null) jsonRes.take(1) else "") == "{") {
                    val res = JSONObject(jsonRes!!)
                    handler?.invoke(res)
                } else {
                    handler?.invoke(jsonRes ?: "")
                }
            } else {
                val errMsg = error?.message ?: "Unknown error"
                rentenixManager.showOkDialog("Error", errMsg, "OK", null)
            }
        }
    }

    fun updateToolbarVisibility(all: Boolean?) {
        // A null argument toggles the set: when toolbarButtons has as many entries as
        // limitedToolbarButtons (say 5 and 5), the full set is shown; otherwise the limited set is
        // shown.
        if ((all ?: (toolbarButtons.size == limitedToolbarButtons.size))) {
            showButtons(fullToolbarButtons)
        } else {
            showButtons(limitedToolbarButtons)
        }
    }

    internal fun showButtons(buttons: Array<String>) {
        (rentenixManager.topFragment as? RentenixFragment)?.let {
            // Only ImageButtons with String tags are considered, and the fullscreen button stays
            // visible in either set.
            val buttonViews = (rentenixManager.topFragment as RentenixFragment).getAccessoryButtonContainer().children
                .filter(ImageButtonPredicate)
            buttonViews.forEach { button ->
                if ((buttons.indexOf<Any?>(button.tag) >= 0) || (button.tag == "fullscreen")) {
                    button.visibility = View.VISIBLE
                } else {
                    button.visibility = View.GONE
                }
            }
        }
    }

    internal fun refreshActiveButtons() {
        if (redactorId == "") {
            return
        }
        val js = """
            var activeButtons = redactor.editor.toolbar.getButtonsKeys().filter(function(e){ return redactor.editor.toolbar.getButton(e).isActive() });
            activeButtons;
         """
        evaluate(js, { result ->
            if (result is JSONArray) {
                val resultArray = result
                // Each element of the JSON array becomes a string key, and elements that are not
                // strings become "".
                val activeButtons: Array<String> = Array(resultArray.length(), { i ->
                    when (val elem = resultArray.get(i)) {
                        is JSONArray -> JsonUtils.toArray(elem)
                        is JSONObject -> JsonUtils.toMap(elem)
                        else -> {
                            elem
                        }
                    }.let { value ->
                        (value as? String) ?: ("")
                    } }
                )
                toolbarButtons.forEach { button ->
                    if (button.tag != activeButtonTag) {
                        button.isSelected = activeButtons.indexOf(button.tag)>=0
                        tintButton(button)
                    }
                }
            }
        }, false)
    }

    companion object {
        internal val allButtons = arrayOf("image", "video", "file", "format", "bold", "italic", "underline", "lists", "deleted", "table", "link", "presetter", "textdirection")
        internal val blockButtons = arrayOf("image", "video", "file", "lists", "table", "link", "presetter", "textdirection")

        internal val mediaButtons = arrayOf("image", "video", "file")
        internal val imageButtons = arrayOf("image")

        /**
         * A selected button's background is multiplied by light gray; an unselected one gets a
         * light-gray filter in CLEAR mode instead.
         */
        fun tintButton(button: ImageButton) {
            if (button.isSelected) {
                button
                    .background
                    .setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY)
            } else {
                button
                    .background
                    .setColorFilter(Color.LTGRAY, PorterDuff.Mode.CLEAR)
            }
        }

    }
}
