/*
 * Finds an existing markup annotation that new PDF rectangles can join, and merges rectangles into
 * an annotation's rect list. getOverlappingMarkupAnnotation loads the page's annotations and keeps
 * those whose type, color and alpha match the request and whose bounding box intersects one of the
 * given rectangles. It blocks the calling thread until the result arrives. When nothing matches,
 * it returns the shared defaultBaseAnnotation, whose name is set to BASE_RECT_DEFAULT_NAME on each
 * call. mergeRectsIntoAnnotation then combines the chosen annotation's rects with the new ones.
 */
package com.pspdfkit.internal.annotations.markup;

import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.BaseRectsAnnotation;
import com.pspdfkit.annotations.UnderlineAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.ResultFunction;
import com.pspdfkit.internal.utilities.RectUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import q10.a_2;

import s10.e_2;

public final class MarkupAnnotationUtils {

    /**
     * Name written onto defaultBaseAnnotation on each lookup, so a returned annotation with this
     * name is the placeholder and not one taken from the page.
     */
    public static final String BASE_RECT_DEFAULT_NAME = "com.pspdfkit.internal.annotations.markup.default-rect-name";

    /**
     * Types accepted by getOverlappingMarkupAnnotation; any other type makes it throw
     * IllegalArgumentException before the page's annotations are requested.
     */
    private static final EnumSet<AnnotationType> markupTypes = EnumSet.of(AnnotationType.REDACT,
        AnnotationType.HIGHLIGHT,
        AnnotationType.SQUIGGLY,
        AnnotationType.STRIKEOUT,
        AnnotationType.UNDERLINE);

    /**
     * One static placeholder on page 0 with no rects, returned whenever no overlapping annotation
     * is found, so every such caller receives the same instance.
     */
    public static final BaseRectsAnnotation defaultBaseAnnotation = new UnderlineAnnotation(0, Collections.emptyList());

    /**
     * Returns an existing annotation on the page that overlaps with the provided rectangles, or the default base
     * annotation (named {@link #BASE_RECT_DEFAULT_NAME}) if there is no overlapping annotation.
     */
    public static BaseRectsAnnotation getOverlappingMarkupAnnotation(@NonNull final PdfDocument document, int pageIndex,
                                                                     @NonNull final AnnotationType annotationType, @ColorInt int color, float alpha,
                                                                     @NonNull final List<RectF> pdfRects) {

        if (!markupTypes.contains(annotationType)) {
            throw new IllegalArgumentException(String.format("The passed annotation type (%s) is not a markup annotation (%s)",
                annotationType, markupTypes));
        }

        // Set again on every call, so the placeholder carries the marker name even if a caller
        // renamed it since the last lookup.
        defaultBaseAnnotation.setName(BASE_RECT_DEFAULT_NAME);
        Observable<BaseRectsAnnotation> overlappingAnnotations = document.getAnnotationProvider().getAnnotationsAsync(pageIndex).e(new ResultFunction(1))
            .d(annotation -> {
                // Filter by annotation type.
                if (annotation.getType() != annotationType) {
                    return false;
                }
                // Filter by color and alpha.
                BaseRectsAnnotation baseRectsAnnotation = (BaseRectsAnnotation) annotation;
                if (baseRectsAnnotation.getColor() != color) {
                    return false;
                }
                // Alpha is compared with exact float equality, so 0.5f and 0.50001f count as
                // different annotations.
                if (baseRectsAnnotation.getAlpha() != alpha) {
                    return false;
                }
                // See if the annotation bounding box intersects with any of the provided rectangles.
                RectF annotationBoundingBox = baseRectsAnnotation.getBoundingBox();
                // sort() swaps coordinates so that left <= right and top <= bottom. A PDF rect
                // with top 700 and bottom 650 would otherwise never satisfy the top < bottom test
                // that RectF.intersects relies on.
                annotationBoundingBox.sort();
                RectF auxRect = new RectF(); // Reduce allocations.
                for (RectF pdfRect : pdfRects) {
                    // The caller's rect is copied into auxRect before sorting, so the passed list
                    // is left unchanged.
                    auxRect.set(pdfRect);
                    auxRect.sort();
                    // intersects uses strict comparisons, so two rects that only share an edge,
                    // such as both at x = 100, do not count as overlapping.
                    if (RectF.intersects(auxRect, annotationBoundingBox)) {
                        return true;
                    }
                }
                return false;
            }).i(new a_2.c_2<>(BaseRectsAnnotation.class));

        // Wait for the result, rethrowing any error.
        e_2<BaseRectsAnnotation> observer = new e_2<>();
        overlappingAnnotations.a(observer);
        // The await is skipped when the count is already zero. On interruption the observer is
        // disposed before the exception is thrown.
        if (observer.getCount() != 0L) {
            try {
                observer.await();
            } catch (InterruptedException e) {
                observer.dispose();
                throw d20.e_2.f(e);
            }
        }
        Throwable error = observer.c;
        if (error != null) {
            throw d20.e_2.f(error);
        }
        Object overlappingAnnotation = observer.b;
        // A null result means no annotation passed the checks, so the shared placeholder is
        // returned instead.
        return overlappingAnnotation != null ? (BaseRectsAnnotation) overlappingAnnotation : defaultBaseAnnotation;
    }

    /**
     * Replaces the annotation's rects with its existing rects followed by pdfRects, after
     * RectUtils.removeContainedPdfRects prunes the combined list. Returns without any change when
     * the annotation reports null rects.
     */
    public static void mergeRectsIntoAnnotation(@NonNull BaseRectsAnnotation annotation, @NonNull List<RectF> pdfRects) {
        List<RectF> annotationRects = annotation.getRects();
        if (annotationRects == null) {
            return;
        }

        // Work on copies of both lists.
        List<RectF> rects = RectUtils.copyList(annotationRects);
        rects.addAll(RectUtils.copyList(pdfRects));
        RectUtils.removeContainedPdfRects(rects);

        annotation.setRects(rects);
    }

}
