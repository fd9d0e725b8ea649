/*
 * Three static platform wrappers: one attaches an array of Person objects to a ShortcutInfo
 * builder, one shifts a RenderNode horizontally by a pixel offset, and one sets the node's spot
 * shadow color.
 */
package compat;

import android.app.Person;
import android.content.pm.ShortcutInfo;
import android.graphics.RenderNode;

public final class RenderNodeShadowCompat {
    public static void applyPersons(ShortcutInfo.Builder builder, Person[] persons) {
        builder.setPersons(persons);
    }

    public static void offsetHorizontal(RenderNode renderNode, int offset) {
        renderNode.offsetLeftAndRight(offset);
    }

    public static void setSpotShadow(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }
}
