/*
 * Decides, for one page, which annotations the page bitmap draws and which are shown as live views
 * in an overlay placed over the page. An annotation is overlaid when its type is in the overlay
 * type set, when it is a signature, or when it sits in one of the USER or INTERNAL overlay lists.
 * Exceptions apply for zero-size boxes, AutoCAD SHX text and annotations for which no view could
 * be built. Each change keeps the page state's rendering flags in step with the overlay, so an
 * annotation is drawn either by the page or by the overlay. It then re-renders the page once the
 * overlay's child views are ready, and notifies a listener after that. onBindToPage must run
 * before any method that reaches getState, and recycle returns the coordinator to its constructed
 * condition so it can be bound again.
 */
package com.pspdfkit.internal.views.page;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.rendering.PageRenderer;
import com.pspdfkit.internal.utilities.ConfigurationUtils;
import com.pspdfkit.internal.utilities.PresentationUtils;
import com.pspdfkit.internal.utilities.RxJavaUtils;
import com.pspdfkit.internal.utilities.recycler.Recyclable;
import com.pspdfkit.internal.views.annotations.AnnotationView;
import com.pspdfkit.internal.views.annotations.AnnotationViewsFactory;
import com.pspdfkit.internal.views.annotations.RenderedMarkupAnnotationView;
import com.pspdfkit.internal.views.page.helpers.OverlayModeUtils;
import com.pspdfkit.ui.rendering.AnnotationOverlayRenderStrategy;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.o_2;
import io.reactivex.rxjava3.core.t_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import l10.c_2;

import o10.d_2;

import t10.f_2;
import t10.i_2;
import t10.m_2;

import x10.l_2;
import x10.y_2;

/** Coordinates annotation rendering and the annotation overlay of a {@link PageLayout}. */
public class AnnotationRenderingCoordinator implements Recyclable {

    /** An overlay listener interface. */
    public interface OnPageRenderedListener {
        /**
         * Called once the page refresh triggered by an overlay change has finished and the overlay
         * has been told the page was rendered.
         */
        void onPageRendered();
    }

    /** A type of the rendering overlay. */
    public enum OverlayType {
        /** Overlay set through {@link #setOverlaidAnnotations(List, boolean)}. */
        USER,

        /** Overlay managed by the {@link AnnotationRenderingCoordinator} itself. */
        INTERNAL
    }

    private final String LOG_TAG = "PSPDF.AnnotRenderCoord";

    /**
     * Length of the window in which annotation updates are collected before one batched page
     * refresh covers them all.
     */
    private static final int ANNOTATION_REFRESH_DELAY_MS = 100;

    private final PageLayout pageLayout;

    // Annotation views factory.
    private final AnnotationViewsFactory annotationViewsFactory;

    /**
     * Annotations explicitly excluded through disableRenderingForAnnotation, kept free of
     * duplicates; isExcludedFromRendering combines this list with the configuration's excluded
     * types.
     */
    private final List<Annotation> annotationsExcludedFromRendering = new ArrayList<>();
    /**
     * Set when an exclusion changed the page state rather than the overlay. While set, every
     * non-overlay annotation in a refresh counts as needing a page render. The action wrapped
     * around a page render clears it.
     */
    private boolean annotationsExcludedFromRenderingDirty;
    /**
     * Views handed out by extractAnnotationIntoView. findAnnotationView searches them after the
     * overlay, and recycle hands each back to the factory.
     */
    private final List<AnnotationView> extractedAnnotationViews = new ArrayList<>();
    /**
     * Types the configuration excludes; refreshPageRenderingStateForAnnotationTypes keeps these
     * types disabled in the page state whatever the overlay settings are.
     */
    private final EnumSet<AnnotationType> excludedAnnotationTypes;
    /**
     * Types overlaid as a whole; starts from the defaults and is reset to them on recycle, so
     * setOverlaidAnnotationTypes only lasts for one binding.
     */
    private final EnumSet<AnnotationType> overlayAnnotationTypes = EnumSet.noneOf(AnnotationType.class);
    /**
     * Per-source overlay lists, created lazily by getOverlayAnnotations; being in any of them
     * makes isAnnotationOverlayEnabled true for an annotation.
     */
    private final Map<OverlayType, List<Annotation>> overlayAnnotationsRepository = new HashMap<>();
    /**
     * Annotations forced out of the overlay because the factory could not build a view for them.
     * Order matters: recycleAnnotationView restores the first entry the factory can now handle.
     */
    private final List<Annotation> annotationsExcludedFromOverlay = new ArrayList<>();

    private final l10.b_2 coordinatorDisposables = new l10.b_2();
    /**
     * Subscription of the most recent full overlay refresh; while it is still undisposed,
     * onAnnotationUpdated restarts the full refresh instead of refreshing a single annotation.
     */
    private @Nullable c_2 refreshPageRenderingDisposable;
    /**
     * Pending batched refresh; replaced on each update that changed an overlay view.
     */
    private @Nullable c_2 dirtyAnnotationsRefreshDisposable;

    // A view used for displaying annotations on top of a page.
    final AnnotationOverlayView annotationOverlayView;

    /**
     * Both stay null until onBindToPage; getState throws before that, so no rendering call may run
     * on an unbound coordinator.
     */
    private @Nullable OnPageUpdatedDispatcher pageUpdatedDispatcher;
    private @Nullable PageLayout.State state;

    /**
     * False until the page bitmap first appears. While false, overlay additions are animated and
     * full refreshes skip the page render, because there is no bitmap to redo yet.
     */
    private boolean initialPageRendered = false;
    /**
     * Annotations collected during the refresh delay; cleared by the listener once the batched
     * page render finishes.
     */
    private final List<Annotation> dirtyAnnotationsToRefresh = new ArrayList<>();

    /**
     * Non-empty only while executeAndPreserveRenderingDisabledAnnotations runs its runnable;
     * enableRenderingForAnnotation ignores annotations in it.
     */
    private List<? extends Annotation> annotationsToBeKeptExcludedFromPageRendering = Collections.emptyList();

