// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.thumbnail.PdfThumbnailBarController;

/**
 * The bar for moving between pages. The stand-in shows no thumbnails: it is a slider over the
 * document's pages that tells its listener the page picked.
 */
public class PdfThumbnailBar extends FrameLayout implements PdfThumbnailBarController {

    /** Told of the page picked on the bar. */
    public interface OnPageChangedListener {
        void onPageChanged(PdfThumbnailBarController controller, int pageIndex);
    }

    private final SeekBar slider;
    private OnPageChangedListener onPageChangedListener;
    private PdfDocument document;

    private final DocumentListener documentListener = new DocumentListener() {
        @Override
        public void onDocumentLoaded(PdfDocument document) {
            setDocument(document, null);
        }

        @Override
        public void onPageChanged(PdfDocument document, int pageIndex) {
            setSelectedPage(pageIndex);
        }
    };

    public PdfThumbnailBar(Context context) {
        this(context, null);
    }

    public PdfThumbnailBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        slider = new SeekBar(context);
        slider.setMax(0);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && onPageChangedListener != null) {
                    onPageChangedListener.onPageChanged(PdfThumbnailBar.this, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setDocument(PdfDocument document, PdfConfiguration configuration) {
        // The configuration argument is ignored in this stub; the library's bar reads its settings
        // from it.
        this.document = document;
        slider.setMax(document == null ? 0 : Math.max(document.getPageCount() - 1, 0));
    }

    public PdfDocument getDocument() {
        return document;
    }

    @Override
    public void setSelectedPage(int pageIndex) {
        slider.setProgress(pageIndex);
    }

    @Override
    public int getSelectedPage() {
        return slider.getProgress();
    }

    public DocumentListener getDocumentListener() {
        return documentListener;
    }

    public OnPageChangedListener getOnPageChangedListener() {
        return onPageChangedListener;
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
    }
}
