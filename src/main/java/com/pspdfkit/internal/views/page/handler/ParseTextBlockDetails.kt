/*
 * Converts a native content-editing result into text blocks keyed by id on the default dispatcher,
 * then installs them; a conversion failure is only logged and no blocks are set.
 */
package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.contentediting.command.GetTextBlocks
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.PdfLog
import com.pspdfkit.utils.Size
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun ContentEditingModeHandler.parseTextBlockDetails(
    pageSize: Size,
    nativeContentEditingResult: NativeContentEditingResult,
) {
    flow {
        val allDetectedTextBlocks = HashMap<UUID, TextBlock>()
        GetTextBlocks.getFullResultConverter(pageSize).convertJSONResult(nativeContentEditingResult).forEach {
            allDetectedTextBlocks[it.id] = it
        }
        emit(allDetectedTextBlocks)
    }.flowOn(Dispatchers.Default).catch {
        PdfLog.e("PSPDF.ContEditModeHand", "parseTextBlockDetails($pageIndex)", it)
    }.collect {
        // Modified blocks are on the right of the plus, so for a shared id the locally modified
        // block replaces the parsed one.
        setTextBlocks(it + modifiedTextBlocks)
    }
}
