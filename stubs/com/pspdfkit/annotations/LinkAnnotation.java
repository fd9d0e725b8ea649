// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.annotations;

import com.pspdfkit.annotations.actions.Action;

/** A link on a page; pressing it runs its action. */
public class LinkAnnotation extends Annotation {
    private final Action action;

    public LinkAnnotation(int pageIndex, Action action) {
        super(AnnotationType.LINK, pageIndex);
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
