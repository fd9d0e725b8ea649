// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.document.office;

import java.io.File;

/** Converts office documents to PDF; the stand-in only remembers the output file. */
public class OfficeToPdfConverter {
    private File outputFile;

    public File getOutputFile() {
        return outputFile;
    }

    /** Records the file the conversion wrote. */
    public static void a(OfficeToPdfConverter converter, File file) {
        converter.outputFile = file;
    }
}
