/*
 * Shows a centered loading indicator over a page: a throbber from an inflated layout, plus a
 * horizontal progress bar that is created on first use. The constructor sets the throbber's
 * drawable and the background color, and hides the whole view when no drawable is given.
 * Visibility is changed directly by hide and makeVisible, or through a runnable that show(int)
 * runs at once or posts with a delay. The progress-bar methods swap the throbber for the bar with
 * scale animations and back again.
 */
package com.pspdfkit.internal.views.page;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.quarira.rentenix.ResourceHelper;

import app.pdf.search.UiPostRunnable;

import com.pspdfkit.R;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.utilities.DrawingUtils;

import viewtree.ViewAnimatorCompat;
import viewtree.ViewAnimatorFactory;

/**
 * Loading view that is displayed while a page is being loaded.
 */
public class LoadingView extends LinearLayout {

    /**
     * Progress fractions are stored as integers on this scale, so 0.25 becomes 250 and is read
     * back as 250 / 1000 = 0.25.
     */
    private static final int PROGRESS_BAR_MAX = 1000;

    private final @NonNull ProgressBar throbber;
    private @Nullable ProgressBar progressBar;

    /**
     * Holds the runnable last scheduled by show(int), so that hide or a later show can cancel it
     * with removeCallbacks before it fires.
     */
    private @Nullable Runnable changeVisibilityRunnable;

    public LoadingView(Context context, @Nullable Integer progressDrawable, @ColorInt int backgroundColor, boolean respectTheme, boolean invertColors) {
        super(context);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);

        View view = View.inflate(getContext(), R.layout.pspdf__loading_view, this);
        throbber = view.findViewById(R.id.pspdf__loading_progress_bar);
        // A null drawable means no throbber at all, so the throbber and the view start GONE; the
        // default drawable keeps whatever the inflated layout defines.
        if (progressDrawable == null) {
            throbber.setVisibility(GONE);
            setVisibility(GONE);
        } else if (!progressDrawable.equals(PdfConfiguration.DEFAULT_LOADING_PROGRESS_DRAWABLE)) {
            throbber.setIndeterminateDrawable(ResourceHelper.getDrawable(getContext(), progressDrawable));
        }

        Paint backgroundPaint = new Paint();
        // The Paint only carries the transformed color, which then becomes the view's background.
        backgroundPaint.setColor(DrawingUtils.transformColor(backgroundColor, invertColors, respectTheme));
        setBackgroundColor(backgroundPaint.getColor());
    }

    /**
     * Makes the given loading view visible.
     *
     * @param loadingView loading view to be made visible immediately.
     */
    public static void makeVisible(LoadingView loadingView) {
        loadingView.makeVisibleInstance();
    }

    private void configureProgressBar() {
        // The bar is inflated once without attaching, then added after the throbber; later calls
        // reuse it.
        if (progressBar == null) {
            progressBar = (ProgressBar) LayoutInflater.from(getContext()).inflate(R.layout.pspdf__loading_view_progress, this, false);
            addView(progressBar);
        }
    }

    private void makeVisibleInstance() {
        setVisibility(VISIBLE);
    }

    public double getLoadingProgress() {
        configureProgressBar();
        return progressBar != null ? ((double) progressBar.getProgress()) / PROGRESS_BAR_MAX : 1.0;
    }

    public @Nullable ProgressBar getProgressBar() {
        return progressBar;
    }

    public @NonNull ProgressBar getThrobber() {
        return throbber;
    }

    public boolean hasThrobber() {
        return throbber.getVisibility() != GONE;
    }

    public void hide() {
        // Cancelling first stops a delayed show from making the view visible again after it was
        // hidden.
        removeCallbacks(changeVisibilityRunnable);
        setVisibility(GONE);
    }

    /**
     * Hide the loading progress bar view.
     */
    public void hideLoadingProgressBar() {
        if (progressBar != null) {
            // Undoes the throbber shrink from showLoadingProgressBar, and resets the bar's width
            // scale to zero so the next show grows it from nothing.
            throbber.setScaleX(1.0f);
            throbber.setScaleY(1.0f);
            progressBar.setScaleX(0.0f);
            progressBar.setVisibility(GONE);
            // If throbber is hidden too - hide the whole loading view.
            if (!hasThrobber()) {
                setVisibility(GONE);
            }
        }
    }

    /**
     * Sets loading progress.
     *
     * @param progress A double between 0 and 1 representing the loading progress.
     */
    public void setLoadingProgress(double progress) {
        configureProgressBar();
        if (progressBar != null) {
            progressBar.setMax(PROGRESS_BAR_MAX);
            progressBar.setProgress((int) (progress * PROGRESS_BAR_MAX));
        }
    }

    public void show() {
        show(0);
    }

    /**
     * Show the loading progress bar view.
     */
    public void showLoadingProgressBar() {
        configureProgressBar();
        if (progressBar != null) {
            // The throbber shrinks to zero in both directions while the bar grows horizontally
            // with an overshoot; both animations run together.
            ViewAnimatorCompat throbberAnimator = ViewAnimatorFactory.animate(throbber);
            throbberAnimator.scaleX(0.0f);
            throbberAnimator.scaleY(0.0f);
            throbberAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            progressBar.setVisibility(VISIBLE);
            ViewAnimatorCompat progressBarAnimator = ViewAnimatorFactory.animate(progressBar);
            progressBarAnimator.scaleX(1.0f);
            progressBarAnimator.setInterpolator(new OvershootInterpolator());

            // Needed because the whole view may still be GONE from the constructor or from hide.
            setVisibility(VISIBLE);
        }
    }

    public void show(int delay) {
        removeCallbacks(changeVisibilityRunnable);
        // A fresh runnable replaces the previous one, which was removed just above, so only the
        // latest request takes effect.
        changeVisibilityRunnable = new UiPostRunnable(6, this);
        // A zero delay runs the runnable synchronously on the calling thread; otherwise it is
        // posted with the delay in milliseconds.
        if (delay == 0) {
            changeVisibilityRunnable.run();
        } else {
            postDelayed(changeVisibilityRunnable, delay);
        }
    }
}
