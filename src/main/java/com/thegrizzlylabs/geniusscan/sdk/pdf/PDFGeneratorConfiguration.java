package com.thegrizzlylabs.geniusscan.sdk.pdf;

/**
 * Immutable holder; both values are fixed at construction and only read afterwards.
 */
public final class PDFGeneratorConfiguration {
    final String fontPath;
    final boolean debug;

    /**
     * Create a Configuration object for the PDFGenerator
     *
     * @param fontPath The absolute path to a .ttf file for the used font in the PDF's (e.g. "/system/fonts/DroidSans.ttf")
     * @param debug    A boolean that controls whether some extra debug information is shown in the generated documents or not
     */
    public PDFGeneratorConfiguration(final String fontPath, final boolean debug) {
        // The path is stored as given, with no check that it exists or names a font file.
        this.fontPath = fontPath;
        this.debug = debug;
    }

    public boolean getDebug() {
        return this.debug;
    }

    public String getFontPath() {
        return this.fontPath;
    }

    @Override
    public String toString() {
        // Gives "PDFGeneratorConfiguration{fontPath=..., debug=...}" for logging.
        return "PDFGeneratorConfiguration{" +
                "fontPath=" + fontPath +
                ",debug=" + debug + "}";
    }
}
