/*
 * Wraps two platform calls that exist only from API 33, so callers must check the SDK level first:
 * a gives ResolveInfoFlags with no bits set, and b forwards its eleven arguments unchanged to
 * BoringLayout.
 */
package androidx.activity;

import android.content.pm.PackageManager;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class m_2 {
    public static PackageManager.ResolveInfoFlags a() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    public static BoringLayout b(CharSequence charSequence, TextPaint textPaint, int outerWidth, Layout.Alignment alignment,
            float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad,
            TextUtils.TruncateAt truncateAt, int ellipsizedWidth, boolean useFallbackLineSpacing) {
        return new BoringLayout(charSequence, textPaint, outerWidth, alignment, spacingMult, spacingAdd, metrics,
                includePad, truncateAt, ellipsizedWidth, useFallbackLineSpacing);
    }
}
