/*
 * Shows an annotation whose rendering depends on a downloadable asset resource. While the asset
 * downloads, it overlays an indeterminate spinner; while the asset is not loaded or has failed, it
 * overlays an error mark. Each time the annotation is set or refreshed, the view reads the
 * annotation's resource, registers as its load listener if the asset isn't ready, and posts the
 * matching overlay after a delay. Rendered bitmaps are dropped until the resource reports loaded.
 * Once a bitmap is accepted, the listener, the pending overlay update and both overlays are
 * cleared.
 */
package com.pspdfkit.instant.internal.views.annotations;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.instant.internal.annotations.resources.InstantAssetAnnotationResource;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.annotations.resources.AnnotationResource;
import com.pspdfkit.internal.utilities.ThemeUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.views.annotations.RenderedAnnotationView;

/**
 * An annotation view that renders instant asset annotations and shows their download progress or error state.
 */
public class InstantAssetAnnotationView extends RenderedAnnotationView implements InstantAssetAnnotationResource.OnAssetLoadedListener {

    /**
     * A newer state request within this window replaces the pending one, because
     * updateUiStateDelayed cancels the previous runnable before posting.
     */
    private static final int UI_STATE_UPDATE_DELAY_MS = 300;
    private static final int ERROR_TEXT_SIZE_DP = 24;

    /**
     * Theme color painted behind the view while either overlay is visible; it is resolved once at
     * construction.
     */
    private final int statusBackgroundColor;

    /**
     * Both overlays are created on first show and afterwards only toggled between VISIBLE and
     * GONE, so null means that overlay was never shown.
     */
    private TextView errorView;
    private ProgressBar progressBar;

    /**
     * Annotation resource handling the download progress for this annotation.
     */
    @Nullable
    private InstantAssetAnnotationResource annotationResource;

    /**
     * Runnable that is scheduled to execute after some delay for updating the UI state.
     */
    @Nullable
    private Runnable updateUiStateRunnable;

    public InstantAssetAnnotationView(@NonNull Context context,
                                      @NonNull PdfConfiguration configuration,
                                      @NonNull PdfDocument document) {
        super(context, configuration, document);
        statusBackgroundColor = ThemeUtils
                .getThemeColor(getContext(), R.attr.pspdf__backgroundColor, R.color.pspdf__color_white);
    }

    /**
     * Does nothing when no update is pending; otherwise it un-posts the runnable so a stale
     * overlay cannot appear after a newer state or after recycle.
     */
    private void removeScheduledUiStateUpdate() {
        // Remove existing scheduled update runnable.
        if (updateUiStateRunnable != null) {
            removeCallbacks(updateUiStateRunnable);
            updateUiStateRunnable = null;
        }
    }

    /**
     * Only a resource of type InstantAssetAnnotationResource updates the stored field; other
     * resource types leave the field as it was.
     */
    private void refreshAnnotationResource() {
        // We need to see if the resource for an instant asset annotation has changed.
        final Annotation annotation = getAnnotation();
        if (annotation == null) {
            return;
        }

        AnnotationResource resource = annotation.getInternal().getAnnotationResource();
        if (resource instanceof InstantAssetAnnotationResource) {
            this.annotationResource = (InstantAssetAnnotationResource) resource;
            // NOT_LOADED is grouped with ERROR, so an asset that hasn't started downloading shows
            // the error mark until onAssetDownloadStarted replaces it with the spinner.
            switch (annotationResource.getAssetLoadState()) {
                case DOWNLOADING:
                    // We need to register as a listener to update our state.
                    annotationResource.addOnResourceLoadedListener(this);
                    updateUiStateDelayed(this::showProgressBar);
                    break;
                case NOT_LOADED:
                case ERROR:
                    // We need to register as a listener to update our state.
                    annotationResource.addOnResourceLoadedListener(this);
                    updateUiStateDelayed(this::showErrorView);
                    break;
                default:
                    // The bitmap refresh is enough to handle this case.
                    break;
            }
        }
    }

    /**
     * Keeps at most one overlay change queued, and the last request wins: if a download starts and
     * then fails within 300 ms, only the error mark is shown.
     */
    private void updateUiStateDelayed(Runnable action) {
        removeScheduledUiStateUpdate();

        updateUiStateRunnable = action;
        postDelayed(updateUiStateRunnable, UI_STATE_UPDATE_DELAY_MS);
    }

