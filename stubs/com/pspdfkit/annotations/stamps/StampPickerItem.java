// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.annotations.stamps;

import android.graphics.Bitmap;

/** A stamp offered in the stamp picker, with its rendered preview once it is ready. */
public class StampPickerItem {
    private final String title;
    private Bitmap bitmap;

    public StampPickerItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Stores the rendered preview of the item. */
    public static void a(StampPickerItem item, Bitmap bitmap) {
        item.bitmap = bitmap;
    }
}
