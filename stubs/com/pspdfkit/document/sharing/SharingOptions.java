// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.document.sharing;

/** Options for sharing a document: the name it is shared under. */
public class SharingOptions {
    private final String documentName;

    public SharingOptions(String documentName) {
        this.documentName = documentName;
    }

    public String getDocumentName() {
        return documentName;
    }
}
