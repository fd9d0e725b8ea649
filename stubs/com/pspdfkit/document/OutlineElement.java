// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.document;

import java.util.ArrayList;
import java.util.List;

/** An entry of a document's outline (table of contents). */
public class OutlineElement {
    private final String title;
    private final int pageIndex;
    private final List<OutlineElement> children;

    public OutlineElement(String title, int pageIndex, List<OutlineElement> children) {
        this.title = title;
        this.pageIndex = pageIndex;
        this.children = children == null ? new ArrayList<>() : children;
    }

    public String getTitle() {
        return title;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<OutlineElement> getChildren() {
        return children;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }
}
