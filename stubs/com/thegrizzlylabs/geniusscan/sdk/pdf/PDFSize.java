// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.pdf;

/** A page size in inches. */
public class PDFSize {
    public final double width;
    public final double height;

    public PDFSize(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
