// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.page;

import android.graphics.RectF;

/** Edits the form fields of a page. */
public class FormEditor {
    private Object editedElement;
    private final RectF visibleRect = new RectF();

    public Object getEditedElement() {
        return editedElement;
    }

    /** A form element started editing. */
    public static void a(FormEditor editor, Object formElementView) {
        editor.editedElement = formElementView;
    }

    /** A form element stopped editing. */
    public static void d(FormEditor editor, Object formElementView) {
        if (editor.editedElement == formElementView) {
            editor.editedElement = null;
        }
    }

    /** The page area shown changed. */
    public static void g(FormEditor editor, RectF rect) {
        editor.visibleRect.set(rect);
    }
}
