/*
 * Receives a JSONArray of allowed button keys, stores them with redactorId on RedactorToolbar, and
 * rebuilds the native accessory toolbar from them. It filters RedactorToolbar.allButtons to the
 * allowed keys, keeps up to eight as the limited set, replaces any existing buttons and wires each
 * new ImageButton to onButtonClicked. It also makes the fullscreen button ask the web page which
 * fullscreen message to post. Anything other than a JSONArray is only logged.
 */
package app.imageviewer

import android.util.Log
import android.widget.ImageButton
import android.widget.LinearLayout
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.util.JsonUtils
import org.json.JSONArray
import org.json.JSONObject
import app.ui2.DrawableLoader
import kotlin.math.min

/**
 * Applies the Redactor's allowed buttons and sets up the custom toolbar.
 *
 * @property redactorId The ID of the redactor content to load.
 */
class RedactorButtonsCallback(private val redactor: RedactorToolbar, private val redactorId: String): (Any) -> Unit {
    override fun invoke(data: Any) {
        if (data is JSONArray) {
            redactor.redactorId = redactorId
            // Nested arrays and objects become Kotlin arrays and maps; only plain strings survive
            // the next step.
            val values = Array<Any>(data.length()) { i ->
                when (val value = data.get(i)) {
                    is JSONArray -> JsonUtils.toArray(value)
                    is JSONObject -> JsonUtils.toMap(value)
                    else -> value
                }
            }
            // Every non-String entry becomes "", so ["bold", 3] yields ["bold", ""].
            redactor.allowedButtons = values.map { value -> value as? String ?: "" }.toTypedArray()

            // An empty redactorId or empty button list skips the rebuild and leaves the previous
            // buttons in place.
            if (redactor.redactorId != "" && redactor.allowedButtons.isNotEmpty()) {
                val fullButtonSet = RedactorToolbar.allButtons

                // Order follows allButtons, not the incoming array, and keys missing from
                // allButtons are dropped.
                redactor.fullToolbarButtons = fullButtonSet
                    .filter { redactor.allowedButtons.indexOf(it) >= 0 }
                    .toMutableList().toTypedArray()

                // Keeps the first eight of the filtered set: with 5 allowed all 5 are kept, and
                // with 12 only the first 8.
                redactor.limitedToolbarButtons = redactor.fullToolbarButtons
                    .take(min(redactor.fullToolbarButtons.size, 8)).toMutableList().toTypedArray()

                // removeButtons runs only when a previous set exists, before any new button is
                // added.
                if (redactor.toolbarButtons.isNotEmpty()) redactor.removeButtons()

                // Iterating in reverse while inserting each button at index 0 leaves the container
                // in fullToolbarButtons order. For [a, b, c], c goes in first, then b before it,
                // then a at the front.
                redactor.fullToolbarButtons.reversed().forEach { tag ->
                    val context = redactor.webFragment.requireContext()
                    val button = ImageButton(context).apply {
                        // Size in pixels from the dimension resource, used for the SVG render; the
                        // layout params read the same resource.
                        val size = context.resources.getDimension(R.dimen.accessoryButtonSize).toInt()
                        layoutParams = LinearLayout.LayoutParams(
                            context.resources.getDimension(R.dimen.accessoryButtonSize).toInt(),
                            context.resources.getDimension(R.dimen.accessoryButtonSize).toInt()
                        )
                        setImageDrawable(
                            DrawableLoader.loadSvgOrFallback(
                                context,
                                "ic_redactor_$tag",
                                size,
                                size,
                                "ic_missing_image",
                                null
                            )
                        )
                        this.tag = tag
                    }
                    RedactorToolbar.tintButton(button)
                    // Each button's tag is its redactor button key; a click presses that editor button.
                    button.setOnClickListener { view -> redactor.onButtonClicked(view as ImageButton) }
                    // Because the loop runs backwards, toolbarButtons ends up in reverse key
                    // order.
                    redactor.toolbarButtons = redactor.toolbarButtons + button
                    redactor.webFragment.getAccessoryButtonContainer().addView(button, 0)
                }

                // The injected script posts "redactor-fullscreen-requested" when no
                // [data-redactor-toolbar] element exists and "redactor-fullscreen-closed"
                // otherwise; its return value is ignored.
                val fullscreenButton = redactor.webFragment.binding.rentenixWebview.fullscreenButton
                fullscreenButton.setOnClickListener {
                    // If getWebView() returns null, the click does nothing.
                    redactor.webFragment.getWebView()?.evaluateJavascript(
                        """
                        (function() {
                            return (function() {
                                if (document.querySelector("[data-redactor-toolbar]") == null)
                                    RentenixApp.postMessage('{"name": "redactor-fullscreen-requested", "value": null}');
                                else
                                    RentenixApp.postMessage('{"name": "redactor-fullscreen-closed", "value": null}');
                            }());
                        }())
                         """
                    ) { _ -> }
                }
                // Only the limited set is shown at first, then active states and visibility are
                // refreshed for the current fullscreen state.
                redactor.showButtons(redactor.limitedToolbarButtons)
                redactor.refreshActiveButtons()
                redactor.updateToolbarVisibility(redactor.fullscreenOpen)
            }
            // Runs whenever a JSONArray arrived, even if the rebuild was skipped; with fullscreen
            // open, ShowRedactorAction is queued through doActionAfterModalEnds.
            if (redactor.fullscreenOpen) redactor.webFragment.doActionAfterModalEnds(ShowRedactorAction(redactor))
        } else Log.e("Redactor", "initRedactor: Could not extract buttons!")
    }
}
