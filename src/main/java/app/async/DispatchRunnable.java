/*
 * Wraps one of three deferred static calls as an ActionTask: the constructor captures a kind code,
 * a target and an argument, and run later casts both objects and forwards them. Kind 0 goes to
 * OfficeToPdfConverter with a File, and kind 1 goes to AnnotationProviderImpl with an Annotation.
 */
package app.async;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.office.OfficeToPdfConverter;
import com.pspdfkit.internal.annotations.AnnotationProviderImpl;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.signatures.SignatureFormSigningHandler;

import java.io.File;

import tasks.ActionTask;

public final class DispatchRunnable implements ActionTask {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case casts the target and argument to the types its call expects, so a pairing that
        // does not match the kind fails with ClassCastException only when run executes.
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // The kind selects which deferred call this instance performs.
        switch (kind) {
            case 0:
                OfficeToPdfConverter.a((OfficeToPdfConverter) target, (File) argument);
                return;
            case 1:
                AnnotationProviderImpl.f((AnnotationProviderImpl) target, (Annotation) argument);
                return;
            // Every kind other than 0 and 1, negatives included, reaches
            // SignatureFormSigningHandler here.
            default:
                SignatureFormSigningHandler.a((SignatureFormSigningHandler) target, (InternalPdfDocument) argument);
                return;
        }
    }
}
