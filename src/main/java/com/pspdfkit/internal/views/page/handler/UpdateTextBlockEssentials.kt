/*
 * Queries the native handler for the page's paragraph essentials and passes both converted and raw
 * results on; a failing query is only logged.
 */
package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.utils.PdfLog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal suspend fun ContentEditingModeHandler.updateTextBlockEssentials() {
    flow {
        emit(handler.detectTextParagraphsEssentials(pageIndex))
    }.catch {
        PdfLog.e("PSPDF.ContEditModeHand", "updateTextBlockEssentials($pageIndex)", it)
    }.collect {
        onTextBlockEssentialsQueried(it.convertedJSONResult, it.nativeResult)
    }
}
