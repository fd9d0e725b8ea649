/*
 * Bundles one of two calls with their arguments so it can run later through run. Kind 0 passes a
 * Context and a Uri to handlePickedImage, and any other kind passes a PdfReaderView and a WebView
 * to PdfReaderView.handleWebView.
 */
package com.pspdfkit.internal.ui.javascript;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.pspdfkit.ui.PdfReaderView;

/**
 * Deferred JavaScript Action
 */
public final class DeferredAction implements o10.a_2 {

    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int currentKind = kind;
        Object secondArg = second;
        Object firstArg = first;
        // The casts hold only if the constructor received first and second in the order and types
        // that kind implies. Otherwise a ClassCastException is thrown when run is called, not at
        // construction.
        switch (currentKind) {
            case 0:
                PdfFragmentJsPlatformDelegate$getImagePickedListener$1.handlePickedImage(
                        (Context) firstArg,
                        (Uri) secondArg);
                break;
            default:
                PdfReaderView.handleWebView(
                        (PdfReaderView) firstArg,
                        (WebView) secondArg);
                break;
        }
    }
}
