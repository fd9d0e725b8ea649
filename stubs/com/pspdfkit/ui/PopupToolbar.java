// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui;

import com.pspdfkit.ui.toolbar.popup.PopupToolbarMenuItem;

import java.util.ArrayList;
import java.util.List;

/** A small toolbar that pops up over a selection. */
public class PopupToolbar {
    /** Told when one of the toolbar's items is clicked; returning true means it was handled. */
    public interface OnPopupToolbarItemClickedListener {
        boolean onItemClicked(PopupToolbarMenuItem item);
    }

    private final List<PopupToolbarMenuItem> menuItems = new ArrayList<>();
    private OnPopupToolbarItemClickedListener onPopupToolbarItemClickedListener;

    public List<PopupToolbarMenuItem> getMenuItems() {
        return new ArrayList<>(menuItems);
    }

    public void setMenuItems(List<PopupToolbarMenuItem> items) {
        menuItems.clear();
        menuItems.addAll(items);
    }

    public void setOnPopupToolbarItemClickedListener(OnPopupToolbarItemClickedListener listener) {
        this.onPopupToolbarItemClickedListener = listener;
    }

    public boolean onItemClicked(PopupToolbarMenuItem item) {
        return onPopupToolbarItemClickedListener != null && onPopupToolbarItemClickedListener.onItemClicked(item);
    }
}
