package com.pspdfkit.internal.views.contentediting;

import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;

/**
 * Requests cursor updates on an input connection with no update mode and no filter set.
 */
public final class InputConnectionCursorUpdates {
    /**
     * Passes 0 for both the cursor update mode and the filter, so neither immediate nor monitor
     * updates are asked for.
     */
    public static void requestCursorUpdates(@NonNull InputConnection inputConnection) {
        inputConnection.requestCursorUpdates(0, 0);
    }
}