    /** Constructs a new annotation rendering coordinator on top of a specific page and an overlay. */
    public AnnotationRenderingCoordinator(
            PageLayout pageLayout,
            PdfConfiguration configuration,
            AnnotationViewsFactory annotationViewsFactory) {
        // The overlay view is created last because it receives this coordinator, so every field it
        // may read is already set.
        this.pageLayout = pageLayout;
        excludedAnnotationTypes = ConfigurationUtils.getExcludedAnnotationTypes(configuration);
        this.annotationViewsFactory = annotationViewsFactory;

        // Same default set that recycle restores.
        overlayAnnotationTypes.addAll(OverlayModeUtils.DEFAULT_OVERLAY_TYPES);

        annotationOverlayView = new AnnotationOverlayView(pageLayout, this);
    }

    /**
     * Adds to one overlay list only the annotations not already in it. Each is checked before
     * insertion, so those that were not overlaid by any other means become newly overlaid.
     * Example: for an annotation of an overlay type, the check is already true, so it joins the
     * list without being excluded again or re-added as a view.
     */
    private void addAnnotationsToOverlay(
            final OverlayType overlayType,
            final List<? extends Annotation> annotations,
            final boolean immediately,
            final boolean refreshPageRendering,
            final @Nullable OnPageRenderedListener pageRenderedListener) {
        // The returned list is live, so adding to it changes isAnnotationOverlayEnabled for later
        // checks.
        final List<Annotation> overlayAnnotations = getOverlayAnnotations(overlayType);

        // If we add the same list to the overlay, we don't need to take any further actions.
        if (overlayAnnotations == annotations) return;

        // Only annotations that gain overlay status here need their page rendering switched off
        // and a new overlay view.
        final List<Annotation> annotationsToBeExcludedFromRendering = new ArrayList<>();
        for (final Annotation annotation : annotations) {
            if (!overlayAnnotations.contains(annotation)) {
                if (!isAnnotationOverlayEnabled(annotation)) {
                    annotationsToBeExcludedFromRendering.add(annotation);
                }
                overlayAnnotations.add(annotation);
            }
        }

        if (!annotationsToBeExcludedFromRendering.isEmpty()) {
            for (final Annotation annotation : annotationsToBeExcludedFromRendering) {
                getState().disableRenderingForAnnotation(annotation);
            }

            // Add annotation on top and optionally animate it.
            annotationOverlayView.addAnnotations(annotationsToBeExcludedFromRendering, immediately);
            // With renderPage equal to initialPageRendered, a call made before the first render
            // only waits for the overlay views and notifies, because the first render will already
            // honour the new exclusions.
            if (refreshPageRendering) {
                // Once the page has been rendered, it is re-rendered so the newly overlaid
                // annotations, now excluded from rendering, are shown only by the overlay.
                refreshPageRendering(initialPageRendered, false, true, pageRenderedListener);
            }
        }
    }

    /** Binds the coordinator to the state of a page and attaches the overlay view to the page layout. */
    public void onBindToPage(PageLayout.State state, OnPageUpdatedDispatcher pageUpdatedDispatcher) {
        // Stored first so that refreshAnnotationOverlay below, which calls getState, can reach the
        // new page.
        this.pageUpdatedDispatcher = pageUpdatedDispatcher;
        this.state = state;
        // Kept hidden until onPageLayoutRendered, so overlay views do not show over a page whose
        // bitmap is not drawn yet.
        annotationOverlayView.setVisibility(View.INVISIBLE);
        // An Android view can have only one parent, so the overlay is detached from any previous
        // layout before being added to this one.
        if (annotationOverlayView.getParent() instanceof ViewGroup) {
            ((ViewGroup) annotationOverlayView.getParent()).removeView(annotationOverlayView);
        }
        pageLayout.addView(annotationOverlayView);

        // Loads the page's annotations and fills the overlay for the newly bound state.
        refreshAnnotationOverlay();
    }

    /**
     * Marks the first page render as done; afterwards full refreshes also re-render the page and
     * overlay additions are no longer animated.
     */
    public void onPageLayoutRendered() {
        initialPageRendered = true;
        annotationOverlayView.setVisibility(View.VISIBLE);
        annotationOverlayView.requestLayout();
    }

    /** Adds an annotation on top of the rendered page. */
    public void addAnnotationToOverlay(
            final Annotation annotation,
            final boolean immediately,
            final @Nullable OnPageRenderedListener pageRenderedListener) {
        // The flag is inverted for the overlay: an immediate request adds the views with animation
        // allowed. A non-immediate request adds them at once. Both trigger a page refresh.
        addAnnotationsToOverlay(
                OverlayType.INTERNAL,
                Collections.singletonList(annotation),
                !immediately,
                true /* refreshPageRendering */,
                pageRenderedListener);
    }

    /** Creates an annotation view best suited for the specific annotation type. */
    public @Nullable AnnotationView createAnnotationView(final Annotation annotation) {
        // When the factory cannot build a view, the annotation is moved out of the overlay so the
        // page bitmap draws it, and the caller gets null.
        if (annotationViewsFactory.canCreateViewForAnnotation(annotation)) {
            return annotationViewsFactory.createAnnotationView(annotation);
        } else {
            // This annotation doesn't support overlay being enabled, disable overlays.
            disableOverlayForAnnotation(annotation);
            return null;
        }
    }

    /** Disables the rendering of an annotation. */
    public void disableRenderingForAnnotation(Annotation annotation) {
        // Duplicate calls are ignored, so one enable call always undoes the exclusion.
        if (annotationsExcludedFromRendering.contains(annotation)) {
            return;
        }

        annotationsExcludedFromRendering.add(annotation);
        // Overlaid annotations are hidden in the overlay view. Others are hidden in the page state
        // and need a page render, which the dirty flag forces in the next refresh.
        if (isAnnotationOverlayEnabled(annotation)) {
            annotationOverlayView.disableRenderingForAnnotation(annotation);
        } else {
            getState().disableRenderingForAnnotation(annotation);
            annotationsExcludedFromRenderingDirty = true;
        }
    }

