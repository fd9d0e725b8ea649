/*
 * Runs one of two computations chosen by the index: 0 calls
 * InternalPdfDocument.computeInBackground on the target, and any other index reads the signatures
 * of the target SignatureStorage.
 */
package com.pspdfkit.internal.model;

import com.pspdfkit.signatures.storage.SignatureStorage;

import java.util.concurrent.Callable;

public final class IndexedCallable implements Callable {
    public final int index;
    public final Object target;

    public IndexedCallable(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.index) {
            case 0:
                return InternalPdfDocument.computeInBackground((InternalPdfDocument) this.target);
            default:
                return ((SignatureStorage) this.target).getSignatures();
        }
    }
}
