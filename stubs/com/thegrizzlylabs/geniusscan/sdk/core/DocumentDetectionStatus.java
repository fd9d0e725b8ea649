// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.core;

/** How sure the real-time detector is that a document fills the frame. */
public enum DocumentDetectionStatus {
    SEARCHING, ABOUT_TO_TRIGGER, TRIGGER
}
