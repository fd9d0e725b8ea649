package com.pspdfkit.internal.views.page.helpers;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.core.NativeConvertersKt;
import com.pspdfkit.internal.jni.NativeAnnotationHitDetectionOptions;
import com.pspdfkit.internal.jni.NativeAnnotationType;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.utilities.PresentationUtils;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.utilities.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import v.r_2;

/**
 * Implements a hit detection for annotations.
 * <p>
 * Touch points should be transferred from device display space into PDF space before hit detection is performed.
 */
public class AnnotationHitDetector {

    /**
     * Passed as the type filter in every native hit-detection request. It is never filled here, so
     * the request names no types.
     */
    private static final ArrayList<NativeAnnotationType> ALL_ANNOTATION_TYPES = new ArrayList<>();

    /**
     * This annotation hit detector is only aware of those annotations which are registered as such.
     */
    @NonNull
    private List<? extends Annotation> touchableAnnotations = Collections.emptyList();

    /** A sparse Array that holds the touchable annotations per nativeId. It will be used to avoid searches on the annotation list per identifier. */
    @NonNull
    private final r_2<Annotation> touchableAnnotationsSparseArray = new r_2<>();

    /**
     * The minimum touch size allowed in the page view.
     *
     * The value is given in device coordinates.
     */
    private final int minEditableTouchSize;

    /**
     * Enum of annotation types, which should not be displayed in the {@link PageView}.
     */
    @NonNull
    private final EnumSet<AnnotationType> excludedAnnotationTypes;

    /**
     * The document whose native equivalent is used for
     * hit detection.
     */
    @Nullable
    private final InternalPdfDocument document;

    // A point in PDF coordinate space, used to cache hit detection results.
    @NonNull
    private final PointF cachedTouchPoint = new PointF();

    // The cache holds the last hit detection result.
    @NonNull
    private final List<Annotation> cachedTouchResult = new ArrayList<>();

    // A point for reuse in hit detection.
    @NonNull
    private final PointF reusePoint = new PointF();

    // A rectangle for reuse in hit detection.
    @NonNull
    private final RectF reuseHitRect = new RectF();

    /**
     * Sets the annotations this detector is aware of and registers them by their native identifier.
     * <p>
     * This busts the cache.
     */
    public void setTouchableAnnotations(@NonNull final List<? extends Annotation> touchableAnnotations) {
        // The list is stored by reference, so later changes made by the caller to that list are
        // seen by every lookup. The sparse array, however, is only filled here.
        this.touchableAnnotations = touchableAnnotations;

        // Entries from earlier calls are not removed from the sparse array, so it can still map
        // identifiers of annotations that are no longer touchable. Annotations without a native
        // counterpart are skipped and can never come back from native hit detection.
        for (Annotation annotation : touchableAnnotations) {
            if (annotation.getInternal().getNativeAnnotation() != null) {
                touchableAnnotationsSparseArray.g(annotation, annotation.getInternal().getNativeAnnotation().getIdentifier());
            }
        }

        // Bust the cache. The cache only holds one item, the last result.
        synchronized (this) {
            // Resetting to (0, 0) does not fully clear the cache. A later touch at exactly (0, 0)
            // in PDF space matches it and returns the cleared, empty result without a search.
            cachedTouchPoint.set(0, 0);
            cachedTouchResult.clear();
        }
    }

    /**
     * Reads the minimum touch size in device pixels from resources. The actual work is done by the
     * other constructor.
     */
    public AnnotationHitDetector(@NonNull Context context, @Nullable InternalPdfDocument document,
                                 @Nullable EnumSet<AnnotationType> excludedAnnotationTypes) {
        this(document, context.getResources().getDimensionPixelSize(R.dimen.pspdf__min_editable_annotation_touch_size),
                excludedAnnotationTypes);
    }

    /**
     * A null excluded set means no types are excluded. A non-null set is copied, so the caller's
     * later changes to it do not affect this detector.
     */
    public AnnotationHitDetector(@Nullable InternalPdfDocument document, int minEditableTouchSize,
                                 @Nullable EnumSet<AnnotationType> excludedAnnotationTypes) {
        this.document = document;
        this.minEditableTouchSize = minEditableTouchSize;
        // EnumSet.copyOf on an EnumSet works even when that set is empty, unlike copyOf on a plain
        // collection.
        this.excludedAnnotationTypes = excludedAnnotationTypes == null ? EnumSet.noneOf(AnnotationType.class) : EnumSet.copyOf(excludedAnnotationTypes);
    }

