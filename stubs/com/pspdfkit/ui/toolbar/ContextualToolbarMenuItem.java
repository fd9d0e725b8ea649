// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.toolbar;

/** An item of a contextual toolbar. */
public class ContextualToolbarMenuItem {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Toggles the item's selection. */
    public static void a(ContextualToolbarMenuItem item) {
        item.selected = !item.selected;
    }
}
