/*
 * Static helper that shifts a RenderNode horizontally by setting its X translation in pixels.
 */
package compat;

import android.graphics.RenderNode;

public final class RenderNodeTranslationCompat {
    public static void translateX(RenderNode renderNode, float value) {
        renderNode.setTranslationX(value);
    }
}
