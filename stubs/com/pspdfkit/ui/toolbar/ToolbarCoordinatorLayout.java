// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/** Lays out contextual toolbars at an edge of the viewer. */
public class ToolbarCoordinatorLayout extends FrameLayout {
    public ToolbarCoordinatorLayout(Context context) {
        super(context);
    }

    public ToolbarCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Where a contextual toolbar sits. */
    public static class LayoutParams extends FrameLayout.LayoutParams {

        /** The edge a toolbar is docked to. */
        public enum Position {
            TOP, LEFT, RIGHT
        }

        public Position position = Position.TOP;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /** Docks a toolbar at the new position. */
    public static void a(ToolbarCoordinatorLayout layout, ContextualToolbar toolbar, LayoutParams.Position oldPosition,
                         LayoutParams.Position newPosition) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.position = newPosition;
        params.gravity = newPosition == LayoutParams.Position.LEFT ? Gravity.START
                : newPosition == LayoutParams.Position.RIGHT ? Gravity.END : Gravity.TOP;
        toolbar.setLayoutParams(params);
    }
}
