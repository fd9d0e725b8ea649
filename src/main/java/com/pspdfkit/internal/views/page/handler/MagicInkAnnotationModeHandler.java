/*
 * Lets the user draw ink that may then be replaced by a matching geometric shape annotation. When
 * an ink annotation is finalized, created or saved, the handler schedules shape detection on that
 * ink's points after a delay. A touch-down disposes any detection still pending. A result that is
 * confident enough and is neither CURVE nor NO_TEMPLATE becomes a shape annotation styled like the
 * ink, and the shape is swapped for the ink inside one compound edit. The single stored Disposable
 * is the shared state: it is disposed before each new detection is stored, so only the latest one
 * is kept.
 */
package com.pspdfkit.internal.views.page.handler;

import android.graphics.PointF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.annotations.ShapeAnnotation;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.annotations.AnnotationProviderImpl;
import com.pspdfkit.internal.annotations.shapedetector.ShapeDetectorResult;
import com.pspdfkit.internal.annotations.shapedetector.ShapeTemplateIdentifier;
import com.pspdfkit.internal.annotations.shapedetector.ShapeTransformer;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.internal.utilities.RxJavaUtils;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class MagicInkAnnotationModeHandler extends InkAnnotationModeHandler {
    private final String LOG_TAG = "PSPDF.MagicInkAnnotMHan";
    /**
     * Subscription of the most recent detection, or null when the ink had no usable points;
     * disposing it stops a pending detection from replacing ink once the user touches the page
     * again.
     */
    private Disposable lastInkShapeDetectionDisposable;
    private final float REPLACEMENT_THRESHOLD = 75.0f;
    private static final int SHAPE_DETECTION_DELAY_MS = 300;

    public MagicInkAnnotationModeHandler(AnnotationCreationSpecialModeHandler handler, AnnotationToolVariant variant) {
        super(handler, variant);
    }

    /**
     * Copies fill color, alpha, border width and border color from the ink so the replacement
     * shape looks like the drawn stroke; it runs before the shape is added to the page.
     */
    private void applyPropertiesToAnnotation(InkAnnotation inkAnnotation, ShapeAnnotation annotationTransform) {
        annotationTransform.setFillColor(inkAnnotation.getFillColor());
        annotationTransform.setAlpha(inkAnnotation.getAlpha());
        annotationTransform.setBorderWidth(inkAnnotation.getBorderWidth());
        annotationTransform.setBorderColor(inkAnnotation.getBorderColor());
    }

    private void cancelLastInkShapeDetection() {
        // The field takes whatever safelyDispose returns, so the old reference is dropped in the
        // same step.
        this.lastInkShapeDetectionDisposable = RxJavaUtils.safelyDispose(this.lastInkShapeDetectionDisposable);
    }

    /** Turns a confident detection result into a shape annotation, or completes empty. */
    private MaybeSource<ShapeAnnotation> mapToShapeAnnotation(InkAnnotation inkAnnotation, ShapeDetectorResult it) throws Throwable {
        // For example, a match at confidence 80 for any template other than CURVE or NO_TEMPLATE
        // goes on to the transform, while 74.9 completes empty and the ink stays as drawn.
        if (it.getMatchConfidence() < 75.0f || it.getTemplateIdentifier() == ShapeTemplateIdentifier.CURVE || it.getTemplateIdentifier() == ShapeTemplateIdentifier.NO_TEMPLATE) {
            return Maybe.empty();
        }
        ShapeAnnotation annotationTransform = ShapeTransformer.transformInkAnnotation(inkAnnotation, it.getTemplateIdentifier());
        // The transform may return null, or the configuration may not allow editing this shape; in
        // either case the Maybe completes empty and nothing is swapped.
        if (annotationTransform != null && Modules.getFeatures().canEditAnnotation(this.handler.getConfiguration(), annotationTransform)) {
            return Maybe.just(annotationTransform);
        }
        return Maybe.empty();
    }

    private void replaceInkWithShape(final InkAnnotation inkAnnotation, final ShapeAnnotation finalScaledShapeAnnotation) throws Throwable {
        applyPropertiesToAnnotation(inkAnnotation, finalScaledShapeAnnotation);
        final AnnotationProviderImpl annotationProvider = this.document.getAnnotationProvider();
        // Removing the ink and adding the shape run inside one compound edit, so they are grouped
        // as a single change.
        annotationProvider.createCompoundEditForAction(new Runnable() {
            @Override
            public void run() {
                MagicInkAnnotationModeHandler.this.swapAnnotations(annotationProvider, inkAnnotation, finalScaledShapeAnnotation);
            }
        });
    }

    private void swapAnnotations(AnnotationProviderImpl annotationProvider, InkAnnotation inkAnnotation, ShapeAnnotation finalScaledShapeAnnotation) {
        // The ink is removed before the shape is added, and the fragment is then told about the
        // new shape.
        annotationProvider.removeAnnotationFromPage(inkAnnotation);
        annotationProvider.addAnnotationToPage(finalScaledShapeAnnotation);
        this.handler.getFragment().notifyAnnotationHasChanged(finalScaledShapeAnnotation);
    }

    private void performLastInkShapeDetection() {
        cancelLastInkShapeDetection();
        // Reading the field once into a local keeps the null check and the detection call on the
        // same annotation.
        InkAnnotation inkAnnotation = this.lastInkAnnotation;
        if (inkAnnotation != null) {
            this.lastInkShapeDetectionDisposable = performShapeDetection(inkAnnotation);
        }
    }

    private Disposable performShapeDetection(final InkAnnotation inkAnnotation) {
        final List<List<PointF>> lines = inkAnnotation.getLines();
        // With no lines there is nothing to detect; returning null also clears the stored
        // Disposable.
        if (lines.isEmpty()) {
            return null;
        }
        // Only the first line is checked: a first stroke with fewer than two points, such as a
        // single tap, skips detection.
        if (lines.get(0).size() < 2) {
            return null;
        }
        Single<ShapeDetectorResult> createDetector = Single.fromCallable(new Callable<ShapeDetectorResult>() {
            @Override
            public ShapeDetectorResult call() throws Exception {
                return MagicInkAnnotationModeHandler.detectShapeInLines(lines);
            }
        });
        // delaySubscription waits for this 300 ms timer before it calls the callable, so
        // cancelling within that time stops the detection before it starts.
        Observable<Long> delay = Observable.timer(300L, TimeUnit.MILLISECONDS, Schedulers.computation());
        // Detection starts after a short delay and runs on an I/O thread.
        return createDetector.delaySubscription(delay)
                .subscribeOn(Modules.getThreading().getIoScheduler(5))
                .flatMapMaybe(new Function<ShapeDetectorResult, MaybeSource<ShapeAnnotation>>() {
                    @Override
                    public MaybeSource<ShapeAnnotation> apply(ShapeDetectorResult result) throws Throwable {
                        return MagicInkAnnotationModeHandler.this.mapToShapeAnnotation(inkAnnotation, result);
                    }
                })
                .subscribe(new Consumer<ShapeAnnotation>() {
                    @Override
                    public void accept(ShapeAnnotation shapeAnnotation) throws Throwable {
                        MagicInkAnnotationModeHandler.this.replaceInkWithShape(inkAnnotation, shapeAnnotation);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Detection or mapping errors are only logged; the ink annotation is left
                        // as it was.
                        MagicInkAnnotationModeHandler.logShapeDetectionError(MagicInkAnnotationModeHandler.this, throwable);
                    }
                });
    }

    /** Flattens all ink lines into a single point list and runs shape detection on it. */
    private static ShapeDetectorResult detectShapeInLines(List lines) throws Exception {
        // For example, lines [[a,b],[c]] become [a,b,c]; stroke boundaries are lost, so the
        // detector sees a single sequence of points.
        ArrayList<PointF> flatLines = new ArrayList<>();
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            flatLines.addAll((List) it.next());
        }
        return Modules.getShapeDetector().detectShape(flatLines);
    }

    private static void logShapeDetectionError(MagicInkAnnotationModeHandler handler, Throwable throwable) throws Throwable {
        PdfLog.e(handler.LOG_TAG, throwable, "Could not perform magic ink transformation");
    }

    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.MAGIC_INK;
    }

    @Override
    public PageModeHandlerType getPageModeHandlerType() {
        return PageModeHandlerType.MAGIC_INK_ANNOTATIONS;
    }

    @Override
    public void onAnnotationCreated(Annotation annotation) {
        super.onAnnotationCreated(annotation);
        // Detection runs on the last ink annotation after the superclass has handled the creation,
        // and it replaces any detection still pending.
        performLastInkShapeDetection();
    }

    @Override
    public void onInkAnnotationFinalized(final InkAnnotation annotation) {
        super.onInkAnnotationFinalized(annotation);
        // Any pending detection is disposed and the new Disposable is stored, so a later
        // touch-down cancels this detection.
        cancelLastInkShapeDetection();
        this.lastInkShapeDetectionDisposable = performShapeDetection(annotation);
    }

    @Override
    public void onTouchDown(float viewX, float viewY) {
        // Cancelling comes before the superclass handles the touch, so a detection left over from
        // the previous stroke cannot swap annotations while a new stroke begins.
        cancelLastInkShapeDetection();
        super.onTouchDown(viewX, viewY);
    }

    @Override
    public void saveAnnotations() {
        super.saveAnnotations();
        // Saving runs detection again on the last ink annotation, if there is one.
        performLastInkShapeDetection();
    }
}
