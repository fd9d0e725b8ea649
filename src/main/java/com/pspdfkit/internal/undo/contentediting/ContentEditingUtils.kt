/*
 * Copies the version, selection and cursor from a text block's update info into an UndoData.
 */
package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.contentediting.models.UpdateInfo

internal fun TextBlock.getUndoData(): UndoData = updateInfo.getUndoData()
internal fun UpdateInfo.getUndoData(): UndoData = UndoData(version, selection, cursor)
