// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.pdf;

/** The outcome of generating a PDF. */
public enum PDFGeneratorError {
    SUCCESS, INVALID_FILE, UNABLE_TO_CREATE_FILE, UNKNOWN
}
