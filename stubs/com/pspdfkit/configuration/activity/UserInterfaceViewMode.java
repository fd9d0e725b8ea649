// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.configuration.activity;

/** When the viewer shows its toolbars and bars. */
public enum UserInterfaceViewMode {
    USER_INTERFACE_VIEW_MODE_AUTOMATIC, USER_INTERFACE_VIEW_MODE_AUTOMATIC_BORDER_PAGES,
    USER_INTERFACE_VIEW_MODE_MANUAL, USER_INTERFACE_VIEW_MODE_VISIBLE, USER_INTERFACE_VIEW_MODE_HIDDEN
}
