/*
 * Logs a text-block rendering failure at error level, naming the handler's page and the cause.
 */
package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.utils.PdfLog

internal fun ContentEditingModeHandler.logTextBlockRenderingError(cause: Throwable) {
    PdfLog.e(
        "PSPDF.ContEditModeHand",
        "Error on textblock rendering page $pageIndex: $cause",
    )
}
