// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.annotations;

/** The kinds of annotations a PDF page can hold. */
public enum AnnotationType {
    NONE, TEXT, LINK, FREETEXT, LINE, SQUARE, CIRCLE, POLYGON, POLYLINE, HIGHLIGHT, UNDERLINE, SQUIGGLY,
    STRIKEOUT, STAMP, CARET, INK, POPUP, FILE, SOUND, MOVIE, WIDGET, SCREEN, PRINTERMARK, TRAPNET, WATERMARK,
    TYPE3D, RICHMEDIA, REDACT
}
