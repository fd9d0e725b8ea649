package com.pspdfkit.internal.views.page;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.internal.utilities.recycler.Recyclable;
import com.pspdfkit.internal.views.annotations.AnnotationView;
import com.pspdfkit.internal.views.annotations.AnnotationViewGroup;
import com.pspdfkit.internal.views.annotations.AnnotationViewsReadyDetector;
import com.pspdfkit.internal.views.annotations.RenderedMarkupAnnotationView;

import io.reactivex.rxjava3.core.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A view class that holds all annotation rendering views that should be shown on a specific page.
 *
 * <p>The following guarantees hold for this class:
 *
 * <ol>
 *   <li>An {@link AnnotationView} may appear at most once in the view hierarchy of an {@link AnnotationOverlayView}.
 *   <li>There will be at most two instances of {@link AnnotationView}s for a given {@link Annotation} - one may be held in {@link
 *       AnnotationRenderingCoordinator}, and one may be held in {@link AnnotationOverlayView}. This class however guarantees that the a
 *       given {@link Annotation}'s rendered state is consistent, so clients of page editor do not have to be aware of this fact.
 *   <li>The clients care not whether an annotation is being rendered in {@link AnnotationRenderingCoordinator} or this view hierarchy -
 *       they only call one of the remove or add functions.
 *   <li>Views will be ordered according to their child index, which will determine their {@code z} index as well. Rendered markup
 *       annotation views are always inserted at the bottom {@code z}-index.
 * </ol>
 */
@SuppressWarnings("WeakerAccess")
public class AnnotationOverlayView extends PdfViewGroup implements Recyclable {

    @NonNull
    private final PageLayout pageLayout;
    @NonNull
    private final AnnotationRenderingCoordinator renderingCoordinator;
    @NonNull
    private final Matrix pdfToViewMatrix = new Matrix();

    /**
     * This list holds Annotation objects whose views are removed once the rendering of the page is finished.
     */
    @NonNull
    private final List<Annotation> annotationsToRemoveOnRendering = new ArrayList<>();

    /**
     * This list holds annotation objects which need to be visible after the re-rendering is finished.
     * Their views stay hidden until the rendering of the page is finished.
     */
    @NonNull
    private final List<Annotation> annotationsToShowOnRendering = new ArrayList<>();

