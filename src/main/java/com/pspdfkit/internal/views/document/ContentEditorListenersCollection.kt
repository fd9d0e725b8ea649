package com.pspdfkit.internal.views.document

import com.pspdfkit.internal.contentediting.models.StyleInfo
import com.pspdfkit.internal.contentediting.models.TextBlockStyleInfo
import com.pspdfkit.internal.specialMode.ContentEditingEventDispatcher
import com.pspdfkit.internal.utilities.ListenerCollection
import com.pspdfkit.ui.special_mode.controller.ContentEditingController
import com.pspdfkit.ui.special_mode.manager.ContentEditingManager.OnContentEditingContentChangeListener
import com.pspdfkit.ui.special_mode.manager.ContentEditingManager.OnContentEditingModeChangeListener
import java.util.UUID

/**
 * Routes content editing events to two independent listener sets. Mode listeners only hear enter
 * and exit, while content listeners hear every per-block event. A listener registered through one
 * add method never receives the other set's events.
 */
internal class ContentEditorListenersCollection : ContentEditingEventDispatcher {
    /**
     * Receives only the enter and exit callbacks from the two mode notify methods.
     */
    private val contentEditingModeChangeListeners = ListenerCollection<OnContentEditingModeChangeListener>()

    /**
     * Shared by content change, selection, block style, and start or finish editing. Every
     * listener here gets all five kinds of event.
     */
    private val contentEditingContentChangeListeners = ListenerCollection<OnContentEditingContentChangeListener>()

    override fun addOnContentEditingContentChangeListener(listener: OnContentEditingContentChangeListener) {
        contentEditingContentChangeListeners.add(listener)
    }

    override fun addOnContentEditingModeChangeListener(listener: OnContentEditingModeChangeListener) {
        contentEditingModeChangeListeners.add(listener)
    }

    /**
     * Clear all listeners
     */
    fun clear() {
        // Empties both sets together. Any notify call afterwards reaches no one until listeners
        // are added again.
        contentEditingModeChangeListeners.clear()
        contentEditingContentChangeListeners.clear()
    }

    /**
     * Notify that the content editing content has changed
     * @param contentId the UUID of the content which has changed
     */
    override fun notifyContentChanged(contentId: UUID) {
        contentEditingContentChangeListeners.forEach { listener ->
            listener.onContentChange(contentId)
        }
    }

    /**
     * Notify that the content editing mode has entered
     * @param controller The associated [ContentEditingController]
     */
    override fun notifyContentEditingModeEntered(controller: ContentEditingController) {
        // Enter and exit pass the same controller type, so listeners can tell the two events apart
        // only by which callback runs.
        contentEditingModeChangeListeners.forEach { listener ->
            listener.onEnterContentEditingMode(controller)
        }
    }

    /**
     * Notify that the content editing mode has exited
     * @param controller The associated [ContentEditingController]
     */
    override fun notifyContentEditingModeExited(controller: ContentEditingController) {
        contentEditingModeChangeListeners.forEach { listener ->
            listener.onExitContentEditingMode(controller)
        }
    }

    /**
     * Notify that the selected content editing content has changed
     * @param contentId the UUID of the content that has changed
     * @param selectionStart the start of the selection
     * @param selectionEnd the end of the selection
     * @param styleInfo the current [StyleInfo] of the selected text
     * @param isProgrammatic flag passed on unchanged to the listeners
     */
    override fun notifyContentSelectionChanged(
        contentId: UUID,
        selectionStart: Int,
        selectionEnd: Int,
        styleInfo: StyleInfo,
        isProgrammatic: Boolean,
    ) {
        // All arguments are forwarded as received, with no check that selectionStart is not after
        // selectionEnd.
        contentEditingContentChangeListeners.forEach { listener ->
            listener.onContentSelectionChange(
                contentId,
                selectionStart,
                selectionEnd,
                styleInfo,
                isProgrammatic,
            )
        }
    }

    /**
     * Notify when a content block style has changed
     * @param contentId the UUID of the content that has changed
     * @param textBlockStyleInfo the new [TextBlockStyleInfo] of the text block
     */
    override fun notifyContentTextBlockStyleChanged(contentId: UUID, textBlockStyleInfo: TextBlockStyleInfo) {
        contentEditingContentChangeListeners.forEach { listener ->
            listener.onTextBlockStyleChange(contentId, textBlockStyleInfo)
        }
    }

    /**
     * Notify that the content editing block has ended editing
     * @param contentId the UUID of the content that the user has finished editing
     */
    override fun notifyFinishEditingContentBlock(contentId: UUID) {
        // Finish and start editing go to the same set as content changes, so one listener sees a
        // block's whole editing sequence.
        contentEditingContentChangeListeners.forEach { listener ->
            listener.onFinishEditingContentBlock(contentId)
        }
    }

    /**
     * Notify that the content editing block has started editing
     * @param contentId the UUID of the content that the user has started editing
     */
    override fun notifyStartEditingContentBlock(contentId: UUID) {
        contentEditingContentChangeListeners.forEach { listener ->
            listener.onStartEditingContentBlock(contentId)
        }
    }

    /**
     * Removes only from the content set. A listener added to both sets must also be removed
     * through the mode method.
     */
    override fun removeOnContentEditingContentChangeListener(listener: OnContentEditingContentChangeListener) {
        contentEditingContentChangeListeners.remove(listener)
    }

    /**
     * Removes only from the mode set. Content event registrations of the same listener are left in
     * place.
     */
    override fun removeOnContentEditingModeChangeListener(listener: OnContentEditingModeChangeListener) {
        contentEditingModeChangeListeners.remove(listener)
    }
}
