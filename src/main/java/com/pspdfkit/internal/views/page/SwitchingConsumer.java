/*
 * Dispatches the consumed value by a kind code fixed at construction: kind 0 passes a
 * SignatureFormElement to the PageLayout target, and every other kind passes a Throwable to the
 * SignatureInfoDialog target.
 */
package com.pspdfkit.internal.views.page;

import com.pspdfkit.forms.SignatureFormElement;
import com.pspdfkit.ui.signatures.SignatureInfoDialog;

import o10.d_2;

public final class SwitchingConsumer implements d_2 {
    public final int kind;
    public final Object target;

    public SwitchingConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // The target and the consumed value must have the types this kind expects, or the casts
        // throw ClassCastException.
        switch (i) {
            case 0:
                PageLayout.handleSignatureFormElement((PageLayout) obj2, (SignatureFormElement) obj);
                return;
            default:
                SignatureInfoDialog.handleError((SignatureInfoDialog) obj2, (Throwable) obj);
                return;
        }
    }
}