    /** Disables the rendering of multiple annotations. */
    public void disableRenderingForAnnotations(
            List<? extends Annotation> annotations, final @Nullable OnPageRenderedListener pageRenderedListener) {
        // Each exclusion is recorded first, then one forced page render covers the whole list.
        for (Annotation annotation : annotations) {
            disableRenderingForAnnotation(annotation);
        }

        refreshPageLayoutRenderingForAnnotations(annotations, pageRenderedListener);
    }

    /** Enables the rendering of an annotation. */
    public void enableRenderingForAnnotation(Annotation annotation) {
        // Checked before the exclusion list, so an annotation kept excluded stays excluded and its
        // exclusion entry is left untouched.
        if (annotationsToBeKeptExcludedFromPageRendering.contains(annotation)) {
            return;
        }
        if (!annotationsExcludedFromRendering.contains(annotation)) {
            return;
        }

        // Mirrors disableRenderingForAnnotation: overlay view or page state, plus the dirty flag
        // for the page case.
        annotationsExcludedFromRendering.remove(annotation);
        if (isAnnotationOverlayEnabled(annotation)) {
            annotationOverlayView.enableRenderingForAnnotation(annotation);
        } else {
            getState().enableRenderingForAnnotation(annotation);
            annotationsExcludedFromRenderingDirty = true;
        }
    }

    /** Enables the rendering of multiple annotations. */
    public void enableRenderingForAnnotations(
            List<? extends Annotation> annotations, final @Nullable OnPageRenderedListener pageRenderedListener) {
        // Same order as disabling: update every annotation, then refresh once.
        for (Annotation annotation : annotations) {
            enableRenderingForAnnotation(annotation);
        }

        refreshPageLayoutRenderingForAnnotations(annotations, pageRenderedListener);
    }

    /**
     * Runs the given {@link Runnable} while keeping the specified annotations excluded from page rendering, so that
     * enabling their rendering inside the runnable has no effect.
     */
    public void executeAndPreserveRenderingDisabledAnnotations(
            List<? extends Annotation> annotations, Runnable runnable) {
        // Assigns the given list rather than merging, and afterwards resets it to empty instead of
        // restoring any earlier value.
        this.annotationsToBeKeptExcludedFromPageRendering = annotations;
        runnable.run();
        this.annotationsToBeKeptExcludedFromPageRendering = Collections.emptyList();
    }

    /**
     * Extracts an annotation from the overlay and returns a view capable of rendering it.
     *
     * @param annotation the annotation to extract.
     * @return a view for the extracted annotation.
     */
    public AnnotationView extractAnnotationIntoView(final Annotation annotation) {
        // Returns null when the overlay holds no view for this annotation.
        AnnotationView annotationView = annotationOverlayView.extractAnnotationFromOverlay(annotation);

        // A view from the overlay is reused only if it is editable. Otherwise it goes back to the
        // factory and a platform-rendered view is built instead.
        if (annotationView == null || !annotationView.isEditable()) {
            if (annotationView != null) {
                recycleAnnotationView(annotationView);
            }
            annotationView = annotationViewsFactory.createAnnotationView(
                    annotation, AnnotationOverlayRenderStrategy.Strategy.PLATFORM_RENDERING);
        }

        // Tracked so findAnnotationView and recycle can reach views that left the overlay.
        if (!extractedAnnotationViews.contains(annotationView)) {
            extractedAnnotationViews.add(annotationView);
        }
        // Moving it to index 0 gives it priority when recycleAnnotationView later looks for an
        // excluded annotation to restore to the overlay.
        if (annotationsExcludedFromOverlay.contains(annotation)) {
            annotationsExcludedFromOverlay.remove(annotation);
            // Move the annotation to the front of the excluded annotations.
            annotationsExcludedFromOverlay.add(0, annotation);
        }

        return annotationView;
    }

    /**
     * Finds the {@link AnnotationView} responsible for representing the input {@link Annotation}.
     *
     * @param annotation The {@link Annotation} whose view must be found.
     * @return The representative {@link AnnotationView} for annotation if found, {@code null} if no view was found.
     */
    public @Nullable AnnotationView findAnnotationView(final Annotation annotation) {
        // The overlay is searched first; extracted views are only searched when the overlay has
        // none.
        final AnnotationView annotationView = annotationOverlayView.findAnnotationView(annotation);
        if (annotationView != null) {
            return annotationView;
        }
        // The overlay doesn't have the view, so look through the extracted annotation views.
        for (AnnotationView view : extractedAnnotationViews) {
            // Reference equality is enough.
            if (annotation == view.getAnnotation()) {
                return view;
            }
        }

        return null;
    }

    /** Returns a rendering overlay view. */
    public AnnotationOverlayView getAnnotationOverlayView() {
        return annotationOverlayView;
    }

    /** Returns true if an annotation overlay is enabled. */
    public boolean isAnnotationOverlayEnabled(final Annotation annotation) {
        // Order decides precedence. An explicit exclusion or an empty or SHX box wins over
        // everything. Example: a signature with a 0×40 bounding box gives false, because the width
        // check runs before the signature check.
        if (annotationsExcludedFromOverlay.contains(annotation)) return false;

        // Do not use overlay rendering for invisible annotations.
        final RectF boundingBox = annotation.getBoundingBox();
        if (boundingBox.width() == 0 || boundingBox.height() == 0) return false;

        // Do not use overlay rendering for AutoCAD SHX text.
        if (PresentationUtils.isAutoCadShxText(annotation)) return false;

        if (annotation.isSignature()) return true;
        // Type membership is checked before the per-source lists, so an annotation of an overlay
        // type counts as overlaid without being in any list.
        if (isAnnotationOverlayEnabled(annotation.getType())) return true;

        // The null check lets a stored null entry be skipped without failing.
        for (final List<Annotation> pairsOfAnnotations : overlayAnnotationsRepository.values()) {
            if (pairsOfAnnotations == null) continue;
            if (pairsOfAnnotations.contains(annotation)) return true;
        }

        return false;
    }

