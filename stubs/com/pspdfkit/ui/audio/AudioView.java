// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The bar playing and recording sound annotations; the stand-in plays nothing. */
public class AudioView extends FrameLayout {
    public AudioView(Context context) {
        super(context);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides the bar. */
    public static void c(AudioView view) {
        view.setVisibility(GONE);
    }

    /** Shows the bar. */
    public static void d(AudioView view) {
        view.setVisibility(VISIBLE);
    }

    /** Redraws the bar. */
    public static void e(AudioView view) {
        view.invalidate();
    }
}
