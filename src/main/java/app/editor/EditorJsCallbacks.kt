/*
 * Handles events from the editor page's JavaScript bridge by sending script, fullscreen and
 * refresh events to the activity's view model and by setting dialog flags in its state. Link and
 * embed clicks blur the focused element and save the editor selection first, so later insert
 * scripts can restore it.
 */
package app.editor

import zalnoto.bridge.EditorJsBridge
import co.quarira.rte.editor.ui.ZalnoToActivity
import zalnoto.events.InsertScriptEvent
import zalnoto.events.RefreshEvent
import zalnoto.events.ToggleFullscreenEvent
import org.json.JSONObject

class EditorJsCallbacks(internal val activity: ZalnoToActivity) : EditorJsBridge.Listener {
    override fun onAttachClick() {
        val viewModel = activity.editorViewModel
        viewModel.send(InsertScriptEvent("document.activeElement.blur();"))
        viewModel.updateState { copy(showAttachMenu = true) }
    }

    override fun onToggleFullscreen() {
        val viewModel = activity.editorViewModel
        // The copy runs with the current state as receiver, so this.isFullscreen is the old value
        // and each call flips it.
        viewModel.updateState { copy(isFullscreen = !this.isFullscreen) }
        viewModel.send(ToggleFullscreenEvent())
        viewModel.send(RefreshEvent())
    }

    override fun onEmbedClick(json: JSONObject) {
        val viewModel = activity.editorViewModel
        viewModel.send(InsertScriptEvent("document.activeElement.blur();"))
        viewModel.send(InsertScriptEvent("editor.selection.save()"))
        // optString gives an empty string when "url" is absent, so url is never null here.
        val url = json.optString("url")
        viewModel.embedUrl = url
        viewModel.updateState {
            copy(showEmbedDialog = true, embedLink = viewModel.embedUrl)
        }
    }

    override fun onLinkClick(json: JSONObject) {
        val viewModel = activity.editorViewModel
        viewModel.send(InsertScriptEvent("document.activeElement.blur();"))
        viewModel.send(InsertScriptEvent("editor.selection.save()"))
        val url = json.optString("url")
        viewModel.linkUrl = url
        // An existing link opens the update dialog, otherwise a new link is inserted
        if (!url.isBlank()) {
            viewModel.updateState { copy(showUpdateLinkDialog = true, linkText = viewModel.linkUrl) }
        } else {
            viewModel.updateState { copy(showLinkDialog = true) }
        }
    }
}
