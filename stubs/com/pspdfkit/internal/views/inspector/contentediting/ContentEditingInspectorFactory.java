// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.inspector.contentediting;

import com.pspdfkit.internal.views.contentediting.ContentEditingFormatter;
import com.pspdfkit.ui.inspector.PropertyInspectorView;

/** Makes the inspector views of content editing. */
public class ContentEditingInspectorFactory {
    /** A text colour was picked. */
    public static void c(ContentEditingFormatter formatter, PropertyInspectorView view, int color) {
        formatter.setColor(color);
    }
}
