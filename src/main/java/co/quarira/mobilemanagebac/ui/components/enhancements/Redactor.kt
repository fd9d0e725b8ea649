/*
 * Connects a native accessory toolbar of image buttons to a Redactor rich-text editor running
 * inside the session web view. addRedactor asks the editor for its toolbar keys and keeps the id.
 * It then builds native buttons for the known keys. Presses are turned into JavaScript clicks on
 * the matching editor button. Active-state results from the editor are read back to tint the
 * native buttons. Fullscreen mode is a three-step sequence: enterFullScreen sets a transition
 * flag, runs the editor's fullscreen plugin, and then prepFullScreenMode and leaveFullScreen swap
 * the activity's header buttons and restore the saved editor id and visibility afterwards.
 */
package co.quarira.mobilemanagebac.ui.components.enhancements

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
import co.quarira.mobilemanagebac.ui.activities.TLActivity
import co.quarira.mobilemanagebac.ui.components.BaseWebView
import co.quarira.mobilemanagebac.ui.fragments.TLWebViewFragment
import co.quarira.mobilemanagebac.util.JsonUtils
import co.quarira.mobilemanagebac.util.SVGUtils
import co.quarira.mobilemanagebac.util.TLLog
import co.quarira.rentenix.RentenixView
import org.json.JSONArray
import org.json.JSONObject

class Redactor (val activity: MainActivity, val fragment: TLWebViewFragment) {
	companion object {
		/**
		 * Fixes the display order of accessory buttons; only keys the editor also reports are
		 * shown, so this order and the editor's own list together decide what appears.
		 */
		val SortedAccessoryButtons = arrayOf("image", "video", "file", "format", "bold", "italic", "underline", "lists", "deleted", "table", "link", "presetter", "textdirection")
		/**
		 * Buttons that get only a short 200 ms highlight when pressed instead of a lasting on/off
		 * toggle, and that trigger a status refresh after their click.
		 */
		val FlashStateButtons = arrayOf("image", "video", "file", "lists", "table", "link", "presetter", "textdirection")
		/**
		 * Buttons that open a modal; while one runs, mPreserveFullScreen stops clearRedactor from
		 * hiding the toolbar.
		 */
		val ModalScreenButtons = arrayOf("image", "video", "file")
		val ButtonNeedsCameraPermission = arrayOf("image")
		val ForceFocusButtons = arrayOf("format")
		/**
		 * Number of leading available buttons kept in the short toolbar; with 11 available keys,
		 * the first 8 are shown until the full list is toggled on.
		 */
		val ShortAccessoryLength = 8
		val FullscreenIndicator = "fullscreen"
	}

	/**
	 * Id passed to $R for the current editor; an empty string means no editor is attached, and
	 * most script calls and updateButtonStatus then do nothing.
	 */
	private var mRedactor = ""
	private var mSavedEditor = ""
	private var mSavedRightButtonVisiblity = View.GONE
	private var mFullScreenModeActive = false
	private var mFullScreenDoneButton : Button? = null
	internal var mPreserveFullScreen = false
	private var mFullScreenTransition = false
	val inFullScreenTransition : Boolean
		get() = mFullScreenTransition

	private var mAccessoryViewButtons = arrayOf<ImageButton>()
	private var mAccessoryAvailableButtons = arrayOf<String>()
	private var mAccessoryShortButtons = arrayOf<String>()

	private var mRedactorButtons = arrayOf<String>()
	/**
	 * Name of a button in its 200 ms highlight; updateActiveButtonTint skips it so the editor's
	 * state does not overwrite that highlight.
	 */
	private var mRedactorActiveButton = ""

	fun isActive() : Boolean {
		return mRedactor != ""
	}

