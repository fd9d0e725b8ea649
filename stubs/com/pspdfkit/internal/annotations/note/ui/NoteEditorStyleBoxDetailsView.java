// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.annotations.note.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Picks the colour and icon of a note. */
public class NoteEditorStyleBoxDetailsView extends FrameLayout {
    public NoteEditorStyleBoxDetailsView(Context context) {
        super(context);
    }

    public NoteEditorStyleBoxDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String selectedIconName;
    private Integer selectedColor;

    public String getSelectedIconName() {
        return selectedIconName;
    }

    public Integer getSelectedColor() {
        return selectedColor;
    }

    /** An icon was clicked. */
    public static void a(NoteEditorStyleBoxDetailsView view, String iconName, View clicked) {
        view.selectedIconName = iconName;
        clicked.setSelected(true);
    }

    /** A colour was clicked. */
    public static void b(NoteEditorStyleBoxDetailsView view, Integer color, View clicked) {
        view.selectedColor = color;
        clicked.setSelected(true);
    }
}
