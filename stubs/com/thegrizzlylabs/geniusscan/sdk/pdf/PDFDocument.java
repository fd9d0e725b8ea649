// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.pdf;

import java.util.List;

/** The pages and metadata of a PDF to generate. */
public class PDFDocument {
    public final String title;
    public final String password;
    public final String keywords;
    public final List<PDFPage> pages;

    public PDFDocument(String title, String password, String keywords, List<PDFPage> pages) {
        this.title = title;
        this.password = password;
        this.keywords = keywords;
        this.pages = pages;
    }
}
