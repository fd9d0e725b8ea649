package zalnoto.events

import android.net.Uri
import app.base.UiEvent

/** Runs [script] in the editor page; its result is ignored. */
data class InsertScriptEvent(val script: String) : UiEvent

/** Finishes the editor with [content] as its result. */
data class SetContentEvent(val content: String) : UiEvent

/** Puts [content] back into the editor page after it loaded. */
data class RestoreContentEvent(val content: String) : UiEvent

/** Loads the editor page at [url], to be filled with [content]. */
data class LoadEditorEvent(val url: String, val content: String) : UiEvent

/** Loads the editor page at [url] into the WebView once it exists, to be filled with [content]. */
data class LoadUrlEvent(val url: String, val content: String) : UiEvent

/** Picks files of the MIME type [input] to attach. */
typealias PickFileEvent = EditorEventPickFile

/** Takes a photo into [input]. */
typealias TakePictureEvent = EditorEventCamera

/** Scans a document; [input] is what the scanner is started with (the single-file picker is the scanner). */
typealias ScanDocumentEvent = EditorEventGallery

/** Switches the editor between full screen and inline. */
class ToggleFullscreenEvent : UiEvent

/** Redraws the editor after its size changed. */
class RefreshEvent : UiEvent

/** The user is done: the editor's content is read and returned. */
typealias DoneEvent = EditorEventHtmlGet

/** The user closed the editor without keeping the changes. */
typealias CloseEvent = EditorEventClose

/** Starts the link script: the link the user confirmed is inserted at the saved selection. */
typealias ScriptEventStart = EditorEventLink

/** Closes the editor with no result. */
class EditorEventClose : UiEvent

/** Reads the editor's HTML. */
class EditorEventHtmlGet : UiEvent

/** Picks several files of the MIME type [input]. */
data class EditorEventPickFile(val input: String) : UiEvent

/** Takes a photo into [input]. */
data class EditorEventCamera(val input: Uri) : UiEvent

/** Picks one file; [input] is what the picker is started with. */
data class EditorEventGallery(val input: String) : UiEvent

/** Adds [userAgent] to the WebView's user agent, then loads [url]. */
data class EditorEventUserAgent(val userAgent: String, val url: String) : UiEvent

/** Reads the text colour at the selection. */
class EditorEventTextColor : UiEvent

/** Reads the background colour at the selection. */
class EditorEventTextBackground : UiEvent

/** Inserts or updates the link at the selection. */
class EditorEventLink : UiEvent
