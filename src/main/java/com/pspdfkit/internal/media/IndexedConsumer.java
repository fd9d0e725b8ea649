/*
 * Routes one accepted value to one of three handlers chosen by the index given at construction, so
 * a single class can serve as several callbacks; MediaContent uses index 0 to record a resolved
 * media Uri.
 */
package com.pspdfkit.internal.media;

import android.net.Uri;

import com.pspdfkit.internal.views.page.subview.TextBlocksSubview;
import com.pspdfkit.ui.signatures.SignatureSignerDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import o10.d_2;

public final class IndexedConsumer implements d_2 {
    public final int index;
    public final Object target;

    public IndexedConsumer(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        // Only 0 and 1 are exact matches; every other index, negative ones included, goes to the
        // error handler, and a target or value of the wrong type fails with ClassCastException.
        switch (this.index) {
            case 0:
                ((AtomicReference) this.target).set((Uri) obj);
                return;
            case 1:
                TextBlocksSubview.setPageTextBlocks((TextBlocksSubview) this.target, (List) obj);
                return;
            default:
                SignatureSignerDialog.handleError((SignatureSignerDialog) this.target, (Throwable) obj);
                return;
        }
    }
}
