/*
 * Gives a FrameLayout an inert DocumentListener, so a subclass overrides only the events it cares
 * about. Load, page, zoom and save-outcome callbacks ignore their arguments. Both click callbacks
 * return false, and onDocumentSave returns true. No state is kept, and the constructors pass their
 * arguments straight to FrameLayout. The class registers itself nowhere, so the owner of the
 * document events must add an instance as a listener before any callback arrives.
 */
package com.pspdfkit.internal.views.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

/**
 * Default implementation of {@link com.pspdfkit.listeners.DocumentListener} for {@link FrameLayout} subclasses.
 */
public class DocumentListenerFrameLayout extends FrameLayout implements DocumentListener {

    public DocumentListenerFrameLayout(final Context context) {
        super(context);
    }

    public DocumentListenerFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public DocumentListenerFrameLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API level 21. The lint
     * suppression hides that check, so callers must make sure the device runs at that level or
     * higher before using this constructor.
     */
    @SuppressLint("NewApi")
    public DocumentListenerFrameLayout(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDocumentLoaded(@NonNull final PdfDocument document) {
        // Do nothing.
    }

    @Override
    public void onDocumentLoadFailed(final Throwable exception) {
        // Do nothing.
    }

    @Override
    public void onPageUpdated(@NonNull final PdfDocument document, final int pageIndex) {
        // Do nothing.
    }

    @Override
    public void onPageChanged(@NonNull final PdfDocument document, final int pageIndex) {
        // Do nothing.
    }

    @Override
    public void onDocumentZoomed(@NonNull final PdfDocument document, final int pageIndex, final float scaleFactor) {
        // Do nothing.
    }

    /**
     * Returns false whatever happens, leaving any response to document taps to a subclass
     * override.
     */
    @Override
    public boolean onDocumentClick() {
        return false;
    }

    /**
     * None of the arguments is read, so a null clickedAnnotation or pagePosition gets the same
     * false answer as any other tap.
     */
    @Override
    public boolean onPageClick(@NonNull final PdfDocument document,
                               final int pageIndex, final MotionEvent event,
                               final PointF pagePosition,
                               final Annotation clickedAnnotation) {
        return false;
    }

    /**
     * This is the only callback here that returns true. A subclass that does not override it
     * answers every save request with true, whether saveOptions is null or not.
     */
    @Override
    public boolean onDocumentSave(@NonNull final PdfDocument document, @Nullable final DocumentSaveOptions saveOptions) {
        return true;
    }

    @Override
    public void onDocumentSaved(@NonNull final PdfDocument document) {
        // nothing
    }

    @Override
    public void onDocumentSaveFailed(@NonNull final PdfDocument document, final Throwable exception) {
        // nothing
    }

    @Override
    public void onDocumentSaveCancelled(@NonNull final PdfDocument document) {
        // nothing
    }

}
