// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.document;

/** Options for saving a document. */
public class DocumentSaveOptions {
    private final String password;
    private final boolean incremental;

    public DocumentSaveOptions(String password, boolean incremental) {
        this.password = password;
        this.incremental = incremental;
    }

    public String getPassword() {
        return password;
    }

    public boolean isIncremental() {
        return incremental;
    }
}