    /** Returns true if annotation is rendered in a document. */
    public boolean isRendered(final Annotation annotation) {
        // False for annotations excluded by configuration type or by
        // disableRenderingForAnnotation, even when the annotation itself would render.
        return !isExcludedFromRendering(annotation) && PresentationUtils.isAnnotationRendered(annotation);
    }

    /** Called whenever annotation is updated. */
    public void onAnnotationUpdated(final Annotation annotation) {
        // Annotation update from another page.
        if (annotation.getPageIndex() != getState().getPageIndex()) return;

        // Three paths: selected and extractable annotations are refreshed by the editor; overlaid
        // annotations update their overlay view; all others queue a page re-render.
        final PageEditor pageEditor = pageLayout.getPageEditor();
        // If the annotation is currently selected, use the regular editing path.
        if (pageEditor.getSelectedAnnotations().contains(annotation)
                && PageEditor.isAnnotationExtractableToSelectionLayout(annotation)) {
            pageEditor.refreshSelectedAnnotationView(annotation);
        } else if (isAnnotationOverlayEnabled(annotation)) {
            // A full overlay refresh is pending, restart it.
            if (refreshPageRenderingDisposable != null && !refreshPageRenderingDisposable.isDisposed()) {
                refreshAnnotationOverlay();
            } else {
                // The page must not draw an annotation that the overlay is showing, so its page
                // rendering is switched off if it is still on.
                if (!getState().isAnnotationExcludedFromRendering(annotation)) {
                    getState().disableRenderingForAnnotation(annotation);
                }
                // The returned flag tells whether the overlay changed a view; only then is a page
                // refresh scheduled.
                final boolean hasUpdated = annotationOverlayView.refreshAnnotation(annotation, false);
                if (hasUpdated) {
                    // Collect updated annotations and refresh them together after a short delay.
                    dirtyAnnotationsToRefresh.add(annotation);

                    // The previous pending refresh is passed to safelyDispose and replaced, so
                    // annotations updated within one delay window are refreshed together by the
                    // newest timer, which covers the whole collected list.
                    dirtyAnnotationsRefreshDisposable = RxJavaUtils.safelyDispose(dirtyAnnotationsRefreshDisposable);
                    final Scheduler timerScheduler = h20.a_2.b;
                    dirtyAnnotationsRefreshDisposable = new m_2(
                                    new t10.q_2(ANNOTATION_REFRESH_DELAY_MS, TimeUnit.MILLISECONDS, timerScheduler)
                                            .j(timerScheduler),
                                    k10.b_2.a())
                            .g(() -> refreshPageLayoutRenderingForAnnotations(
                                    dirtyAnnotationsToRefresh, dirtyAnnotationsToRefresh::clear));
                    // Registered so recycle reaches it along with other subscriptions.
                    coordinatorDisposables.a(dirtyAnnotationsRefreshDisposable);
                }
            }
        } else {
            // If not queue it to render.
            pageLayout.refreshRendering(null);
        }
    }

    /** Called whenever an annotation change in z-order. */
    public void onAnnotationZOrderChanged(
            final List<Annotation> changed, final List<Annotation> zOrderedAnnotations) {
        // First order the annotation views.
        coordinatorDisposables.a(t_2.j(zOrderedAnnotations)
                .f(refreshAnnotationOrder())
                .m());

        // Add overlaid annotations in new order.
        refreshRenderingForAnnotations(
                zOrderedAnnotations,
                false /* addToOverlay */,
                true /* invalidCache */,
                true /* refreshPageRendering */,
                null);
    }

    /** Called when a page layout is recycled. */
    @Override
    public void recycle() {
        // Reset before the overlay view is recycled, so the next binding starts in the pre-render
        // mode again: animated additions and no early page render.
        initialPageRendered = false;
        // Called before the lists are cleared, so callbacks from earlier subscriptions are handled
        // first.
        coordinatorDisposables.d();

        dirtyAnnotationsToRefresh.clear();
        annotationsExcludedFromRendering.clear();
        annotationsExcludedFromRenderingDirty = false;
        annotationsExcludedFromOverlay.clear();
        overlayAnnotationTypes.clear();
        overlayAnnotationTypes.addAll(OverlayModeUtils.DEFAULT_OVERLAY_TYPES);
        overlayAnnotationsRepository.clear();
        annotationOverlayView.recycle();
        // onBindToPage adds the overlay again, so each binding attaches it once.
        pageLayout.removeView(annotationOverlayView);
        // Views still held by callers are handed back to the factory here; the list is cleared
        // afterwards, not while iterating.
        for (AnnotationView extractedAnnotationView : extractedAnnotationViews) {
            annotationViewsFactory.recycleAnnotationView(extractedAnnotationView);
        }
        extractedAnnotationViews.clear();
    }

    /** Recycles the annotation view created via extractAnnotationIntoView(). */
    public void recycleAnnotationView(final AnnotationView annotationView) {
        // Besides recycling, this is where excluded annotations can return to the overlay. The
        // first excluded annotation, in list order, for which the factory can now build a view
        // gets its overlay back. Example: with [A, B] excluded and only B creatable, B is restored
        // and A stays excluded.
        annotationViewsFactory.recycleAnnotationView(annotationView);
        extractedAnnotationViews.remove(annotationView);

        if (annotationsExcludedFromOverlay.isEmpty()) return;

        @Nullable
        Annotation restoredOverlayAnnotation = null;
        for (final Annotation annotation : annotationsExcludedFromOverlay) {
            if (annotationViewsFactory.canCreateViewForAnnotation(annotation)) {
                restoredOverlayAnnotation = annotation;
                break;
            }
        }
        if (restoredOverlayAnnotation != null) {
            enableOverlayForAnnotation(restoredOverlayAnnotation);
        }
    }