    public AnnotationOverlayView(@NonNull final PageLayout pageLayout, @NonNull final AnnotationRenderingCoordinator renderingCoordinator) {
        super(pageLayout.getContext());
        this.pageLayout = pageLayout;
        this.renderingCoordinator = renderingCoordinator;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeAndRecycleAnnotationView(@NonNull AnnotationView annotationView) {
        removeView(annotationView.asView());

        renderingCoordinator.recycleAnnotationView(annotationView);
    }

    private void selectAnnotation(@NonNull final Annotation annotation) {
        if (annotation instanceof WidgetAnnotation) {
            FormElement formElement = ((WidgetAnnotation) annotation).getFormElement();
            // A widget with no form element is selected like an ordinary annotation rather than
            // going through the form editor.
            if (formElement == null) {
                pageLayout.getPageEditor().setSelectedAnnotations(annotation);
            } else {
                pageLayout.getFormEditor().onTapOnFormElement(formElement);
            }
        } else {
            pageLayout.getPageEditor().setSelectedAnnotations(annotation);
        }
    }

    /**
     * Adds annotations to annotations to this overlay view.
     *
     * @param annotations The annotations to add.
     * @param immediately If true, the annotation will be rendered without any delay.
     */
    public void addAnnotations(@NonNull final List<? extends Annotation> annotations, boolean immediately) {
        if (annotations.isEmpty()) {
            return;
        }

        // Remove annotation that are going to be added from the hide/remove 'queue'.
        annotationsToRemoveOnRendering.removeAll(annotations);

        for (Annotation annotation : annotations) {
            refreshAnnotation(annotation, immediately);
        }
    }

    @Override
    public void addView(@NonNull View child) {
        // RenderedMarkupAnnotationViews must be inserted at 0 index so they don't render over another annotations,
        // so handle it when adding them and prevent other clients from shooting themselves in the foot.
        if (child instanceof RenderedMarkupAnnotationView) {
            // Index 0 is the bottom of the drawing order, so rendered markup views always sit
            // below every other annotation view, including ones added earlier.
            super.addView(child, 0);
        } else {
            super.addView(child);
        }
    }

    /**
     * This method will prevent the annotation from being rendered. Invoke {@link #enableRenderingForAnnotation(Annotation)} if you would
     * like for the annotation to be rendered again.
     */
    public void disableRenderingForAnnotation(@NonNull final Annotation annotation) {
        annotationsToRemoveOnRendering.add(annotation);
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // Children get the key first; Enter is handled here only if no child consumed it.
        if (super.dispatchKeyEvent(event)) {
            return true;
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && hasFocus()) {
            final View focusedChild = getFocusedChild();
            if (focusedChild instanceof AnnotationView) {
                AnnotationView focusedAnnotationView = (AnnotationView) focusedChild;
                // Both the down and up events are consumed so that no one else reacts to Enter,
                // but selection happens only once, on the up event.
                if (event.getAction() == KeyEvent.ACTION_UP && focusedAnnotationView.getAnnotation() != null) {
                    selectAnnotation(focusedAnnotationView.getAnnotation());
                }
                return true;
            }
        }

        return false;
    }

    /**
     * This method will enable a rendering of a previously non-rendered annotation.
     *
     * @see #disableRenderingForAnnotation(Annotation)
     */
    public void enableRenderingForAnnotation(@NonNull final Annotation annotation) {
        annotationsToRemoveOnRendering.remove(annotation);
        // Not immediate: a view created here stays hidden until the next page render.
        refreshAnnotation(annotation, false);
    }

    /**
     * This method searches for an {@link AnnotationView} for a given {@link Annotation} and extracts it from this {@link
     * AnnotationOverlayView}. If the annotation is unable to be extracted, null will be returned.
     *
     * @param annotation The annotation whose view should be extracted from this {@link AnnotationOverlayView}.
     * @return The extracted view, or null if no view was found.
     */
    @Nullable
    public AnnotationView extractAnnotationFromOverlay(Annotation annotation) {
        final AnnotationView annotationView = findAnnotationView(annotation);
        if (annotationView != null) {
            // The view may already have been detached or moved to another parent, so it is removed
            // from whatever parent it has now, not necessarily from this overlay.
            final ViewGroup parentViewGroup = (ViewGroup) annotationView.asView().getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(annotationView.asView());
            }
            return annotationView;
        }
        return null;
    }

    /**
     * Find a view for the specified annotation.
     *
     * @param annotation The annotation you want to find.
     * @return An annotation view or null if no view exists for the specified annotation.
     */
    @Nullable
    public AnnotationView findAnnotationView(@Nullable Annotation annotation) {
        if (annotation == null) {
            return null;
        }
        for (int i = 0, childCount = getChildCount(); i < childCount; ++i) {
            final View child = getChildAt(i);
            // A group holds several annotations, so any one of them maps to the whole group; the
            // group is checked first because it is also an AnnotationView.
            if (child instanceof AnnotationViewGroup) {
                for (Annotation annotationOnView : ((AnnotationViewGroup) child).getAnnotations()) {
                    // Identity comparison is used on purpose: two distinct annotation objects that
                    // are equal still count as different views.
                    if (annotation == annotationOnView) {
                        return (AnnotationView) child;
                    }
                }
            } else if (child instanceof AnnotationView) {
                final AnnotationView annotationView = (AnnotationView) child;
                if (annotation == annotationView.getAnnotation()) {
                    return annotationView;
                }
            }
        }
        return null;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        List<View> focusList = getFocusables(FOCUS_FORWARD);

        // If we are at the end of the focusList, don't wrap
        int currentFocus = focusList.indexOf(focused);
        // At either end of the focusable list the search is handed to the parent, so focus leaves
        // the page instead of wrapping around inside the overlay.
        if (currentFocus == 0 && direction == View.FOCUS_BACKWARD || currentFocus == focusList.size() - 1 && direction == View.FOCUS_FORWARD) {
            return super.focusSearch(focused, direction);
        }
        final View result = FocusFinder.getInstance().findNextFocus(this, focused, direction);

        // If no result was found, fall back to parent focus search
        if (result != null) {
            return result;
        }

        return super.focusSearch(focused, direction);
    }

