// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.ui.contentediting;

import android.view.View;

/** Shows the floating buttons of content editing. */
public class ContentEditingFabsCoordinator {
    /** A floating button was clicked: the given action runs. */
    public static void a(ContentEditingFabsCoordinator coordinator, Object callback, View view) {
        if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }
}