    /**
     * Public path: invalidates the cache where needed but does not force an offscreen render, so a
     * page not visible to the user is not re-rendered.
     */
    public void refreshRenderingForAnnotations(
            final List<? extends Annotation> annotations,
            final boolean addToOverlay,
            final @Nullable OnPageRenderedListener pageRenderedListener) {
        refreshRenderingForAnnotations(
                annotations, addToOverlay, true /* invalidCache */, false, pageRenderedListener);
    }

    /**
     * Works out in one pass whether the page must re-render, whether cached bitmaps are stale and
     * which annotations to show in the overlay meanwhile. It then starts a single refresh.
     */
    private void refreshRenderingForAnnotations(
            final List<? extends Annotation> annotations,
            final boolean addToOverlay,
            final boolean invalidCache,
            final boolean refreshPageRendering,
            final @Nullable OnPageRenderedListener pageRenderedListener) {
        // Sized zero when nothing will be added, because only the addToOverlay path fills it.
        final List<Annotation> annotationsToBeAdded = new ArrayList<>(addToOverlay ? annotations.size() : 0);
        boolean refreshNeeded = false;
        boolean cacheInvalidationNeeded = false;
        for (Annotation annotation : annotations) {
            // Sync the properties to the native annotation before refreshing.
            annotation.getInternal().syncPropertiesToNativeAnnotation();

            // Only attached annotations of a type the renderer draws by default make cached
            // bitmaps stale; detached ones or types it skips cannot change a cached bitmap.
            if (invalidCache
                    && !PageRenderer.DEFAULT_EXCLUDED_ANNOTATION_TYPES.contains(annotation.getType())
                    && annotation.isAttached()) {
                cacheInvalidationNeeded = true;
            }

            final boolean isOverlay = isAnnotationOverlayEnabled(annotation);
            // A non-overlay annotation needs a page render if it is drawn, or if exclusions
            // changed since the last render. Example: an annotation just excluded is no longer
            // rendered, but the dirty flag still forces the render that removes it from the
            // bitmap.
            if (!isOverlay && (annotationsExcludedFromRenderingDirty || isRendered(annotation)))
                refreshNeeded = true;
            // Only non-overlay annotations that support overlay mode are shown in the overlay
            // temporarily.
            if (addToOverlay && !isOverlay && OverlayModeUtils.supportsAnnotationOverlay(annotation)) {
                annotationsToBeAdded.add(annotation);
            }
        }

        // Add annotations into the overlay as soon as possible.
        if (!annotationsToBeAdded.isEmpty()) {
            annotationOverlayView.addAnnotations(annotationsToBeAdded, true /* immediately */);
        }

        // Once the page is rendered, annotations temporarily added to the overlay are removed again.
        refreshPageRendering(
                refreshNeeded,
                cacheInvalidationNeeded,
                refreshPageRendering,
                !annotationsToBeAdded.isEmpty()
                        ? () -> removeOverlayAnnotationsAndNotify(annotationsToBeAdded, pageRenderedListener)
                        : pageRenderedListener);
    }

    /**
     * Used after enable, disable and batched update changes: no temporary overlay views, no cache
     * invalidation, and a render forced even offscreen.
     */
    private void refreshPageLayoutRenderingForAnnotations(
            final List<? extends Annotation> annotations, final @Nullable OnPageRenderedListener pageRenderedListener) {
        refreshRenderingForAnnotations(
                annotations, false, false, true, pageRenderedListener);
    }

    private void removeOverlayAnnotationsAndNotify(
            final List<? extends Annotation> annotationsToBeRemoved,
            final @Nullable OnPageRenderedListener pageRenderedListener) {
        // Removal is animated, then the caller's listener, if any, runs.
        annotationOverlayView.removeAnnotations(annotationsToBeRemoved, true /* animate */);

        if (pageRenderedListener != null) {
            pageRenderedListener.onPageRendered();
        }
    }

    /**
     * Removes annotations from one overlay list. Those that lose overlay status entirely get their
     * page rendering back and lose their overlay view. Annotations still overlaid by type,
     * signature or another list stay in the overlay.
     */
    private void removeAnnotationsFromOverlay(
            final OverlayType overlayType,
            final List<? extends Annotation> annotations,
            final boolean refreshPageRendering,
            final OnPageRenderedListener pageRenderedListener) {
        final List<Annotation> overlayAnnotations = getOverlayAnnotations(overlayType);

        final List<Annotation> annotationsToBeRemoved = new ArrayList<>();
        // When the caller passes the live list itself, it is copied and cleared first, since
        // removing from a list while iterating over it would fail.
        if (overlayAnnotations == annotations) {
            // Clear the list by passing a current list of annotations.
            final List<Annotation> usedOverlayAnnotations = new ArrayList<>(overlayAnnotations);
            overlayAnnotations.clear();
            for (final Annotation annotation : usedOverlayAnnotations) {
                // Checked after the list was cleared, so the result reflects only the other
                // overlay sources.
                if (!isAnnotationOverlayEnabled(annotation)) {
                    annotationsToBeRemoved.add(annotation);
                }
            }
        } else {
            // Partial removal.
            for (final Annotation annotation : annotations) {
                if (overlayAnnotations.contains(annotation)) {
                    // Removed before the check for the same reason: the check must not count this
                    // list.
                    overlayAnnotations.remove(annotation);

                    if (!isAnnotationOverlayEnabled(annotation)) {
                        annotationsToBeRemoved.add(annotation);
                    }
                }
            }
        }

        if (!annotationsToBeRemoved.isEmpty()) {
            for (final Annotation annotation : annotationsToBeRemoved) {
                getState().enableRenderingForAnnotation(annotation);
            }

            // Remove annotations from the overlay and render them into the page layout.
            annotationOverlayView.removeAnnotations(annotationsToBeRemoved, false /* immediately */);
            // Forced render so the page bitmap draws the annotations again even when the page is
            // offscreen.
            if (refreshPageRendering) {
                refreshPageRendering(
                        true /* renderPage */, false /* invalidateCache */, true, pageRenderedListener);
            }
        }
    }

