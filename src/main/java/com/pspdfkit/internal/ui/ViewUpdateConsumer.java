/*
 * Delivers a received value to one of three targets chosen by kind, and that kind fixes which
 * types the target and the value must have.
 */
package com.pspdfkit.internal.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pspdfkit.internal.views.page.PageLayout;

import java.util.List;

import functions.ResultConsumer;

public final class ViewUpdateConsumer implements ResultConsumer {
    public final int kind;
    public final Object target;

    public ViewUpdateConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.ResultConsumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                PdfActivityUserInterfaceCoordinator.s((Runnable) this.target, (Integer) obj);
                return;
            // Kind 1 shows the received bitmap directly in the stored image view; a null value
            // clears the image.
            case 1:
                ((ImageView) this.target).setImageBitmap((Bitmap) obj);
                return;
            default:
                PageLayout.e((PageLayout) this.target, (List) obj);
                return;
        }
    }
}
