package com.pspdfkit.internal.views.page.subview;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.actions.ActionResolver;
import com.pspdfkit.annotations.actions.UriAction;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.instant.internal.core.InstantHelpers;
import com.pspdfkit.internal.annotations.AnnotationDrawable;
import com.pspdfkit.internal.annotations.drawing.LinkAnnotationDrawable;
import com.pspdfkit.internal.utilities.PresentationUtils;
import com.pspdfkit.internal.utilities.RxJavaUtils;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.internal.views.page.PageView;
import com.pspdfkit.internal.views.page.helpers.AnnotationHitDetector;
import com.pspdfkit.internal.views.utils.gestures.GestureReceiver;
import com.pspdfkit.internal.views.utils.gestures.SimpleGestureReceiver;
import com.pspdfkit.media.MediaUri;
import com.pspdfkit.utils.PdfLog;

import java.util.ArrayList;
import java.util.List;

import k10.b_2;

import l10.c_2;

/** Handles display and interaction with annotations. */
public final class AnnotationsSubview extends PageView.Subview implements AnnotationProvider.OnAnnotationUpdatedListener {

    private static final String LOG_TAG = "PSPDF.AnnotSubview";

    /**
     * The list of annotation drawables for the rendered page. Despite the fact that this list is being populated and
     * cleared from the main thread, it's guarded anyway, because it can be read from different places in the codebase.
     */
    @GuardedBy("annotationDrawables")
    final List<AnnotationDrawable> annotationDrawables = new ArrayList<>();

    /** The click listener used when an annotation is clicked. */
    private final OnAnnotationClickListener onAnnotationClickListener;

    /** The long press listener used when an annotation is long pressed. */
    private final OnAnnotationLongPressListener onAnnotationLongPressListener;

    /** The action resolver used to resolve actions for link annotations. */
    private final ActionResolver actionResolver;

    /** Are video annotations enabled? */
    private final boolean isVideoPlaybackEnabled;

    /**
     * Enum of annotation types, which should not be displayed in the {@link PageView}.
     */
    private final ArrayList<AnnotationType> excludedAnnotationTypes;

    /** Currently loading annotations. */
    private @Nullable c_2 annotationsDisposable;

    /** Annotations of the bound page, or null while they are being (re)loaded. */
    @Nullable
    private List<Annotation> annotations;

    /** The gesture receiver to process events related to annotations. */
    private final GestureReceiver gestureReceiver = new AnnotationSubviewGestureReceiver();

    // Used for reusing transformation matrices to prevent allocations.
    private final Matrix pageToViewMatrix = new Matrix();

    /**
     * Shared with the caller. Its touchable annotations are set elsewhere, not from the
     * annotations loaded here.
     */
    private final AnnotationHitDetector annotationHitDetector;

    public AnnotationsSubview(final @NonNull PageView pageView, final @NonNull ActionResolver actionResolver,
                              @NonNull final OnAnnotationClickListener onAnnotationClickListener,
                              @NonNull final OnAnnotationLongPressListener onAnnotationLongPressListener,
                              @NonNull final PdfConfiguration configuration,
                              @NonNull final AnnotationHitDetector annotationHitDetector) {
        super(pageView);

        this.actionResolver = actionResolver;
        this.onAnnotationClickListener = onAnnotationClickListener;
        this.onAnnotationLongPressListener = onAnnotationLongPressListener;
        this.isVideoPlaybackEnabled = configuration.isVideoPlaybackEnabled();
        // A copy of the configured excluded types, used by isRendered to filter and to gate
        // callbacks.
        this.excludedAnnotationTypes = new ArrayList<>(configuration.getExcludedAnnotationTypes());
        this.annotationHitDetector = annotationHitDetector;
    }

    @NonNull
    private AnnotationDrawable createAnnotationDrawable(final @NonNull Annotation annotation) {
        // Only link annotations get the drawable that resolves actions through actionResolver.
        if (annotation.getType() == AnnotationType.LINK) {
            LinkAnnotation linkAnnotation = (LinkAnnotation) annotation;
            return new LinkAnnotationDrawable(linkAnnotation, actionResolver);
        } else {
            return new AnnotationDrawable(annotation);
        }
    }

    private boolean isRendered(final @NonNull Annotation annotation) {
        return !excludedAnnotationTypes.contains(annotation.getType()) && PresentationUtils.isAnnotationRendered(annotation);
    }

    private void updateAnnotationDrawables(final @NonNull List<AnnotationDrawable> drawables) {
        PdfLog.d(LOG_TAG, "Link annotations retrieved.");

        // Replaces the list under its lock so that draw and touch lookups never see a half-filled
        // list.
        synchronized (annotationDrawables) {
            this.annotationDrawables.clear();
            this.annotationDrawables.addAll(drawables);
        }

        // Gives the new drawables their screen positions before invalidate() redraws, so they are
        // not drawn with stale positions.
        updateView();
        pageView.invalidate();
    }

