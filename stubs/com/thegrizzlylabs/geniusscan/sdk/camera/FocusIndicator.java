// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.camera;

/** Shows where and when the camera focuses. */
public interface FocusIndicator {
    void onFocusStart(float x, float y);

    void onFocusEnd(boolean success);
}
