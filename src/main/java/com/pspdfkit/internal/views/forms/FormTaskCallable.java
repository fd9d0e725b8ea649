/*
 * Callable that routes target by kind: 0 goes to RenderedFormElementView.d, 1 to LowResSubview.a
 * with an InternalPageRenderConfig, and any other value to SignaturePickerFragment.e with a
 * SignatureStorage. The target is cast to the kind's type, so a mismatch throws
 * ClassCastException.
 */
package com.pspdfkit.internal.views.forms;

import com.pspdfkit.internal.rendering.options.InternalPageRenderConfig;
import com.pspdfkit.internal.views.page.subview.LowResSubview;
import com.pspdfkit.signatures.storage.SignatureStorage;
import com.pspdfkit.ui.signatures.SignaturePickerFragment;

import java.util.concurrent.Callable;

public final /* synthetic */ class FormTaskCallable implements Callable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    @Override
    public final /* synthetic */ Object call() throws Exception {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return RenderedFormElementView.d((RenderedFormElementView) obj);
            case 1:
                return LowResSubview.a((InternalPageRenderConfig) obj);
            // Every kind other than 0 and 1 lands here, so an unexpected kind is treated as the
            // signature case.
            default:
                return SignaturePickerFragment.e((SignatureStorage) obj);
        }

    }

    public /* synthetic */ FormTaskCallable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
