// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.pdf;

/** One page of a generated PDF: an image laid out on a page of the given size. */
public class PDFPage {
    public final String imagePath;
    public final PDFSize inchesSize;
    public final String hocr;

    public PDFPage(String imagePath, PDFSize inchesSize, String hocr) {
        this.imagePath = imagePath;
        this.inchesSize = inchesSize;
        this.hocr = hocr;
    }
}