    @NonNull
    private List<Annotation> createResult(@NonNull List<Annotation> touchedAnnotations, boolean returnFullResults) {
        // Full results get a fresh copy, so callers never hold the cached list while it is later
        // cleared and refilled.
        if (returnFullResults) {
            return new ArrayList<>(touchedAnnotations);
        } else {
            // Partial results return an immutable list with at most one element, the first entry.
            // That entry is the top-most hit in the order returned by the native detector.
            return touchedAnnotations.size() == 0 ? Collections.<Annotation>emptyList()
                    : Collections.singletonList(touchedAnnotations.get(0));
        }
    }

    @NonNull
    private List<Annotation> getTouchedAnnotationsFromPdfRect(@NonNull final RectF pdfRect, final float touchRectSize) {
        List<Annotation> usableAnnotations = getUsableAnnotations();
        // Returns early so no native call is made when nothing is usable. This also matters
        // because the native call below dereferences the document.
        if (usableAnnotations.isEmpty()) {
            return Collections.emptyList();
        }
        // Requires a non-null document. Every public caller checks touchTargetsAvailable() first.
        // Native results are mapped back to Java annotations through the sparse array filled in
        // setTouchableAnnotations.
        return NativeConvertersKt.nativeAnnotationPagerToAnnotationList(
                document.getPdfObjectsHitDetector().filterAndSortAnnotationsAtPdfRect(
                        NativeConvertersKt.annotationListToNativeAnnotationPager(usableAnnotations), pdfRect,
                        new NativeAnnotationHitDetectionOptions(ALL_ANNOTATION_TYPES, touchRectSize, true)),
                touchableAnnotationsSparseArray);
    }

    /**
     * Converts the minimum touch size from device pixels into PDF units using the current zoom. At
     * higher zoom the same pixel size covers fewer PDF units.
     */
    private float getTransformedTouchSize(@NonNull final Matrix pdfToPageViewTransformation) {
        return TransformationUtils.convertViewSizeToPdfSize(minEditableTouchSize, pdfToPageViewTransformation);
    }

    @NonNull
    private List<Annotation> getUsableAnnotations() {
        // Rebuilt on every call, so changes in visibility or attachment are seen without calling
        // setTouchableAnnotations again.
        List<Annotation> usableAnnotations = new ArrayList<>(touchableAnnotations.size());
        for (Annotation annotation : touchableAnnotations) {
            if (isRendered(annotation) && annotation.isAttached()) {
                usableAnnotations.add(annotation);
            }
        }
        return usableAnnotations;
    }

    /**
     * Public queries go through this guard, so an empty list or a null document gives an empty
     * result instead of a native call.
     */
    private boolean touchTargetsAvailable() {
        return !touchableAnnotations.isEmpty() && document != null;
    }

    /**
     * Returns all usable annotations that are in the same group as the given annotation, including that annotation.
     * Returns {@code null} if the annotation has no group or is the only member of its group.
     */
    @Nullable
    public List<Annotation> getAllMembersOfGroup(@Nullable final Annotation annotation) {
        // A null annotation gets the same null result as an annotation with no group.
        if (annotation == null) {
            return null;
        }
        return getAllMembersOfGroup(annotation.getGroup());
    }

    /**
     * Returns the single top-most annotations for a given event.
     *
     * @param event The event describing where a user initiated a potential annotation hit.
     * @param matrix      The transformation from PDF space to the current display space in pixels.
     * @return Single topmost annotation that was hit.
     */
    @Nullable
    public Annotation getTouchedAnnotation(final MotionEvent event, final Matrix matrix) {
        // Passes false so only the top-most hit is kept. firstOrNull turns an empty result into
        // null.
        List<Annotation> annots = getTouchedAnnotations(event.getX(), event.getY(), matrix, false);
        return Utilities.firstOrNull(annots);
    }

    /**
     * Returns all annotations that were hit by the given event.
     *
     * @param event  The event describing where a user initiated a potential annotation hit.
     * @param matrix The transformation from PDF space to the current display space in pixels.
     */
    @NonNull
    public List<Annotation> getTouchedAnnotations(final MotionEvent event, final Matrix matrix) {
        // Passes true so every hit annotation is returned, in native hit order.
        return getTouchedAnnotations(event.getX(), event.getY(), matrix, true);
    }

