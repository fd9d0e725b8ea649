/*
 * Defers one of three calls as an ActionTask chosen by kind. Kind 0 hands a Uri and a Context to
 * ImageDocumentUtils.a, and kind 1 passes an EmbeddedFileImpl and an OutputStream to
 * EmbeddedFileImpl.a. Any other kind passes a handler and an annotation to
 * MarkupAnnotationModeHandler.a; the objects are cast only when run executes.
 */
package com.pspdfkit.document;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.annotations.BaseRectsAnnotation;
import com.pspdfkit.internal.document.files.EmbeddedFileImpl;
import com.pspdfkit.internal.views.page.handler.MarkupAnnotationModeHandler;

import java.io.OutputStream;

import functions.ActionTask;

public final class d_2 implements ActionTask {
    // Selects which action run() performs.
    public final int b;
    public final Object c;
    public final Object d;

    public d_2(int kind, Object first, Object second) {
        this.b = kind;
        this.c = first;
        this.d = second;
    }

    @Override
    public final void run() {
        int kind = this.b;
        Object second = this.d;
        Object first = this.c;
        switch (kind) {
            case 0: {
                // For kind 0 the Uri sits in the first slot and the Context in the second, the
                // reverse of the called method's argument order.
                Uri uri = (Uri) first;
                ImageDocumentUtils.a((Context) second, uri);
                return;
            }
            case 1:
                EmbeddedFileImpl.a((EmbeddedFileImpl) first, (OutputStream) second);
                return;
            default:
                MarkupAnnotationModeHandler.a((MarkupAnnotationModeHandler) first, (BaseRectsAnnotation) second);
                return;
        }
    }
}
