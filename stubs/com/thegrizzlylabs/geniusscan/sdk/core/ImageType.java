// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.core;

/** The enhancement applied to a scanned page. */
public enum ImageType {
    NONE, BLACK_WHITE, PHOTO, COLOR
}
