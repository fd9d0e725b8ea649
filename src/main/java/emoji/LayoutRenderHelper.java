/*
 * Thin static wrappers that call TextPaint and RenderNode with some arguments fixed.
 */
package emoji;

import android.graphics.RenderNode;
import android.text.TextPaint;

public final class LayoutRenderHelper {
    public static int textRunCursor(TextPaint textPaint, CharSequence text, int endIndex, int flags) {
        // The context runs from 0 to endIndex, left to right; the value named flags is passed as
        // the offset, with cursor option 0 (Paint.CURSOR_AFTER).
        return textPaint.getTextRunCursor(text, 0, endIndex, false, flags, 0);
    }

    // Intentionally empty.
    public static void noOp() {}

    public static void applyScaleY(RenderNode renderNode, float scaleY) {
        renderNode.setScaleY(scaleY);
    }

    public static void applyPosition(RenderNode renderNode, int width, int height) {
        // The node's left and top are always 0, so only the size varies.
        renderNode.setPosition(0, 0, width, height);
    }
}
