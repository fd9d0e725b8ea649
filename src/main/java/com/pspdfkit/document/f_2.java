/*
 * Applies one of three mappings chosen by kind. Kind 0 turns an InternalPdfDocument into
 * PdfDocumentLoader.a's result, 1 passes a List to o_2.g, and any other kind passes a Throwable to
 * PageLayout.f.
 */
package com.pspdfkit.document;

import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.views.page.PageLayout;

import io.reactivex.rxjava3.core.o_2;

import java.util.List;

import functions.ResultMapper;

public final class f_2 implements ResultMapper {
    // Selects which mapping apply() performs.
    public final int b;

    public f_2(int kind) {
        this.b = kind;
    }

    @Override
    public final Object apply(Object obj) {
        // The kind is fixed at construction, so each instance always takes the same branch.
        switch (this.b) {
            case 0:
                return PdfDocumentLoader.a((InternalPdfDocument) obj);
            case 1:
                List list = (List) obj;
                return o_2.g(list);
            default:
                return PageLayout.f((Throwable) obj);
        }
    }
}
