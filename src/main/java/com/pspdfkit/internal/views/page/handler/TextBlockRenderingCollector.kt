/*
 * Renders each text block as it arrives and passes the result straight on, so rendering runs
 * inside the upstream collection one block at a time.
 */
package com.pspdfkit.internal.views.page.handler

import android.graphics.Matrix
import com.pspdfkit.internal.contentediting.ContentEditingResult
import com.pspdfkit.internal.contentediting.command.RenderTextBlockResult
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.utils.Size
import kotlinx.coroutines.flow.FlowCollector

internal class TextBlockRenderingCollector(
    private val downstream: FlowCollector<ContentEditingResult<RenderTextBlockResult>>,
    private val handler: ContentEditingModeHandler,
    private val matrix: Matrix,
    private val pageSize: Size,
) : FlowCollector<TextBlock> {

    override suspend fun emit(value: TextBlock) {
        val result = handler.renderTextBlock(value, matrix, pageSize)
        // The downstream emit finishes before this emit returns, so the upstream producer waits
        // until the result is handled.
        downstream.emit(result)
    }
}
