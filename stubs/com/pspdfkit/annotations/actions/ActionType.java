// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.annotations.actions;

/** The kinds of PDF actions. */
public enum ActionType {
    GOTO, GOTO_REMOTE, GOTO_EMBEDDED, LAUNCH, URI, HIDE, NAMED, SUBMIT_FORM, RESET_FORM, IMPORT_DATA, JAVASCRIPT,
    RENDITION, RICH_MEDIA_EXECUTE, UNKNOWN
}
