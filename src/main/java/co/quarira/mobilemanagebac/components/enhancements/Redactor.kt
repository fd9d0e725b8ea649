package co.quarira.mobilemanagebac.components.enhancements

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.core.view.children

import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.ui.components.TLWebView
import co.quarira.mobilemanagebac.fragments.TLWebViewFragment
import co.quarira.mobilemanagebac.util.JsonUtils
import co.quarira.mobilemanagebac.util.SVGUtils
import co.quarira.mobilemanagebac.util.TLLog
import co.quarira.rentenix.RentenixView

import org.json.JSONArray
import org.json.JSONObject

class Redactor (
        val activity: MainActivity,
        val fragment: TLWebViewFragment){

    companion object {
        val fullscreenIndicator: String get() = FullscreenIndicator
        val shortAccessoryLength: Int get() = ShortAccessoryLength
        val sortedAccessoryButtons: Array<String> get() = SortedAccessoryButtons
        val flashStateButtons: Array<String> get() = FlashStateButtons
        val modalScreenButtons: Array<String> get() = ModalScreenButtons
        val buttonNeedsCameraPermission: Array<String> get() = ButtonNeedsCameraPermission
        val forceFocusButtons: Array<String> get() = ForceFocusButtons

        private val FullscreenIndicator = "fullscreen"
        private val ShortAccessoryLength = 8
        private val SortedAccessoryButtons = arrayOf(
                "image",
                "video",
                "file",
                "format",
                "bold",
                "italic",
                "underline",
                "lists",
                "deleted",
                "table",
                "link",
                "presetter",
                "textdirection")
        private val FlashStateButtons = arrayOf(
                "image",
                "video",
                "file",
                "lists",
                "table",
                "link",
                "presetter",
                "textdirection")
        private val ModalScreenButtons = arrayOf(
                "image",
                "video",
                "file")
        private val ButtonNeedsCameraPermission = arrayOf(
                "image")
        private val ForceFocusButtons = arrayOf(
                "format")
    }

    private var mRedactor: String = ""
    private var mSavedEditor: String = ""
    private var mFullScreenTransition: Boolean = false
    private var mFullScreenModeActive: Boolean = false
    private var mFullScreenDoneButton: Button? = null
    private var mSavedRightButtonVisiblity: Int = View.GONE
    private var mPreserveFullScreen: Boolean = false
    private var mAccessoryViewButtons: Array<ImageButton> =  arrayOf()
    private var mAccessoryAvailableButtons: Array<String> =  arrayOf()
    private var mAccessoryShortButtons: Array<String> = arrayOf()
    private var mRedactorButtons: Array<String> = arrayOf()
    private var mRedactorActiveButton: String = ""

    val inFullScreenTransition: Boolean get(){ return mFullScreenTransition }

    val isActive: Boolean get(){ return mRedactor != "" }


    fun runJavascriptWithEval(script: String, completion: ((Any) -> Unit)?){
        TLWebView.runJavascriptWithEval(activity.getSession().webView, script) { success, value, error ->
            if (success) {
                // The result is parsed by its first character: "[" becomes a JSONArray, "{" a
                // JSONObject, and anything else, including null, is passed on as a String, with
                // null becoming "". A failed evaluation shows an error dialog and never calls
                // completion.
                if (value?.take(1) ?: "" == "[") {
                    val jsonArray = JSONArray(value)
                    if (completion != null) {
                        completion(jsonArray)
                    }

                } else if (value?.take(1) ?: "" == "{") {
                    val jsonObj = JSONObject(value)
                    if (completion != null) {
                        completion(jsonObj)
                    }

                } else if (completion != null) {
                    completion(value ?: "")
                }
            } else {
                val msg = error?.message ?: "Unknown error"
                activity.showDialog("Error", msg, "OK", null)
            }
        }
    }

    /**
     * Handles running the javascript method to query or manipulate the rich text editor.
     * When requested, the button status will be updated after execution to correctly display
     * the current format state at the insertion/selection point.
     *
     * @param redactorId id of the redactor object to control
     * @param script raw javascript code to execute
     * @param updateButtonStatus whether to update the button status after execution
     * @param completion handler indicating if the redactor object was found successfully
     */
    private fun executeRedactorScript(redactorId: String, script: String, updateButtonStatus: Boolean = true, completion: ((Any) -> Unit)?){
        if (redactorId != "") {
            // Every script runs inside a guard that looks up the editor by id with $R. If the
            // editor is gone, the script evaluates to false instead of throwing, so callers get
            // false rather than their expected result.
            val js = "\n                var redactor = \$R('${redactorId}');\n                if (redactor && redactor.editor) {\n                " +
                    "${script}\n                } else {\n                false\n                }\n            "
            runJavascriptWithEval(js) { response: Any ->
                // Call updateButtonStatus explicitly here so the toolbar status gets updated
                // after the request when requested
                if (updateButtonStatus) activity.postOnMainThread(Runnable { this.updateButtonStatus() })

                completion?.invoke(response)
            }
        } else {
            TLLog.e("Redactor id not set!")
        }
    }

    /**
     * Makes a shortcut call to executeRedactorScript, using the current rich text editor id
     *
     * @param script raw javascript code to execute
     * @param completion handler indicating if the redactor object was found successfully
     */

    fun executeRedactorScript(script: String, updateButtonStatus: Boolean = true, completion: ((Any) -> Unit)?){
        // An empty script never reaches the WebView; completion gets true straight away.
        // leaveFullScreen relies on this when it has nothing to tell the editor.
        if (script != "") {
            executeRedactorScript(mRedactor, script, updateButtonStatus, completion)
        } else if (completion != null) {
            completion(true)
        }

    }

    /**
     * Attempts to execute a button press, preserving full-screen editor if the button is considered
     * a modal screen button. When executing the button, it will properly take care of requesting
     * permissions of required and updating the button appearance accordingly
     *
     * @param buttonName name of the button to execute
     * @param completion handler to call after the button has been executed
     */

    fun executeButtonByName(buttonName: String, completion: ((Any) -> Unit)?){
        print("${buttonName} pressed")

        // Modal buttons open a screen that may clear the editor. While this flag is set,
        // clearRedactor keeps the toolbar and accessory buttons. It is reset one main-thread post
        // after the script completes.
        mPreserveFullScreen = ModalScreenButtons.indexOf(buttonName) >= 0
        // The index is the button's position in the list reported by the editor toolbar. An
        // unknown name gives -1, which is passed into the script unchanged.
        val index = mRedactorButtons.indexOf(buttonName)

        if (ButtonNeedsCameraPermission.indexOf(buttonName) >= 0) { activity.requestCameraPermission() }

        // The click runs on the next animation frame, so the evaluated script returns true at
        // once, before the click happens. getButtonByIndex is used when the toolbar offers it;
        // otherwise the button is taken from getButtons() by position.
        val command = "\n        window.requestAnimationFrame(function() {\n" +
                      "          if (typeof(redactor.editor.toolbar.getButtonByIndex) !== 'undefined') {\n" +
                      "            redactor.editor.toolbar.getButtonByIndex(${index}).click();\n          } else {\n" +
                      "            redactor.editor.toolbar.getButtons()[${index}].click();\n" +
                      "          }\n          \n        });\n        true;\n        "

        // Only flash-state buttons refresh the active status after running. Toggle buttons such as
        // bold keep the state set locally in accessoryButtonPressed.
        val updateButtonStatus = FlashStateButtons.indexOf(buttonName) >= 0

        activity.postOnMainThread(Runnable {
            executeRedactorScript(command, updateButtonStatus){ result: Any ->
                completion?.invoke(result)
                activity.postOnMainThread(Runnable { mPreserveFullScreen = false })
            }
        })
    }

    /**
     * Prepares redactor for use. First the properties of the redactor object are extracted:
     *  1. process button ids in json object, convert it to String array and assign to mRedactorButtons
     *     for later use
     *  2. initialize the accessory support for custom accessory view
     *
     * @param id id of the redactor object to control
     */

    fun addRedactor(id: String){
        val toolbar = fragment.requireView().findViewById<HorizontalScrollView>(R.id.redactorToolbar).also {
            it.setVisibility(View.VISIBLE)
        }

        // Re-adding the current editor refreshes the UI at once. The button keys are still fetched
        // again below, which rebuilds the accessory view.
        if (id == mRedactor) {
            updateAccessory(mAccessoryShortButtons)
            updateButtonStatus()
        }

        val js = "redactor.editor.toolbar.getButtonsKeys();"
        executeRedactorScript(id, js, false) { response: Any ->
            if ((response != null) && (response is JSONArray)) {
                // The id is stored only after the editor answered with a button list, so a failed
                // lookup keeps the previous editor id.
                mRedactor = id
                // Convert JSONArray to string array
                mRedactorButtons = JsonUtils.toArray(response).map{ it as? String ?: "" }.toTypedArray()

                // initialize the accessory buttons
                initAccessorySupport()

                // After a reload while in full screen, the Done button and the disabled left
                // button are set up again.
                if (mFullScreenModeActive) { prepFullScreenMode() }
            } else {
                TLLog.e("initRedactor: Could not extract buttons!")
            }
        }
    }

    /**
     * Trigger redactors removal. When requesting a clear of the rich text editor, this method will
     * do the following:
     * 1. check if full screen transition has been triggered by the user or is preserved
     * 2. if not in transition or preserved, remove the accessory container
     * 3. if called by js event listener, clear redactor object in the JS bridge
     *
     * @param clearEditorInMsgBridge whether to reset the redactor object in the JS message bridge
     */

    fun clearRedactor(clearEditorInMsgBridge: Boolean = false){
        // Clearing is skipped during an activity transition, which keeps the current editor id.
        if (activity.getInTransition()) { return }

        mRedactor = ""

        // During a fullscreen switch or a modal button action, the editor id is cleared but the
        // toolbar and buttons stay. leaveFullScreen later restores the id from mSavedEditor.
        if ((!mFullScreenTransition) && (!mPreserveFullScreen)) {
            fragment.requireView().findViewById<HorizontalScrollView>(R.id.redactorToolbar).also {
                it.setVisibility(View.GONE)
            }
            clearAccessoryButtons()
        }

        if (clearEditorInMsgBridge) {
            val js = "\n                tlManager.clearEditor();\n                true;\n            "
            runJavascriptWithEval(js, null)
        }
    }

    /**
     * Updates the button's colors based on whether or not the colors are active in the
     * rich text editor at the selection point. Loops through each button in the button from
     * most recent updateButtonStatus request and updates the color based on presence in
     * array of active buttons
     *
     * @param activeButtons array of button ids that are on at insertion/selection point
     */

    fun updateActiveButtonTint(activeButtons: Array<String>){
        mAccessoryViewButtons.forEach {
            // The button inside its brief flash is skipped so the status refresh cannot cut its
            // highlight short.
            if (it.getTag() != mRedactorActiveButton) {
                it.setSelected(activeButtons.indexOf(it.getTag()) >= 0 )
                updateButtonTint(it)
            }
        }
    }

    /**
     * Updates the color tint of a button based in selected state
     *
     * @param button ImageButton to update color tint of
     */

    fun updateButtonTint(button: ImageButton) {
        if (button.isSelected) {
            // MULTIPLY darkens the background to mark a selected button; CLEAR removes the
            // filter's colour so an unselected button looks plain.
            button.background.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY)
        } else {
            button.background.setColorFilter(Color.LTGRAY, PorterDuff.Mode.CLEAR)
        }
    }

    /**
     * Handles pressing accessory buttons in the redactor UI. Standard redactor buttons are
     * executed, while the full screen button goes through the toggle process. For unknown
     * buttons the unexpected state is logged and nothing else is done
     *
     * @param button ImageButton pressed by the user
     */

    fun accessoryButtonPressed(button: ImageButton){
        if (mRedactorButtons.indexOf(button.getTag()) >= 0) {
            val key = button.getTag() as? String ?: ""
            // Any known key other than fullscreen runs as an editor button. The fullscreen key
            // toggles full screen instead.
            if (key != Redactor.fullscreenIndicator) {
                executeButtonByName(key, null)
                if (FlashStateButtons.indexOf(key) >= 0) {
                    // Brief state change to indicate button press
                    mRedactorActiveButton = key
                    button.setSelected(true)
                    // Flash buttons stay highlighted for 200 ms. mRedactorActiveButton shields the
                    // button from updateActiveButtonTint during that time.
                    Handler().postDelayed({
                        button.setSelected(false)
                        updateButtonTint(button)
                        mRedactorActiveButton = ""
                    }, 200)
                } else {
                    // Retain the active state
                    button.setSelected(!button.isSelected)
                    mRedactorActiveButton = ""
                }
                updateButtonTint(button)
            } else {
                // This line only reads isSelected and changes no state.
                button.isSelected
                updateButtonTint(button)
                toggleFullScreen()
            }
        } else {
            TLLog.e("Error: Button index out of bounds!")
        }
    }

    /**
     * Creates user interface for redactor object on screen.
     */

    fun initAccessorySupport(){
        // Abort if no redactor is set or it has no buttons
        if ((mRedactor != "") && (mRedactorButtons.size > 0)) {

            addAccessoryView()
            toggleAccessoryLength(mFullScreenModeActive)
        }
    }

    /**
     * Creates array of ImageButtons that exists in mAccessoryViewButtons based
     * on the button names in provided string array
     *
     * @param buttonNames array with string button names that need to be filtered
     */

    fun getAccessoryViewBtnArray(buttonNames: Array<String>): Array<ImageButton> {
        return mAccessoryViewButtons.
            filter{ buttonNames.indexOf(it.getTag()) >= 0 }.toTypedArray()
    }

    /**
     * Creates a custom accessory view with the built-in redactor buttons. First, the button names
     * are sorted based on a pre-defined order, then ImageButtons are generated for each button.
     */

    fun addAccessoryView(){
        // Available buttons follow the fixed order of SortedAccessoryButtons, not the order the
        // editor reports, and editor buttons missing from that list get no accessory button. The
        // short list is the first ShortAccessoryLength (8) of them, or all of them when fewer
        // exist.
        mAccessoryAvailableButtons = SortedAccessoryButtons.filter { mRedactorButtons.indexOf(it) >= 0}.toTypedArray()
        mAccessoryShortButtons = mAccessoryAvailableButtons.take(ShortAccessoryLength).toTypedArray()

        // Old buttons are removed first so repeated calls do not stack duplicate buttons in the
        // container.
        if (mAccessoryViewButtons.size > 0) { clearAccessoryButtons()}

        // Iterating in reverse while inserting each button at index 0 leaves them in the container
        // in sorted order, ahead of any child already there.
        mAccessoryAvailableButtons.reversed().forEach{
            val button = getButton(it, it).also{ btn ->
                btn.setOnClickListener { b: View -> accessoryButtonPressed(b as ImageButton) }
            }
            mAccessoryViewButtons += button
            fragment.requireView().findViewById<LinearLayout>(R.id.accessoryButtonContainer)?.addView(button, 0)
        }

        updateAccessory(mAccessoryShortButtons)
        updateButtonStatus()
    }

    /**
     * Clears accessory buttons from the view hierarchy and resets the collection
     * of ImageButtons
     */

    fun clearAccessoryButtons(){
        mAccessoryViewButtons.forEach { button: ImageButton ->
            button.setOnClickListener(null)
            fragment.requireView().findViewById<LinearLayout>(R.id.accessoryButtonContainer).removeView(button)
        }
        mAccessoryViewButtons = arrayOf()
    }

    /**
     * This method does the following:
     * 1. Don't do anything if there is no active redactor
     * 2. Get the currently active buttons by calling "isActive()" on each of the available buttons
     * 3. Return the buttons from the filter as an array.
     * 4. Transform the appearance of the buttons to reflect with active buttons are
     */

    fun updateButtonStatus(){
        // With no current editor there is nothing to query, and the status refresh is skipped.
        if (mRedactor == "") { return }

        val js = "\n" +
                "            var activeButtons = redactor.editor.toolbar.getButtonsKeys()." +
                "filter(function(e){ return redactor.editor.toolbar.getButton(e).isActive() });\n" +
                "            activeButtons;\n" +
                "         "
        executeRedactorScript(js, false) { response: Any ->
            if ((response != null) && (response is JSONArray)) {
                val buttons = JsonUtils.toArray(response).map{ it as? String ?: "" }.toTypedArray()
                updateActiveButtonTint(buttons)
            }
        }
    }


    /**
     * Code that runs on leaving fullscreen mode
     *
     * @param notifyJSBridge will reset accessory interface and notify JS bridge
     */

    fun leaveFullScreen(notifyJSBridge: Boolean) {
        if (mFullScreenModeActive) {
            // The transition flag stays set until the editor script completes, which stops
            // clearRedactor from removing the toolbar in the meantime.
            mFullScreenTransition = true
            fragment.requireView().findViewById<RentenixView>(R.id.rentenixView).disablePullToRefresh(false)
            activity.enableAuxiliaryPage()

            // When called without notifyJSBridge, the editor plugin is not closed and the script
            // is empty, so the completion runs at once.
            val js = if (notifyJSBridge) {
                activity.showMenuItems()
                "\n                    if ((redactor.plugin.fullscreen) && (redactor.plugin.fullscreen.isOpen)) {\n                        redactor.plugin.fullscreen.close();\n                    }\n                    true;\n                "
            } else {""}

            if (mRedactor == "") {
                mRedactor = mSavedEditor
            }

            executeRedactorScript(js, false) { response: Any ->
                mFullScreenModeActive = false
                mFullScreenTransition = false

                if (notifyJSBridge) {
                    toggleAccessoryLength(false)
                }

                // The Done button is looked up by its tag in case this instance never created or
                // stored it.
                assignFullScreenDoneButton()
                activity.findViewById<LinearLayout>(R.id.rightButtonContainer).removeView(mFullScreenDoneButton)
                activity.findViewById<ImageButton>(R.id.rightButton).setVisibility(mSavedRightButtonVisiblity)
                activity.findViewById<ImageButton>(R.id.leftButton).setEnabled(true)
                activity.findViewById<ImageButton>(R.id.leftButton).setAlpha(1.0F)

                // The saved editor is restored only if the editor was cleared during full screen.
                if (mRedactor == "") {
                    mRedactor = mSavedEditor
                }
                mSavedRightButtonVisiblity = View.GONE
                mSavedEditor = ""
            }
        }
    }

    /**
     * Code that runs on entering fullscreen mode
     */

    fun enterFullScreen(){
        mFullScreenTransition = true
        fragment.requireView().findViewById<RentenixView>(R.id.rentenixView).disablePullToRefresh(true)
        activity.disableAuxiliaryPage()
        activity.hideMenuItems()
        // The current editor id is saved because clearRedactor may empty mRedactor while full
        // screen is open.
        mSavedEditor = mRedactor

        val js = "\n" +
                "            if (redactor.plugin.fullscreen) {\n" +
                "                redactor.plugin.fullscreen.open();\n" +
                "            }\n" +
                "            true;\n" +
                "        "
        executeRedactorScript(js, false) { response: Any ->
            prepFullScreenMode()
            // The active flag is set only after the plugin has been told to open. A toggle before
            // then still takes the enter path.
            mFullScreenModeActive = true
            mFullScreenTransition = false
            toggleAccessoryLength(true)
        }

    }

    /**
     * Switches between fullscreen and normal mode
     */

    fun toggleFullScreen(){
        if (mFullScreenModeActive) {
            leaveFullScreen(true)
        } else {
            enterFullScreen()
        }

    }

    /**
     * Looks up the done button in the right button container if it has not been assigned yet
     */

    fun assignFullScreenDoneButton() {
        if (mFullScreenDoneButton == null) {
            mFullScreenDoneButton = activity.findViewById<LinearLayout>(R.id.rightButtonContainer).
                findViewWithTag<View>(Redactor.fullscreenIndicator) as? Button
        }
    }

    /**
     * Method that sets up loads and initializes the done button for user to leave full screen
     * mode
     */

    fun prepFullScreenMode(){
        // The setup runs only when the Done button is not attached. This keeps
        // mSavedRightButtonVisiblity from being overwritten with GONE after the right button has
        // already been hidden.
        if (mFullScreenDoneButton?.parent == null) {
            assignFullScreenDoneButton()
            if (mFullScreenDoneButton == null) {
                // Create button
                mFullScreenDoneButton = Button(activity).also {
                    it.setText("Done")
                    it.setBackgroundColor(Color.TRANSPARENT)
                    it.setTextColor(Color.WHITE)
                    it.setTag(Redactor.fullscreenIndicator)
                    it.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                }
            }

            if (mFullScreenDoneButton?.parent == null) {
                activity.findViewById<LinearLayout>(R.id.rightButtonContainer).addView(mFullScreenDoneButton)
            }

            mFullScreenDoneButton?.setOnClickListener { toggleFullScreen() }

            // The right button's visibility is saved before hiding it so leaveFullScreen can
            // restore it.
            mSavedRightButtonVisiblity = activity.findViewById<ImageButton>(R.id.rightButton).visibility

            activity.findViewById<ImageButton>(R.id.rightButton).setVisibility(View.GONE)
        }

        activity.findViewById<ImageButton>(R.id.leftButton).setEnabled(false)
        activity.findViewById<ImageButton>(R.id.leftButton).setAlpha(0.4F)
    }

    /**
     * Changes accessory display based on the length, condition passed in or inferred
     */

    fun toggleAccessoryLength(showAll: Boolean? = null) {
        // With no argument, the current button count decides: a short count expands to all
        // available buttons, otherwise it collapses. A true argument shows all buttons and false
        // shows the short list, so the parameter means "show all" despite the local name.
        val targetShort = showAll ?: isShortedAccessory(mAccessoryViewButtons)

        if (targetShort) {
            updateAccessory(mAccessoryAvailableButtons)
        } else {
            updateAccessory(mAccessoryShortButtons)
        }
    }

    /**
     * Updates the visibility of currently attached image buttons in redactors accessory
     * button container (non-recursive)
     *
     * @param btnContainer container holding the accessory buttons
     * @param buttonIds array of button IDs that should be visible
     */

    fun updateContainerWithButtons(btnContainer: LinearLayout, buttonIds: Array<String>) {
        // Only ImageButtons tagged with a String are touched; other children of the container keep
        // their visibility.
        btnContainer.children.
            filter{ it is ImageButton && it.getTag() is String }.
            forEach {
                // The fullscreen-tagged button stays visible whatever list is passed, so the short
                // list can never hide the way out of full screen.
                if ((buttonIds.indexOf(it.getTag()) < 0) &&
                    (it.getTag() != Redactor.fullscreenIndicator)) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                }
            }
    }

    /**
     * Updates accessory buttons based on the condition passed in. The 'buttons' param
     * represents the array of button IDs that will show.
     *
     * @param buttons array with string button names that need to be filtered
     */

    fun updateAccessory(buttons: Array<String>) {
        // Containers are looked up in the top fragment, which may not be this.fragment. When the
        // top fragment is not a web view fragment, nothing changes.
        if (activity.getTopFragment() is TLWebViewFragment) {
            val container = (activity.getTopFragment() as TLWebViewFragment).requireView().
                findViewById<LinearLayout>(R.id.accessoryButtonContainer)

            updateContainerWithButtons(container, buttons)
        }
    }

    /**
     * Indicates whether the provided button array is short by comparing number of buttons
     * to mAccessoryShortButtons
     *
     * @param buttonArray optional parameter representing default buttons to compare against
     */

    fun isShortedAccessory(buttonArray: Array<ImageButton>? = null): Boolean {
        // Counts are compared, not contents: true when the given array holds exactly as many
        // buttons as the short list. With 13 available buttons the short list holds 8, so only an
        // 8-element array counts as short. If 8 or fewer buttons are available, both lists have
        // the same size and this is always true.
        return (buttonArray ?: mAccessoryViewButtons).size == mAccessoryShortButtons.size
    }

    /**
     * method to create and style image buttons in the custom redactor accessory view
     *
     * @param imgKey key in key/value to access image from filepath
     * @param buttonName friendly name of button assigned to the 'tag' property of button view
     */

    fun getButton(imgKey: String, buttonName: String): ImageButton {
        val wh = activity.getResources().getDimension(R.dimen.accessoryButtonSize).toInt()
        return ImageButton(activity).also {
            it.setLayoutParams(LinearLayout.LayoutParams(
                    activity.getResources().getDimension(R.dimen.accessoryButtonSize).toInt(),
                    activity.getResources().getDimension(R.dimen.accessoryButtonSize).toInt()))

            // The icon drawable is chosen by key, as "ic_redactor_" plus imgKey, and sized to the
            // square button dimension.
            it.setImageDrawable(SVGUtils.drawableFromString(activity, "ic_redactor_${imgKey}", wh, wh))

            it.setTag(buttonName)
            updateButtonTint(it)
        }
    }

}
