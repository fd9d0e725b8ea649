/*
 * The same text cursor wrapper as LayoutRenderHelper, but with cursor option 2
 * (Paint.CURSOR_BEFORE), plus a Z-rotation setter.
 */
package emoji;

import android.graphics.RenderNode;
import android.text.TextPaint;

public final class RotationRenderHelper {
    public static int textRunCursor(TextPaint textPaint, CharSequence text, int endIndex, int flags) {
        return textPaint.getTextRunCursor(text, 0, endIndex, false, flags, 2);
    }

    public static void applyRotationZ(RenderNode renderNode, float rotationZ) {
        renderNode.setRotationZ(rotationZ);
    }
}
