// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.document;

import com.pspdfkit.annotations.actions.Action;

/** Asked before a document action runs; returning true means the listener handled it. */
public interface DocumentActionListener {
    boolean onExecuteAction(Action action);
}
