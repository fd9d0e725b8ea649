// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.core;

/** Thrown when the scanner is started without a licence key. */
public class LicenseException extends Exception {
    public LicenseException(String message) {
        super(message);
    }
}
