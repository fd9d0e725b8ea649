// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.page.handler;

import com.pspdfkit.internal.contentediting.models.TextBlock;
import com.pspdfkit.ui.toolbar.popup.PopupToolbarMenuItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs content editing on one page. */
public class ContentEditingModeHandler {
    private TextBlock selectedTextBlock;

    public TextBlock getSelectedTextBlock() {
        return selectedTextBlock;
    }

    /** An item of the page's popup toolbar was clicked; the stand-in handles none. */
    public static boolean h(ContentEditingModeHandler handler, PopupToolbarMenuItem item) {
        return false;
    }

    /** An item of a text block's popup toolbar was clicked: the block becomes the selected one. */
    public static boolean e(ContentEditingModeHandler handler, TextBlock textBlock, PopupToolbarMenuItem item) {
        handler.selectedTextBlock = textBlock;
        return false;
    }

    /** Runs deferred work on the main thread. */
    public static void g(Function0<Unit> action) {
        action.invoke();
    }
}
