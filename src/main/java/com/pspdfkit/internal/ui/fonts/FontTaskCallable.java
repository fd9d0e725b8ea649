/*
 * Runs one of two background loads chosen by kind: 0 loads fonts through the SystemFontManager
 * payload, and any other value loads media from the Uri payload. A payload that does not match its
 * kind fails the cast only when call runs.
 */
package com.pspdfkit.internal.ui.fonts;

import android.net.Uri;

import com.pspdfkit.internal.views.page.MediaView;

import java.util.concurrent.Callable;

public final class FontTaskCallable implements Callable {
    public final int kind;
    public final Object payload;

    public FontTaskCallable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int currentKind = this.kind;
        Object target = this.payload;
        switch (currentKind) {
            case 0:
                return SystemFontManager.loadFonts((SystemFontManager) target);
            default:
                return MediaView.loadMediaFromUri((Uri) target);
        }
    }
}
