/*
 * Logs how text-block rendering for the handler's page ended, and shows the shared Ref.IntRef
 * count against the total; the cause picks the branch.
 */
package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.utils.PdfLog
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

internal fun ContentEditingModeHandler.logTextBlockRenderingCompletion(
    renderedCount: Ref.IntRef,
    total: Int,
    cause: Throwable?,
) {
    // A null cause means normal completion and a CancellationException means cancellation; any
    // other cause logs nothing here.
    when (cause) {
        null -> {
            PdfLog.d(
                "PSPDF.ContEditModeHand",
                "Completed textblock rendering page $pageIndex (rendered ${renderedCount.element}/$total)",
            )
            // Only normal completion turns text rendering off; cancellation leaves it unchanged.
            enableTextRendering(false)
        }
        is CancellationException -> {
            PdfLog.d(
                "PSPDF.ContEditModeHand",
                "Completed textblock rendering page $pageIndex by cancellation (rendered ${renderedCount.element}/$total)",
            )
        }
        else -> Unit
    }
}
