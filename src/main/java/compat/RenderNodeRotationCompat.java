/*
 * Static helper that sets a RenderNode's rotation around the X axis, in degrees.
 */
package compat;

import android.graphics.RenderNode;

public final class RenderNodeRotationCompat {
    public static void rotateX(RenderNode renderNode, float value) {
        renderNode.setRotationX(value);
    }
}
