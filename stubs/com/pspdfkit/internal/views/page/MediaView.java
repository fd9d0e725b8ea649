// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.page;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

/** Plays a media annotation; the stand-in plays nothing. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The play button. */
    public static void g(MediaView view, View button) {
        view.setActivated(true);
    }

    /** The stop button. */
    public static void k(MediaView view, View button) {
        view.setActivated(false);
    }

    /** Logs failed playback. */
    public static void h(MediaView view, Throwable error) {
        Log.w("MediaView", "Media playback failed", error);
    }
}
