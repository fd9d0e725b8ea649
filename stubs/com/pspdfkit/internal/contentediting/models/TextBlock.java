// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.contentediting.models;

/** A block of text on a page, in content editing. */
public class TextBlock {
    private final String id;
    private final int pageIndex;

    public TextBlock(String id, int pageIndex) {
        this.id = id;
        this.pageIndex = pageIndex;
    }

    public String getId() {
        return id;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