	/**
	 * Picks the parse by the first character of the result: "[" gives a JSONArray, "{" a
	 * JSONObject, anything else the raw string, or "" when null. On failure an error dialog is
	 * shown and completion is not called.
	 */
	fun runJavascriptWithEval(script: String, completion: ((Any?) -> Unit)?) {
		val webView = activity.session.webView

		BaseWebView.runJavascriptWithEval(webView, script) { success, jsonData, error ->
			if (success) {
				val checkChar = jsonData?.take(1) ?: ""
				if (checkChar == "[") {
					val arr = JSONArray(jsonData!!)
					completion?.invoke(arr)
				} else if (jsonData?.take(1) ?: "" == "{") {
					val jObj = JSONObject(jsonData!!)
					completion?.invoke(jObj)
				} else {
					completion?.invoke(jsonData ?: "")
				}
			} else {
				val message = error?.message ?: "Unknown error"
				activity.showDialog("Error", message, "OK", null)
			}
		}
	}

	private fun executeRedactorScript(redactorId: String, script: String, refreshButtons: Boolean = true, completion: ((Any?) -> Unit)?) {
		if (redactorId != "") {
			// The wrapper binds the editor to a `redactor` variable that every snippet in this
			// class refers to. It evaluates to false when no editor exists for the id, so callers
			// get a non-array result.
			runJavascriptWithEval("""
                var redactor = ${"$"}R('$redactorId');
                if (redactor && redactor.editor) {
                $script
                } else {
                false
                }
            """
			) { data ->
				if (refreshButtons) {
					activity.postOnMainThread { updateButtonStatus() }
				}
				completion?.invoke(data)
			}
		} else {
			TLLog.e("Redactor id not set!")
		}
	}

	/**
	 * An empty script skips JavaScript entirely and calls completion with true at once.
	 * leaveFullScreen relies on this when it has nothing to tell the editor.
	 */
	fun executeRedactorScript(script: String, refreshButtons: Boolean = true, completion: ((Any?) -> Unit)?) {
		if (script != "") {
			executeRedactorScript(mRedactor, script, refreshButtons, completion)
		} else {
			completion?.invoke(true)
		}
	}

	fun executeButtonByName(buttonName: String, completion: ((Any?) -> Unit)?) {
		System.out.print("$buttonName pressed")

		mPreserveFullScreen = ModalScreenButtons.indexOf(buttonName) >= 0
		val buttonIndex = mRedactorButtons.indexOf(buttonName)

		if (ButtonNeedsCameraPermission.indexOf(buttonName) >= 0) {
			(activity as TLActivity).requestCameraPermission()
		}

		// Clicks the editor's toolbar button at the position the name has in mRedactorButtons. It
		// uses getButtonByIndex when the editor provides it, and falls back to indexing
		// getButtons().
		val script = """
        window.requestAnimationFrame(function() {
          if (typeof(redactor.editor.toolbar.getButtonByIndex) !== 'undefined') {
            redactor.editor.toolbar.getButtonByIndex($buttonIndex).click();
          } else {
            redactor.editor.toolbar.getButtons()[$buttonIndex].click();
          }
          
        });
        true;
        """

		activity.postOnMainThread {
			val doPopFocus = FlashStateButtons.indexOf(buttonName) >= 0
			// Only flash-state buttons refresh tints after the click. mPreserveFullScreen is
			// cleared on the main thread once the script has returned.
			executeRedactorScript(script, refreshButtons = doPopFocus) { data ->
				completion?.invoke(data)
				activity.postOnMainThread {
					mPreserveFullScreen = false
				}
			}
		}
	}

	/**
	 * When the id matches the current editor, the existing toolbar is re-shown at once. The button
	 * keys are still fetched again, and mRedactor is set only when an array comes back.
	 */
	fun addRedactor(id: String) {
		fragment.view!!.findViewById<HorizontalScrollView>(R.id.redactorToolbar).visibility = View.VISIBLE

		if (id == mRedactor) {
			updateAccessory(mAccessoryShortButtons)
			updateButtonStatus()
		}

		val getButtonsScript = "redactor.editor.toolbar.getButtonsKeys();"
		executeRedactorScript(id, getButtonsScript, false) { data ->
			if (data is JSONArray) {
				mRedactor = id
				mRedactorButtons = JsonUtils.toArray(data).map { it as? String ?: "" }.toTypedArray()
				initAccessorySupport()
				if (mFullScreenModeActive) {
					prepFullScreenMode()
				}
			} else {
				TLLog.e("initRedactor: Could not extract buttons!")
			}
		}
	}

