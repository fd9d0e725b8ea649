/*
 * Hands one result to one of several static receivers, choosing the receiver by the kind fixed at
 * construction and passing the stored target along.
 */
package com.pspdfkit.internal.specialMode.handler;

import com.pspdfkit.internal.ui.dialog.stamps.CustomStampCreatorLayout;
import com.pspdfkit.internal.views.forms.TextFormElementView;

import consumers.ResultConsumer;

public final class BaseComponent implements ResultConsumer {
    public final int kind;
    public final Object target;

    public BaseComponent(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Both target and result are cast to the types the branch expects, so a mismatched pairing
     * throws ClassCastException; every kind other than 0 or 1 takes the focus branch.
     */
    @Override // consumers.ResultConsumer
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                TextSelectionSpecialModeHandler.handleError((TextSelectionSpecialModeHandler) obj2, (Throwable) obj);
                return;
            case 1:
                CustomStampCreatorLayout.setStampName((CustomStampCreatorLayout) obj2, (String) obj);
                return;
            default:
                TextFormElementView.setFocusable((TextFormElementView) obj2, (Boolean) obj);
                return;
        }
    }
}
