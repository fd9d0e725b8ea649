// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.core;

import android.util.Log;

/** Writes the scanner's messages to the Android log. */
public class Logger {
    private static final String TAG = "GeniusScan";

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
