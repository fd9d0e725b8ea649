/*
 * Holds one shared set of full-size layout params with zero margins, and a recursive check that
 * walks a view tree to see whether any ViewGroup in it is running a LayoutTransition change.
 */
package view;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    /**
     * -1 is MATCH_PARENT for width and height. This one shared instance is handed to every caller.
     */
    public static final ViewGroup.MarginLayoutParams ZERO_MARGIN_PARAMS = new ViewGroup.MarginLayoutParams(-1, -1);

    static {
        // This runs once when the class loads, so every reader of the field sees the margins
        // already at zero.
        ZERO_MARGIN_PARAMS.setMargins(0, 0, 0, 0);
    }

    // True if the view or any descendant is running a layout change animation
    public static boolean isLayoutChanging(View view) {
        // Only ViewGroups can report a transition. The search is depth-first and stops at the
        // first match.
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            // The result is null when the group has no transition set, and then only its children
            // are searched.
            LayoutTransition lt = vg.getLayoutTransition();
            if (lt != null && lt.isChangingLayout()) {
                return true;
            }
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                if (isLayoutChanging(vg.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

}
