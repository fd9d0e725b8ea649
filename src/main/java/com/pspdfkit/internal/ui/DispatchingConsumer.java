/*
 * Bundles a kind with a target and a stored argument. accept forwards both, plus the received
 * value, to one of two static helpers, and the kind decides which helper runs and what type each
 * value must have.
 */
package com.pspdfkit.internal.ui;

import com.pspdfkit.annotations.actions.GoToEmbeddedAction;
import com.pspdfkit.document.files.EmbeddedFile;
import com.pspdfkit.ui.PdfFragment;

import java.util.Collection;

import functions.ResultConsumer;

public final class DispatchingConsumer implements ResultConsumer {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchingConsumer(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(final Object o) {
        final int kind = this.kind;
        final Object argument = this.argument;
        final Object target = this.target;
        // Only kind 0 takes the resolver branch; any other kind, such as 1 or 7, takes the
        // fragment branch.
        switch (kind) {
            case 0:
                PdfActivityActionResolver.a((PdfActivityActionResolver)target, (GoToEmbeddedAction)argument, (EmbeddedFile)o);
                break;
            default:
                PdfFragment.y0((PdfFragment)target, (Collection)argument, (Integer)o);
                break;
        }
    }
}