    @Override
    public void onRenderedBitmapReady(@Nullable Bitmap renderedBitmap) {

        // If the resource didn't load successfully yet we can't render this annotation.
        if (annotationResource != null && !annotationResource.isLoaded()) {
            // The bitmap is discarded without calling super, so nothing is drawn until the
            // resource reports loaded; a null resource means no asset is involved and the bitmap
            // renders normally.
            return;
        }

        // From here on the asset is loaded or absent, so the listener and any pending overlay are
        // no longer needed.
        super.onRenderedBitmapReady(renderedBitmap);

        // Remove listeners and cancel UI update.
        if (annotationResource != null) {
            annotationResource.removeOnResourceLoadedListener(this);
        }
        removeScheduledUiStateUpdate();

        hideProgressBar();
        hideErrorView();
    }

    /**
     * The spinner is hidden first so that only one overlay shows at a time.
     */
    private void showErrorView() {
        hideProgressBar();

        if (errorView == null) {
            errorView = new TextView(getContext());
            // Use "x" symbol as error indicator.
            errorView.setText("\u2715");
            errorView.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            errorView.setTextSize(ViewUtils.dpToPx(getContext(), ERROR_TEXT_SIZE_DP));
            errorView.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(errorView, params);
        } else {
            errorView.setVisibility(VISIBLE);
        }

        // This runs last because refreshBackgroundColor reads the overlays' visibility, which must
        // already be updated.
        refreshBackgroundColor();
    }

    private void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }

        refreshBackgroundColor();
    }

    private void showProgressBar() {
        hideErrorView();

        if (progressBar == null) {
            progressBar = new ProgressBar(getContext());
            progressBar.setIndeterminate(true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(progressBar, params);
        } else {
            progressBar.setVisibility(VISIBLE);
        }

        refreshBackgroundColor();
    }

    private void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }

        refreshBackgroundColor();
    }

    /**
     * Checks actual visibility rather than tracking state, so the background is removed entirely
     * once both overlays are hidden or were never created.
     */
    private void refreshBackgroundColor() {
        if (errorView != null && errorView.getVisibility() == VISIBLE) {
            setBackgroundColor(statusBackgroundColor);
        } else if (progressBar != null && progressBar.getVisibility() == VISIBLE) {
            setBackgroundColor(statusBackgroundColor);
        } else {
            setBackground(null);
        }
    }

    /**
     * Does nothing after recycle has cleared the resource; otherwise it stops listening before
     * refresh, which re-registers only if the resource is still not loaded.
     */
    private void refreshAfterDownload() {
        if (annotationResource != null) {
            annotationResource.removeOnResourceLoadedListener(this);
            refresh();
        }
    }

    // Region:  Annotation resource listener

    @Override
    public void onAssetDownloadStarted(InstantAssetAnnotationResource resource) {
        updateUiStateDelayed(this::showProgressBar);
    }

    @Override
    public void onAssetDownloadFinished(InstantAssetAnnotationResource resource) {
        // refresh touches views, so it is routed through the main-thread runner instead of running
        // in the callback's context.
        Modules.getThreading().runOnTheMainThread(this::refreshAfterDownload);
    }

    @Override
    public void onAssetDownloadFailed(InstantAssetAnnotationResource resource, InstantException exception) {
        // Goes through the same delayed path as the spinner, so a failure replaces any pending
        // spinner update.
        updateUiStateDelayed(this::showErrorView);
    }

    // endregion

    // region: Event handling.

    @Override
    public void setAnnotation(@NonNull Annotation annotation) {
        // Skip the update when the annotation is unchanged.
        if (annotation.equals(getAnnotation())) {
            // An equal annotation keeps the current resource, listener and overlay state
            // unchanged.
            return;
        }

        super.setAnnotation(annotation);
        // Runs after super stores the new annotation, since refreshAnnotationResource reads it
        // through getAnnotation.
        refreshAnnotationResource();
    }

    @Override
    public void refresh() {
        // The resource state is updated before super.refresh, so the listener and overlay
        // scheduling are in place before the new render.
        refreshAnnotationResource();
        super.refresh();
    }

    @Override
    public void recycle() {
        // Clearing annotationResource lets later bitmaps render unfiltered and turns a late
        // download-finished callback into a no-op.
        super.recycle();

        // Remove any pending view updates.
        if (annotationResource != null) {
            annotationResource.removeOnResourceLoadedListener(this);
            annotationResource = null;
        }
        removeScheduledUiStateUpdate();

        // Remove error/progress views.
        hideProgressBar();
        hideErrorView();
    }

    // endregion
}
