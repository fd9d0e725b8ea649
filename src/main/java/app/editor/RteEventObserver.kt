/*
 * Turns editor UI events into actions on the hosting activity: finishing it with a result, running
 * JavaScript in its rich-text editor page, loading URLs, and launching file, gallery and camera
 * pickers. Script results arrive later through callbacks that feed the activity's editor view
 * model, either as received HTML or as updated text and background colours. The link flow has two
 * steps: it reads the current link, then sends an InsertScriptEvent through the view model, and
 * when that event is handled here its script runs. The loadUrl and user-agent steps do nothing
 * when the activity's webView is null.
 */
package app.editor

import android.app.Activity
import android.content.Intent
import app.base.UiEvent
import co.quarira.rte.editor.ui.ZalnoToActivity
import color.CssColorParser
import zalnoto.events.EditorEventCamera
import zalnoto.events.EditorEventClose
import zalnoto.events.EditorEventGallery
import zalnoto.events.EditorEventHtmlGet
import zalnoto.events.EditorEventLink
import zalnoto.events.EditorEventPickFile
import zalnoto.events.EditorEventTextBackground
import zalnoto.events.EditorEventTextColor
import zalnoto.events.EditorEventUserAgent
import zalnoto.events.InsertScriptEvent
import zalnoto.events.LoadEditorEvent
import zalnoto.events.LoadUrlEvent
import zalnoto.events.RestoreContentEvent
import zalnoto.events.SetContentEvent
import org.json.JSONObject

/**
 * Keeps no state of its own; every branch reads or changes the activity it was built with.
 */
