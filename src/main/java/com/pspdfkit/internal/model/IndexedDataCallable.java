/*
 * Wraps one of two two-argument calls chosen by the index so it can run later as a Callable: index
 * 0 saves the target document with the argument's save options, and any other index asks the
 * argument factory whether the target annotation is focusable.
 */
package com.pspdfkit.internal.model;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.internal.views.annotations.AnnotationViewsFactoryImpl;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class IndexedDataCallable implements Callable {
    public final int index;
    public final Object target;
    public final Object argument;

    public IndexedDataCallable(int i, Object obj, Object obj2) {
        this.index = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object call() throws IOException {
        // Target and argument swap roles between the cases, and a mismatch with the index fails
        // with ClassCastException when call runs.
        switch (this.index) {
            case 0:
                return InternalPdfDocument.saveWithOptions((InternalPdfDocument) this.target, (DocumentSaveOptions) this.argument);
            default:
                return AnnotationViewsFactoryImpl.isAnnotationFocusable((Annotation) this.target, (AnnotationViewsFactoryImpl) this.argument);
        }
    }
}