    /**
     * Returns the annotations that are at the touch point provided by converting the given touch point to PDF space and testing
     * for annotation intersection.
     *
     * @param viewX            X coordinate of the touched point on screen.
     * @param viewY            Y coordinate of the touched point on screen.
     * @param matrix           Matrix to transfer screen coordinates in to document coordinates.
     * @param returnFullResult Whether all hit annotations are returned, or only the first one.
     */
    @NonNull
    public List<Annotation> getTouchedAnnotations(final float viewX, final float viewY, final Matrix matrix, boolean returnFullResult) {

        if (!touchTargetsAvailable()) {
            return Collections.emptyList();
        }

        // The reused point and rectangle are instance fields that are written outside the lock.
        // Concurrent callers can overwrite each other's input.
        reusePoint.set(viewX, viewY);
        TransformationUtils.convertViewPointToPdfPoint(reusePoint, matrix);
        // A 1x1 PDF-unit rectangle at the converted touch point. The touch tolerance is applied
        // separately through minTouchSizePts.
        reuseHitRect.set(reusePoint.x, reusePoint.y, reusePoint.x + 1, reusePoint.y + 1);

        // Check cache first. We check the last result.
        // Worst case scenario we do a full search.
        // Most likely case is that we can grab the item from the cache.
        synchronized (this) {
            // The cache is keyed by the PDF point only. A different matrix, for example after
            // zooming, that maps to the same PDF point reuses the old result even though the touch
            // tolerance differs.
            if (cachedTouchPoint.equals(reusePoint)) {
                return createResult(cachedTouchResult, returnFullResult);
            }
        }

        // The native search runs outside the lock, so concurrent misses can each search. The last
        // one to finish overwrites the cache.
        final float minTouchSizePts = getTransformedTouchSize(matrix);
        List<Annotation> touchableAnnotationsAtPdfRect = getTouchedAnnotationsFromPdfRect(reuseHitRect, minTouchSizePts);

        synchronized (this) {
            cachedTouchPoint.set(reusePoint);
            cachedTouchResult.clear();
            cachedTouchResult.addAll(touchableAnnotationsAtPdfRect);
            return createResult(cachedTouchResult, returnFullResult);
        }
    }

    /**
     * Returns a list of annotations in the given rectangle, using the minimum touch size.
     *
     * @param pdfRectangle Rectangle used for hit detection.
     * @param matrix       Matrix to transfer screen sizes in to document sizes.
     */
    @NonNull
    public List<Annotation> getTouchedAnnotations(@NonNull RectF pdfRectangle, final Matrix matrix) {

        if (!touchTargetsAvailable()) {
            return Collections.emptyList();
        }

        // Unlike the point query, this neither reads nor updates the cache.
        return getTouchedAnnotationsFromPdfRect(pdfRectangle, getTransformedTouchSize(matrix));
    }

    /**
     * Returns a list of annotations in the given rectangle.
     *
     * @param pdfRectangle Rectangle used for hit detection.
     */
    @NonNull
    public List<Annotation> getTouchedAnnotationsForRectangle(@NonNull RectF pdfRectangle) {

        if (!touchTargetsAvailable()) {
            return Collections.emptyList();
        }

        // A touch size of 0 means exact rectangle intersection with no minimum touch tolerance.
        return getTouchedAnnotationsFromPdfRect(pdfRectangle, 0f);
    }

    /**
     * Returns all usable annotations that are in the given group, or {@code null} if the group is {@code null}
     * or has only one member.
     */
    @Nullable
    public List<Annotation> getAllMembersOfGroup(@Nullable final String groupIdentifier) {
        if (groupIdentifier == null) {
            return null;
        }

        // Iterate over all annotations to find groups. This is a slow operation, but should be fast in practice as we usually
        // have a very small number of touchable annotations.
        List<Annotation> usableAnnotations = getUsableAnnotations();
        // The caller of the other overload is included here, as long as it is still usable.
        List<Annotation> memberAnnotations = new ArrayList<>(usableAnnotations.size());
        for (Annotation member : usableAnnotations) {
            if (groupIdentifier.equals(member.getGroup())) {
                memberAnnotations.add(member);
            }
        }
        // Returns null for a single member, so a lone annotation with a group id is treated as
        // ungrouped. Zero members returns an empty list, not null.
        return memberAnnotations.size() == 1 ? null : memberAnnotations;
    }

    /**
     * Returns true if the given annotation is visible, false otherwise.
     */
    public boolean isRendered(@NonNull Annotation annotation) {
        // The same rule is used by AnnotationsSubview. Both must agree, or a hit could be found
        // for an annotation that is never drawn.
        return !excludedAnnotationTypes.contains(annotation.getType()) && PresentationUtils.isAnnotationRendered(annotation);
    }
}
