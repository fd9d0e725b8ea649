/*
 * Forwards every dialog key event to PdfFragmentJsPlatformDelegate.onDialogKey and returns its
 * result, which tells the dialog whether the key was consumed.
 */
package com.pspdfkit.internal.ui.javascript;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * JavaScript Key Press Listener.
 */
public final class JsKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return PdfFragmentJsPlatformDelegate.onDialogKey(dialog, keyCode, event);
    }
}
