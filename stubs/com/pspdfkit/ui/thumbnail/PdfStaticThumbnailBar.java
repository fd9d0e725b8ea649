// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.thumbnail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A thumbnail bar showing all pages at once. */
public class PdfStaticThumbnailBar extends FrameLayout {
    public PdfStaticThumbnailBar(Context context) {
        super(context);
    }

    public PdfStaticThumbnailBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told of the page picked. */
    public interface OnPageSelectedListener {
        void onPageSelected(int pageIndex);
    }

    private OnPageSelectedListener onPageSelectedListener;

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.onPageSelectedListener = listener;
    }

    /** A thumbnail was clicked; its page is given by the view's tag when it is a number. */
    public static void d(PdfStaticThumbnailBar bar, Object position, View thumbnail) {
        if (bar.onPageSelectedListener != null && thumbnail.getTag() instanceof Integer) {
            bar.onPageSelectedListener.onPageSelected((Integer) thumbnail.getTag());
        }
    }

    /** Runs after the bar was laid out: its thumbnails are redrawn. */
    public static void b(PdfStaticThumbnailBar bar) {
        bar.invalidate();
    }
}
