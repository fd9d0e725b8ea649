/*
 * Static helper that sets a RenderNode's outline, which the platform uses for shadows and
 * clipping.
 */
package compat;

import android.graphics.Outline;
import android.graphics.RenderNode;

public final class RenderNodeOutlineCompat {
    public static void applyOutline(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }
}
