// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.camera.realtime;

import com.thegrizzlylabs.geniusscan.sdk.core.DocumentDetectionResult;

/** Finds a document's borders in the camera preview. */
public class BorderDetector {

    /** Told of each detection result, or of a detector failure. */
    public interface BorderDetectorListener {
        void onBorderDetectionResult(DocumentDetectionResult result);

        void onBorderDetectionFailure(Exception exception);
    }
}
