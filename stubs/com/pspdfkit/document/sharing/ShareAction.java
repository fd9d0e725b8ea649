// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.document.sharing;

/** Whether a shared document is sent or opened for viewing. */
public enum ShareAction {
    SEND, VIEW
}
