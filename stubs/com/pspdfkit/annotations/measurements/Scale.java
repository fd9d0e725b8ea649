// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.annotations.measurements;

/** The ratio between a length on the page and the real length it stands for. */
public class Scale {
    public final float valueDocument;
    public final String unitDocument;
    public final float valueReal;
    public final String unitReal;

    public Scale(float valueDocument, String unitDocument, float valueReal, String unitReal) {
        this.valueDocument = valueDocument;
        this.unitDocument = unitDocument;
        this.valueReal = valueReal;
        this.unitReal = unitReal;
    }
}
