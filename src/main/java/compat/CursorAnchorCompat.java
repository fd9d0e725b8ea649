/*
 * Static helper that adds one visible line's bounding box, given as left, top, right and bottom,
 * to a CursorAnchorInfo builder.
 */
package compat;

import android.view.inputmethod.CursorAnchorInfo;

public final class CursorAnchorCompat {
    public static void addLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }
}