class RteEventObserver(
    private val activity: ZalnoToActivity
) {

    /**
     * Dispatches on the event's runtime type; since the when is used as a statement, an event
     * matching no branch is ignored.
     */
    fun onEvent(event: UiEvent) {

        when (event) {

            /* ---------- Close event ---------- */
            is EditorEventClose -> {

                // A cancelled result tells the caller no content came back; it must be set before
                // finish to be delivered.
                activity.setResult(Activity.RESULT_CANCELED)

                activity.finish()

            }

            /* ---------- Set content result ---------- */
            is SetContentEvent -> {

                // The caller reads the content under the KEY_RESULT_CONTENT extra, so both sides
                // must use the same key.
                val resultIntent = Intent().apply {

                    putExtra("KEY_RESULT_CONTENT", event.content)

                }

                activity.setResult(Activity.RESULT_OK, resultIntent)

                activity.finish()

            }

            /* ---------- Get HTML ---------- */
            is EditorEventHtmlGet -> {

                // Runs the editor's html.get() in the page; the value it returns reaches the view
                // model through HtmlGetCallback.
                activity.runScript(

                    "editor.html.get()",

                    HtmlGetCallback(activity)

                )

            }

            /* ---------- Restore content ---------- */
            is RestoreContentEvent -> {

                // JSONObject.quote escapes quotes, backslashes and slashes, so content <p>"Hi"</p>
                // becomes "<p>\"Hi\"<\/p>" and cannot end the call early; the script's result is
                // ignored.
                val content = event.content

                // The content is passed as a quoted JS string literal
                activity.runScript(

                    "editor.html.set(${JSONObject.quote(content)}, true);\n" +
                            "editor.events.focus(false);"

                ) {}

            }

            /* ---------- Load editor page ---------- */
            is LoadUrlEvent -> activity.webView?.loadUrl(event.url)

            is LoadEditorEvent -> activity.webView?.loadUrl(event.url)

            /* ---------- Insert script ---------- */
            is InsertScriptEvent -> {

                // The script runs exactly as given, with no escaping, and its result is discarded;
                // the link branch below builds scripts for this path.
                activity.runScript(event.script) {}

            }

            /* ---------- Multi file pick ---------- */
            is EditorEventPickFile ->

                activity.pickMultipleFilesLauncher.launch(event.input)

            /* ---------- Camera ---------- */
            is EditorEventCamera -> {

                // Capture is launched only if camera permission is already granted; otherwise only
                // the permission request is launched, and this event's input goes unused.
                if (

                    activity.checkSelfPermission(
                        android.Manifest.permission.CAMERA
                    ) == android.content.pm.PackageManager.PERMISSION_GRANTED

                ) {

                    activity.takePictureLauncher.launch(event.input)

                } else {

                    activity.cameraPermissionLauncher.launch(
                        android.Manifest.permission.CAMERA
                    )

                }

            }

            /* ---------- Gallery ---------- */
            is EditorEventGallery ->

                activity.pickSingleFileLauncher.launch(event.input)

            /* ---------- User agent ---------- */
            is EditorEventUserAgent -> {

                // A missing WebView or user agent starts from an empty string.
                val oldUA = activity.webView?.settings?.userAgentString ?: ""

                // Appends with a space, so "Base" plus "Extra" gives "Base Extra"; each such event
                // appends again, so repeated events make the string grow.
                val newUA = "$oldUA ${event.userAgent}"

                // The agent is set before loadUrl so that the following load already carries it.
                activity.webView?.settings?.userAgentString = newUA

                activity.webView?.loadUrl(event.url)

            }

            /* ---------- Text color ---------- */
            is EditorEventTextColor -> {

                // The script's last expression is the computed colour of the selected element, for
                // example rgb(255, 0, 0).
                val script =
                    "el = editor.selection.element();\n" +
                            "getComputedStyle(el).color"

                // State is copied from currentState() when the result arrives, so only textColor
                // changes.
                activity.runScript(script) { result ->

                    val viewModel = activity.editorViewModel

                    viewModel.setState(
                        viewModel.currentState().copy(textColor = CssColorParser.parse(result))
                    )

                }

            }

            /* ---------- Text background ---------- */
            is EditorEventTextBackground -> {

                // Same flow as text colour but reads backgroundColor; an element without a
                // background typically reports rgba(0, 0, 0, 0).
                val script =
                    "el = editor.selection.element();\n" +
                            "getComputedStyle(el).backgroundColor"

                activity.runScript(script) { result ->

                    val viewModel = activity.editorViewModel

                    // Only backgroundColor is replaced; other fields keep their values from when
                    // the callback runs.
                    viewModel.setState(
                        viewModel.currentState().copy(backgroundColor = CssColorParser.parse(result))
                    )

                }

            }

            /* ---------- Link ---------- */
            is EditorEventLink -> {

                // First asks the editor for the link at the selection; the branch taken depends on
                // whether the result equals the view model's emptyLinkValue.
                activity.runScript("editor.link.get()") {

                    if (activity.editorViewModel.emptyLinkValue == it) {

                        // Restores the editor selection before inserting, quotes the link as in
                        // the restore branch, passes empty text, and ends with the expression
                        // added, so the script evaluates to that string.
                        val script =
                            "editor.selection.restore()\n" +
                                    "editor.link.insert(${JSONObject.quote(activity.editorViewModel.link)}, '', {'target': '_blank', 'rel': 'nofollow'});\n" +
                                    "var added = \"added\"\n" +
                                    "added"

                        // Not run directly: it is sent as an InsertScriptEvent through the view
                        // model.
                        activity.editorViewModel.sendEvent(
                            InsertScriptEvent(script)
                        )

                    } else {

                        // Passes editor.selection.text() as the link text, evaluated in the page
                        // when the script runs, not in Kotlin.
                        val script =
                            "editor.selection.restore()\n" +
                                    "editor.link.insert(${JSONObject.quote(activity.editorViewModel.link)}, " +
                                    "editor.selection.text(), " +
                                    "{'target': '_blank', 'rel': 'nofollow'});\n" +
                                    "var added = \"added\"\n" +
                                    "added"

                        activity.editorViewModel.sendEvent(
                            InsertScriptEvent(script)
                        )

                    }

                }

            }

        }

    }

}