    private void setAnnotations(final @NonNull List<Annotation> annotations) {
        this.annotations = annotations;
    }

    private boolean shouldLoadLinkAnnotation(final @NonNull Annotation annotation) {
        // Return false right away if the annotation shouldn't be rendered.
        if (!isRendered(annotation)) {
            return false;
        }
        // We only support link annotations.
        if (annotation.getType() != AnnotationType.LINK) {
            return false;
        }
        // Check whether the user has explicitly disabled video playback.
        if (!isVideoPlaybackEnabled) {
            // Only URI actions whose URI parses as a video are dropped. Other links still get
            // drawables when playback is off.
            if (((LinkAnnotation) annotation).getAction() instanceof UriAction) {
                if (((UriAction) ((LinkAnnotation) annotation).getAction()).getUri() != null) {
                    if (MediaUri.parse(((UriAction) ((LinkAnnotation) annotation).getAction()).getUri()).isVideoUri()) {
                        // Don't create any annotation views or overlay drawables when
                        // a user decides to disable video playback.
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static void logLoadError(@NonNull final Throwable t) {
        PdfLog.e(LOG_TAG, t, "Exception while retrieving link annotations.");
    }

    private void loadAnnotations() {
        // Copied to a local so a concurrent recycle cannot null it between the check and its use.
        final PageLayout.State state = this.state;
        if (state == null) {
            throw new IllegalStateException("Trying to load the annotations in AnnotationsSubview while the State is not initialized, meaning that the view was never bound to the page, or already recycled.");
        }
        // Clears the previous page's annotations. Until the new ones arrive, getTouchedAnnotation
        // returns null for every touch.
        annotations = null;

        // Keep the loaded annotations, then build drawables for the link annotations and apply them on the main thread.
        annotationsDisposable = RxJavaUtils.safelyDispose(annotationsDisposable);
        annotationsDisposable =
            state.getDocument()
                .getAnnotationProvider()
                .getAnnotationsAsync(state.getPageIndex())
                .c(this::setAnnotations, q10.a_2.c)
                .e(new InstantHelpers())
                .d(this::shouldLoadLinkAnnotation)
                .i(this::createAnnotationDrawable)
                .r()
                .l(b_2.a())
                .n(this::updateAnnotationDrawables, t -> logLoadError(t));
    }

    @Override
    public void bind(final @NonNull PageLayout.State state) {
        // bind sets state first, and loadAnnotations depends on that state being set.
        super.bind(state);

        loadAnnotations();
    }

    @Override
    public boolean draw(final @NonNull Canvas canvas) {
        boolean drewAnything = false;

        // Returns true as soon as at least one drawable exists, even if that drawable itself
        // paints nothing.
        synchronized (annotationDrawables) {
            for (final AnnotationDrawable annotationDrawable : annotationDrawables) {
                annotationDrawable.draw(pageView.getContext(), canvas);
                drewAnything = true;
            }
        }

        return drewAnything;
    }

    @NonNull
    public GestureReceiver getGestureReceiver() {
        return gestureReceiver;
    }

    @Override
    public void onAnnotationCreated(@NonNull final Annotation annotation) {
        // Ignore.
    }

    @Override
    public void onAnnotationRemoved(@NonNull final Annotation annotation) {
        // Ignore.
    }

    @Override
    public void onAnnotationUpdated(@NonNull final Annotation annotation) {
        // Reload if the page we're displaying is currently being changed.
        PageLayout.State state = this.state;
        // Only updates on the bound page trigger a full reload. Created, removed and reordered
        // annotations are ignored.
        if (state != null && state.getPageIndex() == annotation.getPageIndex()) {
            loadAnnotations();
        }
    }

    @Override
    public void onAnnotationZOrderChanged(final int pageIndex, @NonNull final List<Annotation> oldOrder,
                                          @NonNull final List<Annotation> newOrder) {
        // Ignore.
    }

    @Override
    public void recycle() {
        super.recycle();

        // Cancel current disposable if it hasn't already finished.
        annotationsDisposable = RxJavaUtils.safelyDispose(annotationsDisposable);
        // Release all annotation drawables.
        synchronized (annotationDrawables) {
            this.annotationDrawables.clear();
        }
    }

    @Override
    public void updateView() {
        synchronized (annotationDrawables) {
            // The matrix is filled while the lock is held. This field is shared with the gesture
            // code, which also runs on the view.
            pageView.getPdfToPageViewTransformation(pageToViewMatrix);
            for (final AnnotationDrawable drawable : annotationDrawables) {
                drawable.updateDisplay(pageToViewMatrix);
            }
        }
    }

    /** A callback interface to hook for tap events on an annotation. */
    public interface OnAnnotationClickListener {

        /**
         * Tap event was received for this annotation.
         *
         * @param view        The subview that tracks the received annotation.
         * @param annotation  The annotation that is being tapped.
         * @param event       Motion event that corresponds to this tap event.
         * @param pdfPosition The position of this event in the PDF coordinate space.
         * @param viewPosition The position of this event in the PageView coordinate space.
         *
         * @return {@code true} if the listener has consumed the event, {@code false} otherwise.
         */
        boolean onAnnotationClicked(@NonNull final AnnotationsSubview view, @NonNull final Annotation annotation,
                                    @NonNull final MotionEvent event, @NonNull final PointF pdfPosition,
                                    @NonNull final PointF viewPosition);
    }

    /** A callback interface to hook for long press events on an annotation. */
    public interface OnAnnotationLongPressListener {

        /**
         * Long press event was triggered for the given annotation.
         *
         * @param view        The subview that tracks the received annotation.
         * @param annotation  The annotation that received the long press.
         * @param event       Motion event that corresponds to this long press event.
         * @param pdfPosition The position of this event in the PDF coordinate space.
         * @param viewPosition The position of this event in the PageView coordinate space.
         *
         * @return {@code true} if the listener has consumed the event, {@code false} otherwise.
         */
        boolean onAnnotationLongPress(@NonNull final AnnotationsSubview view, @NonNull final Annotation annotation,
                                      @NonNull final MotionEvent event, @NonNull final PointF pdfPosition,
                                      @NonNull final PointF viewPosition);
    }

    /**
     * Internal annotation gesture receiver.
     */
    public class AnnotationSubviewGestureReceiver extends SimpleGestureReceiver {

        /** Size which we think of as smaller than a larger link. Values are in dp and height/width is compared separately. */
        private static final int SMALL_AREA_HEIGHT_DP = 64;
        /**
         * A highlight is delayed only when both the height and width of the link exceed these
         * sizes. For example, a 200x80 dp link is delayed and a 200x50 dp one is not.
         */
        private static final int SMALL_AREA_WIDTH_DP = 128;
        private static final long LARGER_AREA_HIGHLIGHT_DELAY_MS = 100;

        private @Nullable AnnotationDrawable touchedAnnotationDrawable;

        private AnnotationSubviewGestureReceiver() {}

        @Override
        public void onDown(@NonNull final MotionEvent event) {
            // Resets any drawable left pressed by an earlier gesture that ended without up or
            // cancel.
            if (touchedAnnotationDrawable != null) {
                touchedAnnotationDrawable.onTouchReset();
            }
            touchedAnnotationDrawable = getTouchedAnnotationDrawable(event);

            if (touchedAnnotationDrawable != null) {
                touchedAnnotationDrawable.onTouchDown();

                // The screen rectangle is refreshed first because the size check below reads it.
                pageView.getPdfToPageViewTransformation(pageToViewMatrix);
                touchedAnnotationDrawable.getPagePosition().updatePageRect(pageToViewMatrix);

                // Post invalidate after a small delay if the annotation rect is larger than the small area.
                final boolean largeAnnotation = touchedAnnotationDrawable.getPagePosition().getScreenRect().height() > ViewUtils.dpToPx(pageView.getContext(), SMALL_AREA_HEIGHT_DP)
                        && touchedAnnotationDrawable.getPagePosition().getScreenRect().width() > ViewUtils.dpToPx(pageView.getContext(), SMALL_AREA_WIDTH_DP);
                // Large areas wait 100 ms before redrawing, so a quick scroll does not flash a big
                // highlight. Small links redraw at once.
                pageView.postInvalidateDelayed(largeAnnotation ? LARGER_AREA_HIGHLIGHT_DELAY_MS : 0);
            }
        }

        @Override
        public void onCancel(@Nullable final MotionEvent event) {
            if (touchedAnnotationDrawable != null) {
                touchedAnnotationDrawable.onTouchReset();
                touchedAnnotationDrawable = null;

                pageView.postInvalidate();
            }
        }

        @Override
        public void onUp(@NonNull final MotionEvent event) {
            if (touchedAnnotationDrawable != null) {
                touchedAnnotationDrawable.onTouchUp();
                touchedAnnotationDrawable = null;

                pageView.postInvalidate();
            }
        }

        @Override
        public boolean onLongPress(@NonNull final MotionEvent event) {
            AnnotationDrawable currentDrawable = getTouchedAnnotationDrawable(event);
            // The link drawable under the finger takes priority over the hit detector's top-most
            // annotation.
            Annotation annotation = currentDrawable != null ? currentDrawable.getAnnotation() : getTouchedAnnotation(event);

            if (annotation != null) {
                // Calculate pdfPosition.
                PointF devicePosition = new PointF(event.getX(), event.getY());
                // A separate copy is converted to PDF space, so the untouched device position is
                // passed to the listener as well.
                PointF pdfPosition = new PointF(devicePosition.x, devicePosition.y);
                pageView.getPdfToPageViewTransformation(pageToViewMatrix);
                TransformationUtils.convertViewPointToPdfPoint(pdfPosition, pageToViewMatrix);

                // Only invoke the callback if annotation is rendered.
                if (!isRendered(annotation)) {
                    return false;
                } else {
                    return onAnnotationLongPressListener.onAnnotationLongPress(
                            AnnotationsSubview.this, annotation, event, pdfPosition, devicePosition);
                }
            }
            return false;
        }

        @Override
        public boolean isInterestedInTap(@NonNull final MotionEvent event) {
            // Only asks the hit detector. A link drawable alone does not claim the tap.
            return getTouchedAnnotation(event) != null;
        }

        @Override
        public boolean isInterestedInLongPress(@NonNull final MotionEvent event) {
            // Only a link drawable pressed in onDown makes this receiver take the long press.
            // Other annotations reach onLongPress only through another receiver.
            return touchedAnnotationDrawable != null;
        }

        @Override
        public boolean onTap(@NonNull final MotionEvent event) {
            Annotation touchedAnnotation = getTouchedAnnotation(event);
            AnnotationDrawable touchedDrawable = getTouchedAnnotationDrawable(event);
            Annotation currentAnnotation = touchedDrawable != null ? touchedDrawable.getAnnotation() : touchedAnnotation;

            if (currentAnnotation != null) {
                boolean processed = false;
                // Calculate pdfPosition.
                PointF devicePosition = new PointF(event.getX(), event.getY());
                PointF pdfPosition = new PointF(devicePosition.x, devicePosition.y);
                pageView.getPdfToPageViewTransformation(pageToViewMatrix);
                TransformationUtils.convertViewPointToPdfPoint(pdfPosition, pageToViewMatrix);

                // If the a hit on a bigger annotation belongs to a different type that the touched smaller one we allow
                // the smaller one to handle the click.
                if (touchedAnnotation != null && currentAnnotation.getType() != touchedAnnotation.getType()
                        && isRendered(touchedAnnotation)) {
                    onAnnotationClickListener.onAnnotationClicked(AnnotationsSubview.this,
                            touchedAnnotation, event, pdfPosition, devicePosition);
                    // Always returns false, even when a listener handled the tap.
                    return false;
                }
                if (isRendered(currentAnnotation)) { // Only invoke the callback if annotation is rendered.
                    processed = onAnnotationClickListener.onAnnotationClicked(AnnotationsSubview.this,
                            currentAnnotation, event, pdfPosition, devicePosition);
                }
                // Emulate a tap on the link annotation if the touched annotation has not handled the event.
                if (!processed && touchedDrawable != null) {
                    touchedDrawable.onTap();
                }
            }
            return false;
        }

        @Nullable
        private Annotation getTouchedAnnotation(@NonNull final MotionEvent event) {
            Annotation annotation = null;
            // Null while a load is in progress, which blocks hit detection during reloads.
            if (annotations != null) {
                pageView.getPdfToPageViewTransformation(pageToViewMatrix);
                annotation = annotationHitDetector.getTouchedAnnotation(event, pageToViewMatrix);
            }
            return annotation;
        }

        /**
         * Get the first annotation drawable whose touchable area contains the event position.
         *
         * @param event The event describing where the user initiated a potential annotation hit.
         * @return The first touched {@link AnnotationDrawable} if found, {@code null} otherwise.
         */
        @Nullable
        private AnnotationDrawable getTouchedAnnotationDrawable(final @NonNull MotionEvent event) {
            synchronized (annotationDrawables) {
                for (final AnnotationDrawable annotationDrawable : annotationDrawables) {
                    final RectF screenRect = annotationDrawable.getPagePosition().getScreenRect();
                    // Grows small screen rectangles to a minimum touchable size. Coordinates are
                    // truncated to ints, and the first match in list order wins.
                    if (ViewUtils.ensureTouchableRect(pageView.getContext(), screenRect)
                            .contains((int) event.getX(), (int) event.getY())) {
                        return annotationDrawable;
                    }
                }

                return null;
            }
        }
    }
}
