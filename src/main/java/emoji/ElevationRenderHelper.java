/*
 * Static wrappers around RenderNode: one creates a node named "Compose", and the other sets a
 * node's elevation.
 */
package emoji;

import android.graphics.RenderNode;

public final class ElevationRenderHelper {
    public static RenderNode createRenderNode() {
        return new RenderNode("Compose");
    }

    public static void applyElevation(RenderNode renderNode, float elevation) {
        renderNode.setElevation(elevation);
    }
}
