/*
 * Turns a flow of text blocks into a flow of rendering results lazily: work starts only when
 * collect is called, and each call collects upstream anew with the same matrix and page size.
 */
package com.pspdfkit.internal.views.page.handler

import android.graphics.Matrix
import com.pspdfkit.internal.contentediting.ContentEditingResult
import com.pspdfkit.internal.contentediting.command.RenderTextBlockResult
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.utils.Size
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream text block to the result of rendering it.
internal class TextBlockRenderingFlow(
    private val upstream: Flow<TextBlock>,
    private val handler: ContentEditingModeHandler,
    private val matrix: Matrix,
    private val pageSize: Size,
) : Flow<ContentEditingResult<RenderTextBlockResult>> {

    override suspend fun collect(
        collector: FlowCollector<ContentEditingResult<RenderTextBlockResult>>,
    ) {
        // A new TextBlockRenderingCollector per call wraps this downstream collector, so each
        // collection renders and forwards its blocks on its own.
        upstream.collect(
            TextBlockRenderingCollector(
                downstream = collector,
                handler = handler,
                matrix = matrix,
                pageSize = pageSize,
            ),
        )
    }
}
