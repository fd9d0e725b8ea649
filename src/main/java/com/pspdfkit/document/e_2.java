/*
 * Routes a Throwable to one of two static handlers: kind 0 goes to ImageDocumentUtils.b, and every
 * other kind goes to MarkupAnnotationModeHandler.b.
 */
package com.pspdfkit.document;

import com.pspdfkit.internal.views.page.handler.MarkupAnnotationModeHandler;

import functions.ResultConsumer;

public final class e_2 implements ResultConsumer {
    // Selects which handler receives the error.
    public final int b;

    public e_2(int kind) {
        this.b = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.b) {
            case 0:
                // The argument is cast, so anything that is not a Throwable throws a
                // ClassCastException.
                ImageDocumentUtils.b((Throwable) obj);
                return;
            default:
                MarkupAnnotationModeHandler.b((Throwable) obj);
                return;
        }
    }
}
