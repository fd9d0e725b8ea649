// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.document.printing;

/** Options for printing a document. */
public class PrintOptions {
    private final String documentName;
    private final boolean printAnnotations;

    public PrintOptions(String documentName, boolean printAnnotations) {
        this.documentName = documentName;
        this.printAnnotations = printAnnotations;
    }

    public String getDocumentName() {
        return documentName;
    }

    public boolean isPrintAnnotations() {
        return printAnnotations;
    }
}
