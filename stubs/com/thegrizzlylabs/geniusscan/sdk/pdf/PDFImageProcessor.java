// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.pdf;

/** Prepares each page image before it goes into the PDF; returns the path of the image to use. */
public abstract class PDFImageProcessor {
    public abstract String process(String inputFilePath);
}
