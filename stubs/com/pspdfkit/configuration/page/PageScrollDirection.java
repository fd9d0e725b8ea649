// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.configuration.page;

/** The direction pages follow each other in. */
public enum PageScrollDirection {
    HORIZONTAL, VERTICAL
}