    /**
     * Get list of all annotations that have a view in this overlay.
     *
     * @return The list of annotations that are present in this overlay.
     */
    @NonNull
    public List<Annotation> getAnnotations() {
        // Groups can add more than one entry, so the capacity is only a starting size. A plain
        // view whose annotation is null is still added as a null entry.
        List<Annotation> result = new ArrayList<>(getChildCount());

        for (int i = 0, childCount = getChildCount(); i < childCount; ++i) {
            final View child = getChildAt(i);
            if (child instanceof AnnotationViewGroup) {
                AnnotationViewGroup annotationViewGroup = (AnnotationViewGroup) child;
                result.addAll(annotationViewGroup.getAnnotations());
            } else if (child instanceof AnnotationView) {
                AnnotationView annotationView = (AnnotationView) child;
                result.add(annotationView.getAnnotation());
            }
        }
        return result;
    }

    @Override
    @NonNull
    public RectF getPdfRect() {
        return pageLayout.getPdfRect();
    }

    @Override
    @NonNull
    public Matrix getPdfToViewTransformation(Matrix out) {
        return pageLayout.getPdfToViewTransformation(out);
    }

    @Override
    public float getZoomScale() {
        return pageLayout.getZoomScale();
    }

    @Override
    public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);

        updateView();
    }

    /**
     * Called when rendering on a page is finished.
     */
    public void onPageRendered() {
        // Removal runs before the pending views are shown, so a view queued both ways ends up
        // removed rather than shown. The queue is cleared afterwards because removeAnnotations
        // walks over it.
        removeAnnotations(annotationsToRemoveOnRendering, true);
        annotationsToRemoveOnRendering.clear();

        // Entries whose view was removed in the meantime are skipped through the null check, and
        // the queue is emptied either way.
        for (Annotation annotation : annotationsToShowOnRendering) {
            AnnotationView view = findAnnotationView(annotation);
            if (view != null) {
                view.asView().setVisibility(VISIBLE);
            }
        }
        annotationsToShowOnRendering.clear();
    }

    /**
     * Returns a Completable that is completed as soon as all child annotation views are ready for display.
     */
    @NonNull
    public Completable onceChildViewsReadyForDisplay() {
        // With no children, completion is immediate. Otherwise the children are collected only
        // when someone subscribes, so views added later are included.
        if (getChildCount() == 0) {
            return Completable.complete();
        } else {
            return Completable.create(
                    emitter -> {
                        final AnnotationViewsReadyDetector readyDetector = new AnnotationViewsReadyDetector();
                        for (int i = 0, childCount = getChildCount(); i < childCount; ++i) {
                            final View child = getChildAt(i);
                            if (child instanceof AnnotationView) {
                                readyDetector.add((AnnotationView) child);
                            }
                        }
                        readyDetector.onceAllViewsReady(new ViewsReadyCompletableListener(emitter));
                    });
        }
    }

    @Override
    public void recycle() {
        // Removal is assumed to take the child out of this view; a child that is not an
        // AnnotationView is never removed here, so the loop only ends if every child is an
        // AnnotationView.
        while (getChildCount() > 0) {
            final View child = getChildAt(0);
            if (child instanceof AnnotationView) {
                removeAndRecycleAnnotationView((AnnotationView) child);
            }
        }

        annotationsToRemoveOnRendering.clear();
        annotationsToShowOnRendering.clear();
    }

    /**
     * Makes sure that a view for an {@link Annotation} is displayed.
     *
     * <p>Depending on the parameter, an {@link Annotation}'s view will be displayed immediately, or after the page is rendered.
     *
     * @param annotation The annotation whose view should be shown.
     * @param immediately Whether annotation's view should be shown as soon as possible. If false, annotation's view will appear
     *     afterwards.
     * @return Whether the page has to be rendered for the change to show.
     */
    public boolean refreshAnnotation(@NonNull final Annotation annotation, final boolean immediately) {
        final boolean isRendered = renderingCoordinator.isRendered(annotation);
        final boolean isScheduledForRemoval = annotationsToRemoveOnRendering.contains(annotation);

        // A detached annotation, or one the coordinator does not render and that is not already
        // queued for removal, must have no view here either. When not immediate, the removal is
        // only queued, so the caller is told a page render is still needed.
        if (!annotation.isAttached() || (!isRendered && !isScheduledForRemoval)) {
            // This annotation is removed, or not currently rendered. Make sure it's not rendered in overlay as well.
            removeAnnotations(Collections.singletonList(annotation), immediately);
            return !immediately;
        }

        // The coordinator can hand back a view that currently lives elsewhere, for example one
        // pulled out with extractAnnotationFromOverlay. Only a view parented to this overlay may
        // be refreshed or replaced here, which keeps at most one live view per annotation.
        AnnotationView annotationView = renderingCoordinator.findAnnotationView(annotation);
        //noinspection ObjectEquality
        if (annotationView != null && annotationView.asView().getParent() != this) {
            // The view is held outside of this overlay, so leave it alone.
            return false;
        }

        // No view exists yet, so create one unless the annotation is about to be removed.
        if (annotationView == null) {
            // A view created now would be removed again when the page finishes rendering, so
            // creating one would be wasted work.
            if (isScheduledForRemoval) {
                return false;
            }

            annotationView = renderingCoordinator.createAnnotationView(annotation);
            // Reporting true means the view could not be created, so the annotation can only
            // appear through the page render itself.
            if (annotationView == null) {
                return true;
            }

            addView(annotationView.asView());

            // The new child has no bounds until the page layout runs again; onLayout then calls
            // updateView, which gives the child its PDF-to-view matrix.
            pageLayout.requestLayout();
            if (!immediately) {
                // Hide annotation which is about to be rendered for the moment.
                // This annotation will show up as soon as AnnotationOverlayView#onPageRendered is called.
                annotationView.asView().setVisibility(INVISIBLE);
                annotationsToShowOnRendering.add(annotation);
                return true;
            } else {
                annotationView.asView().setVisibility(VISIBLE);
            }
        } else {
            annotationView.refreshBoundingBox();
            annotationView.refresh();
        }
        return false;
    }

    /**
     * Removes annotations.
     *
     * @param annotations The annotations to remove.
     * @param immediately If true successfully removed annotations' {@link AnnotationView}s will be recycled, otherwise they are added to
     *     the queue of annotation views to remove after rendering.
     */
    public void removeAnnotations(@NonNull final List<? extends Annotation> annotations, final boolean immediately) {
        if (immediately) {
            for (Annotation annotation : annotations) {
                final AnnotationView annotationView = findAnnotationView(annotation);
                if (annotationView != null) {
                    removeAndRecycleAnnotationView(annotationView);
                }
            }
        } else {
            // Removals that are not immediate wait for onPageRendered. A later addAnnotations call
            // for the same annotation cancels the wait.
            annotationsToRemoveOnRendering.addAll(annotations);
        }
    }

    /**
     * Make sure that an {@link AnnotationView} is displayed in this {@link AnnotationOverlayView}.
     *
     * <p>Before calling this method, a client should guarantee that:
     *
     * <ol>
     *   <li>no {@link Annotation} object is rendered more than once in the {@link AnnotationRenderingCoordinator}.
     *   <li>{@link AnnotationOverlayView} holds at most one view for an {@link Annotation}, and
     *   <li>either the parent, or {@link AnnotationOverlayView} holds an {@link AnnotationView} for an {@link Annotation} - which should be
     *       controlled by a client.
     * </ol>
     *
     * @param annotationView The annotation view to return to this overlay.
     * @return Whether the annotation view was returned to this {@link AnnotationOverlayView}.
     */
    public boolean returnAnnotationViewToOverlay(@NonNull final AnnotationView annotationView) {
        // Nothing is added if a view for this annotation is already present, which keeps the
        // one-view-per-annotation rule. Identity lookup also means a null annotation is always
        // added.
        if (findAnnotationView(annotationView.getAnnotation()) == null) {
            final View actualView = annotationView.asView();
            addView(actualView);
            return true;
        }
        return false;
    }

    /**
     * Make sure that only annotations in the provided list have views shown in this overlay view.
     *
     * @param annotations The annotations that should be shown in this view.
     */
    public void setAnnotations(List<Annotation> annotations, boolean immediately) {
        final List<Annotation> currentAnnotations = getAnnotations();
        // remove all annotations present in the annotations list, to avoid unnecessary operations
        currentAnnotations.removeAll(annotations);
        // queue the remaining overlay annotations for removal once the page is rendered
        removeAnnotations(currentAnnotations, false);
        addAnnotations(annotations, immediately);
    }

    public void updateView() {
        // The shared matrix is filled in place and reused for every child, so no allocation
        // happens on each layout.
        final Matrix pdfToViewMatrix = getPdfToViewTransformation(this.pdfToViewMatrix);
        for (int i = 0, childCount = getChildCount(); i < childCount; ++i) {
            final View child = getChildAt(i);
            if (child instanceof AnnotationView) {
                ((AnnotationView) child).onPageViewUpdated(pdfToViewMatrix, getZoomScale());
            }
        }
    }
}
