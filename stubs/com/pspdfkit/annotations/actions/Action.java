// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.annotations.actions;

/** A PDF action, run when a link or form element is used. */
public abstract class Action {
    public abstract ActionType getType();
}