	/**
	 * Does nothing while the activity is in a transition, so the editor id survives it. The
	 * toolbar stays up during a fullscreen transition or while a modal button is open.
	 */
	fun clearRedactor(clearEditorInMsgBridge: Boolean = false) {
		if (activity.inTransition) {
			return
		} else {
			mRedactor = ""
			if (!mFullScreenTransition && !mPreserveFullScreen) {
				fragment.view!!.findViewById<HorizontalScrollView>(R.id.redactorToolbar).visibility = View.GONE
				clearAccessoryButtons()
			}

			if (clearEditorInMsgBridge) {
				val script = """
                tlManager.clearEditor();
                true;
            """
				runJavascriptWithEval(script, null)
			}
		}
	}

	fun updateActiveButtonTint(activeButtons: Array<String>) {
		for (button in mAccessoryViewButtons) {
			if (button.tag != mRedactorActiveButton) {
				button.isSelected = activeButtons.indexOf(button.tag) >= 0
				updateButtonTint(button)
			}
		}
	}

	/**
	 * Selected buttons get a light gray MULTIPLY filter on their background; unselected ones get a
	 * CLEAR-mode filter instead.
	 */
	fun updateButtonTint(button: ImageButton) {
		if (button.isSelected) {
			button.background.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY)
		} else {
			button.background.setColorFilter(Color.LTGRAY, PorterDuff.Mode.CLEAR)
		}
	}

	/**
	 * Only buttons whose tag is one of the editor's keys act; anything else is only logged.
	 * Non-flash buttons flip their selection locally, and updateButtonStatus later brings that
	 * back in line with the editor.
	 */
	fun accessoryButtonPressed(button: ImageButton) {
		val index = mRedactorButtons.indexOf(button.tag)
		if (index >= 0) {
			when (val buttonName = button.tag as? String ?: "") {
				FullscreenIndicator -> {
					updateButtonTint(button)
					toggleFullScreen()
					return
				}
				else -> {
					executeButtonByName(buttonName, null)
					if (FlashStateButtons.indexOf(buttonName) >= 0) {
						mRedactorActiveButton = buttonName
						button.isSelected = true
						// Handler() binds to the looper of the thread running the click listener.
						// After 200 ms the highlight is dropped and the tag is released for normal
						// tinting.
						Handler().postDelayed({
							button.isSelected = false
							updateButtonTint(button)
							mRedactorActiveButton = ""
						}, 200)
					} else {
						button.isSelected = !button.isSelected
						mRedactorActiveButton = ""
					}
					updateButtonTint(button)
				}
			}
		} else {
			TLLog.e("Error: Button index out of bounds!")
		}
	}

	fun initAccessorySupport() {
		if (mRedactor != "" && mRedactorButtons.size > 0) {
			addAccessoryView()
			toggleAccessoryLength(mFullScreenModeActive)
		}
	}

	fun getAccessoryViewBtnArray(buttonNames: Array<String>) : Array<ImageButton> {
		return mAccessoryViewButtons.filter{ buttonNames.indexOf(it.tag) >= 0 }.toTypedArray()
	}

	fun addAccessoryView() {
		// Available keys keep the SortedAccessoryButtons order, not the editor's order.
		mAccessoryAvailableButtons = SortedAccessoryButtons.filter{ mRedactorButtons.indexOf(it) >= 0 }.toTypedArray()
		mAccessoryShortButtons = mAccessoryAvailableButtons.take(ShortAccessoryLength).toTypedArray()
		if (mAccessoryViewButtons.size > 0) {
			clearAccessoryButtons()
		}

		// Going in reverse and inserting each at index 0 restores the sorted order in front of any
		// other children. For example, [image, bold, link] is inserted as link, then bold, then
		// image, which gives image, bold, link.
		for (btnKey in mAccessoryAvailableButtons.reversed()) {
			val button = getButton(btnKey, btnKey)
			button.setOnClickListener{ accessoryButtonPressed(it as ImageButton) }
			mAccessoryViewButtons += (button)
			val btnCont = fragment.view?.findViewById<LinearLayout>(R.id.accessoryButtonContainer)
			if (btnCont != null) {
				btnCont.addView(button, 0)
			}
		}
		updateAccessory(mAccessoryShortButtons)
		updateButtonStatus() // This way if already focused, then this will update state
	}

	fun clearAccessoryButtons() {
		for (button in mAccessoryViewButtons) {
			button.setOnClickListener(null)
			fragment.view!!.findViewById<LinearLayout>(R.id.accessoryButtonContainer).removeView(button)
		}
		mAccessoryViewButtons = arrayOf()
	}

	/**
	 * Asks the editor which toolbar keys report isActive() and selects exactly those native
	 * buttons. Results that are not an array, such as when no editor is found, are ignored.
	 */
	fun updateButtonStatus() {
		if (mRedactor == "") {
			return
		}
		val getActiveScript = """
            var activeButtons = redactor.editor.toolbar.getButtonsKeys().filter(function(e){ return redactor.editor.toolbar.getButton(e).isActive() });
            activeButtons;
         """
		executeRedactorScript(getActiveScript, refreshButtons = false) { data ->
			if (data is JSONArray) {
				val activeButtons = JsonUtils.toArray(data).map { it as? String ?: "" }.toTypedArray()
				updateActiveButtonTint(activeButtons)
			}
		}
	}

	/**
	 * With notifyJSBridge false, the empty script makes the cleanup run immediately without
	 * touching the editor or the toolbar length. If the editor id was cleared while in fullscreen,
	 * it is restored from mSavedEditor.
	 */
	fun leaveFullScreen(notifyJSBridge: Boolean) {
		if (mFullScreenModeActive) {
			mFullScreenTransition = true
			fragment.view!!.findViewById<RentenixView>(R.id.rentenixView).disablePullToRefresh(false)
			activity.enableAuxiliaryPage()
			var script = ""
			if (notifyJSBridge) {
				activity.showMenuItems()
				script = """
                    if ((redactor.plugin.fullscreen) && (redactor.plugin.fullscreen.isOpen)) {
                        redactor.plugin.fullscreen.close();
                    }
                    true;
                """
			}
			executeRedactorScript(script, refreshButtons = false) { data ->
				mFullScreenModeActive = false
				mFullScreenTransition = false
				if (notifyJSBridge) {
					toggleAccessoryLength(false)
				}
				assignFullScreenDoneButton()
				activity.findViewById<LinearLayout>(R.id.rightButtonContainer).removeView(mFullScreenDoneButton)
				activity.findViewById<ImageButton>(R.id.rightButton).visibility = mSavedRightButtonVisiblity
				activity.findViewById<ImageButton>(R.id.leftButton).isEnabled = true
				activity.findViewById<ImageButton>(R.id.leftButton).alpha = 1.0f

				if (mRedactor == "") {
					// Restore the editor saved when entering fullscreen
					mRedactor = mSavedEditor
				}
				mSavedRightButtonVisiblity = View.GONE
				mSavedEditor = ""
			}
		}
	}

	/**
	 * Saves the editor id before opening the plugin, so leaveFullScreen can restore it. The
	 * transition flag stays set until the script returns, which keeps clearRedactor from hiding
	 * the toolbar meanwhile.
	 */
	fun enterFullScreen() {
		mFullScreenTransition = true
		fragment.view!!.findViewById<RentenixView>(R.id.rentenixView).disablePullToRefresh(true)
		activity.disableAuxiliaryPage()
		activity.hideMenuItems()

		mSavedEditor = mRedactor
		val script = """
            if (redactor.plugin.fullscreen) {
                redactor.plugin.fullscreen.open();
            }
            true;
        """
		executeRedactorScript(script, false) { data ->
			prepFullScreenMode()
			mFullScreenModeActive = true
			mFullScreenTransition = false
			toggleAccessoryLength(true)
		}
	}

	fun toggleFullScreen() {
		if (mFullScreenModeActive) {
			leaveFullScreen(true)
		} else {
			enterFullScreen()
		}
	}

	fun assignFullScreenDoneButton() {
		if (mFullScreenDoneButton == null) {
			mFullScreenDoneButton =
					activity.findViewById<LinearLayout>(R.id.rightButtonContainer).findViewWithTag(FullscreenIndicator) as? Button
		}
	}

	/**
	 * Header changes run only when the Done button is not attached yet. This keeps the saved
	 * right-button visibility from being overwritten by the already-hidden state on a repeat call.
	 * An existing button tagged fullscreen is reused before a new one is made.
	 */
	fun prepFullScreenMode() {
		if (mFullScreenDoneButton?.getParent() == null) {
			assignFullScreenDoneButton()
			if (mFullScreenDoneButton == null) {
				mFullScreenDoneButton = Button(activity).apply {
					text = "Done"
					setBackgroundColor(Color.TRANSPARENT)
					setTextColor(Color.WHITE)
					setTag(FullscreenIndicator)
					setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
				}
			}
			if (mFullScreenDoneButton?.parent == null) {
				activity.findViewById<LinearLayout>(R.id.rightButtonContainer).addView(mFullScreenDoneButton)
			}
			mFullScreenDoneButton?.setOnClickListener{ toggleFullScreen() }
			mSavedRightButtonVisiblity = activity.findViewById<ImageButton>(R.id.rightButton).visibility
			activity.findViewById<ImageButton>(R.id.rightButton).visibility = View.GONE
		}
		activity.findViewById<ImageButton>(R.id.leftButton).isEnabled = false
		activity.findViewById<ImageButton>(R.id.leftButton).alpha = 0.4f
	}

	/**
	 * true shows all available buttons and false shows the short list. With null, the choice is
	 * based on isShortedAccessory, so the call toggles.
	 */
	fun toggleAccessoryLength(showAll: Boolean? = null) {
		val shortVersion = showAll ?: isShortedAccessory(mAccessoryViewButtons)
		if (shortVersion) {
			updateAccessory(mAccessoryAvailableButtons)
		} else {
			updateAccessory(mAccessoryShortButtons)
		}
	}

	/**
	 * Only ImageButtons with String tags are touched. Any fullscreen-tagged one always stays
	 * visible.
	 */
	fun updateContainerWithButtons(btnContainer: LinearLayout, buttonIds: Array<String>) {
		val buttons = btnContainer.children.filter {
			(it is ImageButton) && (it.tag is String)
		}
		for (button in buttons) {
			if ((buttonIds.indexOf(button.tag) >= 0) || (button.tag == FullscreenIndicator)) {
				button.setVisibility(View.VISIBLE)
			} else {
				button.setVisibility(View.GONE)
			}
		}
	}

	/**
	 * Works on the activity's top fragment rather than the fragment passed in, and does nothing
	 * when that top fragment is not a web view fragment.
	 */
	fun updateAccessory(buttons: Array<String>) {
		val topFragment = activity.getTopFragment()

		if (topFragment is TLWebViewFragment) {
			val view = topFragment.view!!.findViewById<LinearLayout>(R.id.accessoryButtonContainer)
			updateContainerWithButtons(view, buttons)
		}
	}

	/**
	 * Compares the button count against the short list's size. For example, 8 built buttons and a
	 * short list of 8 give true.
	 */
	fun isShortedAccessory(buttonArray: Array<ImageButton>? = null) : Boolean {
		return (buttonArray ?: mAccessoryViewButtons).size == mAccessoryShortButtons.size
	}

	/**
	 * The image drawable is looked up by the name "ic_redactor_" plus the key and sized to the
	 * square accessory dimension. The tag holds the button name that every lookup in this class
	 * matches against.
	 */
	fun getButton(imgKey: String, buttonName: String) : ImageButton {
		val button = ImageButton(activity)
		val buttonDim = activity.resources.getDimension(R.dimen.accessoryButtonSize).toInt()
		button.layoutParams = LinearLayout.LayoutParams(
				activity.resources.getDimension(R.dimen.accessoryButtonSize).toInt(),
				activity.resources.getDimension(R.dimen.accessoryButtonSize).toInt()
		)
		button.setImageDrawable(SVGUtils.drawableFromString(activity, "ic_redactor_$imgKey",  buttonDim, buttonDim))
		button.tag = buttonName
		updateButtonTint(button)
		return button
	}
}
