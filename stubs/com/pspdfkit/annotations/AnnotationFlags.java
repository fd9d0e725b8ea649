// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.annotations;

/** Flags of an annotation, as in the PDF specification. */
public enum AnnotationFlags {
    INVISIBLE, HIDDEN, PRINT, NOZOOM, NOROTATE, NOVIEW, READONLY, LOCKED, TOGGLENOVIEW, LOCKEDCONTENTS
}