    /**
     * Creates and stores an empty list on first access, so callers always get a non-null list
     * whose changes reach the repository.
     */
    private List<Annotation> getOverlayAnnotations(final OverlayType overlayType) {
        List<Annotation> overlayAnnotations = overlayAnnotationsRepository.get(overlayType);

        if (overlayAnnotations == null) {
            overlayAnnotations = new ArrayList<>();
            overlayAnnotationsRepository.put(overlayType, overlayAnnotations);
        }

        return overlayAnnotations;
    }

    /** Removes an annotation from the overlay. */
    public void removeAnnotationFromOverlay(
            final Annotation annotation, final @Nullable OnPageRenderedListener pageRenderedListener) {
        removeAnnotationsFromOverlay(
                OverlayType.INTERNAL,
                Collections.singletonList(annotation),
                true /* refreshPageRendering */,
                pageRenderedListener);
    }

    /**
     * Returns the provided annotation view to the page. If necessary, cleanly recycles the view as well using {@link
     * AnnotationViewsFactory#recycleAnnotationView(AnnotationView)}.
     */
    public void returnAnnotationViewsToPage(final List<AnnotationView> annotationViews, boolean isBulkReturn) {
        // Tracks whether any view went back to the overlay, which makes a z-order restore
        // necessary.
        boolean removedBeforeOrAfter = false;

        for (final AnnotationView annotationView : annotationViews) {
            // Each view is detached from wherever it was shown and is no longer tracked as
            // extracted.
            final ViewGroup parent = (ViewGroup) annotationView.asView().getParent();
            if (parent != null) {
                parent.removeView(annotationView.asView());
            }
            extractedAnnotationViews.remove(annotationView);

            // Return the annotation view back to the overlay.
            final Annotation annotation = annotationView.getAnnotation();
            boolean removed = false;
            // A view returns to the overlay only if its annotation is still attached, rendered and
            // overlaid, and only on a single return; bulk returns always recycle the views.
            if (annotation != null && annotation.isAttached() && isRendered(annotation)) {
                if (isAnnotationOverlayEnabled(annotation) && !isBulkReturn) {
                    removed = annotationOverlayView.returnAnnotationViewToOverlay(annotationView);
                    // An incompatible view stays until the replacement view is ready to be
                    // displayed; only then is it recycled, so the annotation does not disappear in
                    // between.
                    if (!annotationViewsFactory.isAnnotationViewCompatibleWithAnnotationRenderStrategy(annotationView)) {
                        // Add a view matching the render strategy and recycle the returned one once it is ready.
                        final AnnotationView nativeAnnotationView = annotationViewsFactory.createAnnotationView(annotation);
                        annotationOverlayView.addView(nativeAnnotationView.asView());
                        coordinatorDisposables.a(annotationOverlayView
                                .onceChildViewsReadyForDisplay()
                                .g(() -> recycleAnnotationView(annotationView)));
                    }
                }
            }
            // A view that did not go back to the overlay is recycled, which may also restore an
            // excluded annotation to the overlay.
            if (!removed) {
                recycleAnnotationView(annotationView);
            }
            removedBeforeOrAfter |= removed;
        }
        if (removedBeforeOrAfter) {
            // Restore the z-order of the returned views.
            coordinatorDisposables.a(loadAnnotations().c(refreshAnnotationOrder(), q10.a_2.c).l());
        }
    }

    /** Only certain annotation types can be displayed on top of a page. */
    public void setOverlaidAnnotationTypes(final EnumSet<AnnotationType> annotationTypes) {
        // The requested set is sanitised first. Comparing that result with the current set lets an
        // unchanged request skip the full overlay refresh.
        final EnumSet<AnnotationType> sanitizedOverlayTypes = OverlayModeUtils.sanitizeAnnotationTypesForOverlayMode(
                annotationTypes);

        if (overlayAnnotationTypes.equals(sanitizedOverlayTypes)) return;

        overlayAnnotationTypes.clear();
        overlayAnnotationTypes.addAll(sanitizedOverlayTypes);

        // A type change can alter every annotation on the page, so the whole overlay and the page
        // state are rebuilt.
        refreshAnnotationOverlay();
    }

    /** Removes the previously set annotations from the overlay and adds the given annotations to it. */
    public void setOverlaidAnnotations(final List<Annotation> annotationList, final boolean refreshPageRendering) {
        final OverlayType overlayType = OverlayType.USER;
        // Only the USER list is changed; INTERNAL overlay entries are not affected.
        final List<Annotation> overlayAnnotations = getOverlayAnnotations(overlayType);
        final List<Annotation> sanitizedAnnotations = OverlayModeUtils.sanitizeAnnotationsForOverlayMode(
                annotationList);

        // List equality, so an equal list with the same order and elements causes no work.
        if (overlayAnnotations.equals(sanitizedAnnotations)) return;

        if (!overlayAnnotations.isEmpty()) {
            // Passing the live list takes the copy-and-clear path, leaving the USER list empty
            // before the new annotations are added.
            removeAnnotationsFromOverlay(overlayType, overlayAnnotations, false /* refreshPageRendering */, null);
        }
        // Both steps skip their own page render, so the change triggers at most the single render
        // below.
        addAnnotationsToOverlay(
                overlayType,
                sanitizedAnnotations,
                !initialPageRendered,
                false /* refreshPageRendering */,
                null);

        if (refreshPageRendering) {
            // Before the first render, this only waits for the overlay views and notifies, as the
            // pending first render will honour the new state.
            refreshPageRendering(initialPageRendered /* renderPage */, false /* invalidateCache */, true, null);
        }
    }

