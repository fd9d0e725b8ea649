/*
 * Base for content-editing executors. It passes the edit class and listener to BaseUndoExecutor
 * and reports every edit as undoable and redoable without any check.
 */
package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.undo.BaseUndoExecutor

/**
 * Base undo executor class for [ContentEditingEdit] edits.
 */
internal abstract class ContentEditingUndoExecutor<T : ContentEditingEdit> internal constructor(
        editClass: Class<T>,
        listener: BaseUndoExecutor.UndoExecutorListener<in T>?,
) : BaseUndoExecutor<T>(editClass, listener) {

    override fun canUndo(edit: T): Boolean {
        return true
    }

    override fun canRedo(edit: T): Boolean {
        return true
    }
}
