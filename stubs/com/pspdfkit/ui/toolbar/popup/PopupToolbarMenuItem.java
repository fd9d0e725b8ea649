// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.toolbar.popup;

/** An item of a popup toolbar. */
public class PopupToolbarMenuItem {
    private final int id;
    private final String title;

    public PopupToolbarMenuItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