    public void updateView() {
        annotationOverlayView.updateView();
    }

    // Refresh the whole render overlay.
    private void refreshAnnotationOverlay() {
        // Drop any running overlay refresh before starting a new one.
        if (refreshPageRenderingDisposable != null) {
            // The earlier refresh subscription is passed to b, so a new refresh is not mixed up
            // with the tracking of an older one.
            coordinatorDisposables.b(refreshPageRenderingDisposable);
        }
        // Update the page rendering state for annotation types.
        refreshPageRenderingStateForAnnotationTypes();
        // Process them all.
        refreshPageRenderingDisposable = loadAnnotations()
                .c(getAnnotationOverlayViewRefreshConsumer(), q10.a_2.c)
                .l();

        // Kept both in the field and with the coordinator's subscriptions, so onAnnotationUpdated
        // can tell whether it is still running.
        coordinatorDisposables.a(refreshPageRenderingDisposable);
    }

    /**
     * Calls bringToFront in list order, so each later annotation ends above the earlier ones.
     * Example: for [A, B, C], C ends topmost and A bottommost. RenderedMarkupAnnotationView
     * instances and annotations without a view keep their position.
     */
    private d_2<? super List<Annotation>> refreshAnnotationOrder() {
        return annotations -> {
            for (final Annotation annotation : annotations) {
                if (isAnnotationOverlayEnabled(annotation)) {
                    final AnnotationView annotationView = annotationOverlayView.findAnnotationView(annotation);
                    if (annotationView == null || annotationView instanceof RenderedMarkupAnnotationView) {
                        continue;
                    }
                    annotationView.asView().bringToFront();
                }
            }
        };
    }

    /**
     * The page state is synced per annotation first. The overlay's view set is replaced only when
     * its membership changed, which is detected by a missing member or a different count.
     */
    private d_2<? super List<Annotation>> getAnnotationOverlayViewRefreshConsumer() {
        return annotations -> {
            for (final Annotation annotation : annotations) {
                refreshPageRenderingStateForAnnotation(annotation);
            }

            final List<Annotation> currentAnnotations = annotationOverlayView.getAnnotations();
            final List<Annotation> newAnnotations = new ArrayList<>();
            boolean mustSetAnnotations = false;
            for (final Annotation annotation : annotations) {
                if (!isAnnotationOverlayEnabled(annotation)) continue;

                newAnnotations.add(annotation);
                if (!currentAnnotations.contains(annotation)) {
                    mustSetAnnotations = true;
                }
            }
            // The size check catches removals. Example: the overlay holds A and B, and now only A
            // qualifies. No new member is found, but 1 differs from 2, so the views are reset.
            if (!mustSetAnnotations && newAnnotations.size() == currentAnnotations.size()) {
                // Nothing changed, so the page is told the overlay is ready without any re-render.
                pageLayout.onAnnotationOverlayReady();
                return;
            }

            // Before the first render the new views animate in, and the page render is skipped
            // because the first render will use the updated flags.
            final boolean animate = !initialPageRendered;
            annotationOverlayView.setAnnotations(newAnnotations, animate);
            refreshPageRendering(
                    initialPageRendered,
                    false /* invalidateCache */,
                    true,
                    pageLayout::onAnnotationOverlayReady);
        };
    }

    /**
     * The page should draw the annotation only when it is neither excluded nor overlaid. The page
     * state flag is changed only if it disagrees, and true is returned when it changed, so callers
     * re-render only then.
     */
    private boolean refreshPageRenderingStateForAnnotation(final Annotation annotation) {
        final PageLayout.State state = getState();
        if (!isExcludedFromRendering(annotation) && !isAnnotationOverlayEnabled(annotation)) {
            if (state.isAnnotationExcludedFromRendering(annotation)) {
                state.enableRenderingForAnnotation(annotation);
                return true;
            }
        } else {
            if (!state.isAnnotationExcludedFromRendering(annotation)) {
                state.disableRenderingForAnnotation(annotation);
                return true;
            }
        }
        return false;
    }

    private void refreshPageRenderingStateForAnnotationTypes() {
        // Types that have at least one annotation excluded from the overlay; those types must stay
        // rendered by the page so the excluded annotations remain visible.
        final EnumSet<AnnotationType> annotationTypesToBeExcludedFromOverlay = EnumSet.noneOf(AnnotationType.class);
        for (final Annotation annotation : annotationsExcludedFromOverlay) {
            annotationTypesToBeExcludedFromOverlay.add(annotation.getType());
        }

        final PageLayout.State state = getState();
        for (final AnnotationType annotationType : EnumSet.allOf(AnnotationType.class)) {
            // The && binds tighter than ||. A type is disabled when configuration excludes it, or
            // when it is overlaid and none of its annotations are excluded from the overlay.
            // Example: ink is an overlay type but one ink annotation lacks a view, so ink stays
            // enabled at type level and the other ink annotations are disabled one by one.
            if (excludedAnnotationTypes.contains(annotationType)
                    || isAnnotationOverlayEnabled(annotationType)
                            && !annotationTypesToBeExcludedFromOverlay.contains(annotationType)) {
                state.disableRenderingForAnnotationType(annotationType);
            } else {
                state.enableRenderingForAnnotationType(annotationType);
            }
        }
    }

