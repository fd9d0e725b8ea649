/*
 * Casts each received item to a nullable Throwable and passes it to PdfDocumentCheckpointer.e; an
 * item that is not a Throwable throws ClassCastException.
 */
package app.bridge

import com.pspdfkit.document.checkpoint.PdfDocumentCheckpointer
import functions.Consumer

class CheckpointErrorConsumer : Consumer<Any?> {
    override fun accept(error: Any?) {
        PdfDocumentCheckpointer.e(error as Throwable?)
    }
}
