/*
 * Stores each finished text block rendering under the block's id, tagged with the matrix hash it
 * was rendered for, bumps the caller's shared counter, then refreshes the view.
 */
package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.contentediting.ContentEditingResult
import com.pspdfkit.internal.contentediting.command.RenderTextBlockResult
import kotlin.jvm.internal.Ref

internal suspend fun ContentEditingModeHandler.onTextBlockRendered(
    result: ContentEditingResult<RenderTextBlockResult>,
    renderedCount: Ref.IntRef,
    currentMatrixHash: Long,
) {
    renderedCount.element++
    renderedTextBlocks[result.convertedJSONResult.id] =
        ContentEditingModeHandler.TextRendering(result.convertedJSONResult, currentMatrixHash)
    updateView()
}