    /**
     * Builds one chain: wait for the overlay's child views, optionally invalidate the bitmap cache
     * and notify, optionally re-render, then tell the overlay and the listener. forceRendering
     * only matters for pages the user cannot see.
     */
    private void refreshPageRendering(
            boolean renderPage,
            final boolean invalidateCache,
            final boolean forceRendering,
            final @Nullable OnPageRenderedListener pageRenderedListener) {
        // Wait until the child views of the annotation overlay are ready for display before rendering.
        Completable renderCompletable = annotationOverlayView
                .onceChildViewsReadyForDisplay()
                .j(k10.b_2.a());

        // Cache invalidation also runs for a plain re-render, so the new render does not reuse a
        // stale bitmap.
        if (renderPage || invalidateCache) {
            renderCompletable = renderCompletable
                    .j(k10.b_2.a())
                    .b(invalidateBitmapCache())
                    .b(new i_2(() -> {
                        // Notify once the bitmap cache has been invalidated.
                        if (invalidateCache) pageUpdatedDispatcher.notifyPageUpdated(getState().getPageIndex());
                    }));
        }

        if (renderPage) {
            final CompletableOnSubscribe renderOnSubscribe = emitter -> {
                final t10.c_2.a_2 refreshCallback = (t10.c_2.a_2) emitter;
                // Every branch, including the catch, ends by calling a on refreshCallback,
                // directly or from the render callback, so the rest of the chain is never left
                // waiting.
                try {
                    if (pageLayout.isPageVisibleToUser()) {
                        // Page is laid out, we can re-render.
                        pageLayout.refreshRendering(
                                (pageView, renderType) -> refreshCallback.a());
                    } else if (forceRendering) {
                        // Render offscreen only if rendering is forced.
                        pageLayout.refreshRendering(
                                true, (pageView, renderType) -> refreshCallback.a());
                    } else {
                        // Page is not visible, just complete the refresh.
                        refreshCallback.a();
                    }
                } catch (final IllegalStateException e) {
                    // Seen when the page layout was rebound while the refresh was pending; it is
                    // logged instead of rethrown.
                    PdfLog.w(LOG_TAG, "Attempted to refresh page render after rebinding...");
                    refreshCallback.a();
                }
            };
            // Wrapped with an action that clears the dirty flag, since this render applies the
            // changed exclusions.
            renderCompletable = new f_2(
                    renderCompletable.b(new t10.c_2(renderOnSubscribe)),
                    () -> annotationsExcludedFromRenderingDirty = false);
        }
        coordinatorDisposables.a(renderCompletable
                .g(() -> {
                    // The overlay hears about the render before the caller's listener, so
                    // listeners see an overlay that has already reacted to the new bitmap.
                    annotationOverlayView.onPageRendered();

                    if (pageRenderedListener != null) {
                        pageRenderedListener.onPageRendered();
                    }
                }));
    }

    /**
     * Records the annotation as excluded from the overlay, so it is then rendered by the page. If
     * its type is overlaid as a whole, the type-level flags change and a full refresh is needed;
     * otherwise only this view is removed.
     */
    private void disableOverlayForAnnotation(final Annotation annotation) {
        if (!isAnnotationOverlayEnabled(annotation)) return;

        if (!annotationsExcludedFromOverlay.contains(annotation)) {
            annotationsExcludedFromOverlay.add(annotation);
        }

        if (overlayAnnotationTypes.contains(annotation.getType())) {
            // Set so the full refresh re-renders the page without animating, even before the first
            // real render.
            initialPageRendered = true;
            refreshAnnotationOverlay();
        } else {
            annotationOverlayView.removeAnnotations(Collections.singletonList(annotation), false /* immediately */);
            // Re-renders only when the page state flag actually flipped.
            if (refreshPageRenderingStateForAnnotation(annotation)) {
                refreshPageRendering(true /* renderPage */, false /* invalidateCache */, true, null);
            }
        }
    }

    /**
     * Reverses disableOverlayForAnnotation for one annotation. It only acts when the annotation is
     * not overlaid yet and is listed as excluded.
     */
    private void enableOverlayForAnnotation(final Annotation annotation) {
        if (isAnnotationOverlayEnabled(annotation)) return;
        if (!annotationsExcludedFromOverlay.contains(annotation)) return;

        // Removed before the page state sync, so refreshPageRenderingStateForAnnotation sees the
        // annotation as overlaid and disables its page rendering.
        annotationsExcludedFromOverlay.remove(annotation);

        annotationOverlayView.addAnnotations(Collections.singletonList(annotation), false /* immediately */);
        if (refreshPageRenderingStateForAnnotation(annotation)) {
            refreshPageRendering(true /* renderPage */, false /* invalidateCache */, true, null);
        }
    }

    /**
     * Checks type membership alone; per-annotation exclusions, signatures and overlay lists are
     * handled by the annotation overload.
     */
    public boolean isAnnotationOverlayEnabled(final AnnotationType annotationType) {
        return overlayAnnotationTypes.contains(annotationType);
    }

    /**
     * Asynchronous load of every annotation on the bound page, used by full overlay refreshes and
     * z-order restores.
     */
    private o_2<List<Annotation>> loadAnnotations() {
        return new y_2<>(
                        getState()
                                .getDocument()
                                .getAnnotationProvider()
                                .getAnnotationsAsync(getState().getPageIndex()),
                        throwable -> l_2.b)
                .j(k10.b_2.a());
    }

    /**
     * Guards all page-dependent work; it fails fast instead of returning null before onBindToPage
     * has run.
     */
    private PageLayout.State getState() {
        if (state == null) {
            throw new IllegalStateException(
                    "State can only be accessed after the page has been bound using bindPage().");
        }
        return state;
    }

    /**
     * Invalidates the cached bitmaps of the bound page, using the background scheduler from
     * Modules.getThreading().
     */
    private Completable invalidateBitmapCache() {
        return new m_2(
                Modules.getBitmapCache()
                        .invalidateForPage(getState().getDocument(), getState().getPageIndex())
                        .j(Modules.getThreading().getBackgroundScheduler()),
                k10.b_2.a());
    }

    /**
     * Configuration exclusion by type, or explicit exclusion of this annotation; overlay status
     * plays no part here.
     */
    private boolean isExcludedFromRendering(final Annotation annotation) {
        return excludedAnnotationTypes.contains(annotation.getType())
                || annotationsExcludedFromRendering.contains(annotation);
    }
}
