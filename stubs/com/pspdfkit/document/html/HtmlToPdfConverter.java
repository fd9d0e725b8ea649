// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.document.html;

import java.io.File;

/** Converts HTML to PDF; the stand-in only remembers the output file. */
public class HtmlToPdfConverter {
    private File outputFile;

    public File getOutputFile() {
        return outputFile;
    }

    /** Records the file the conversion wrote. */
    public static void l(HtmlToPdfConverter converter, File file) {
        converter.outputFile = file;
    }
}
