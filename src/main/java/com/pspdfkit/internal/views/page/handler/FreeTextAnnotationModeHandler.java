/*
 * Creates a plain or callout free text annotation where the user taps a page during annotation
 * creation mode. Touches go to a TouchGestureDetector whose inner listener rejects drags, finishes
 * the editor of every active free text handler, then calls startFreeTextEditor to size, style,
 * place and add the new annotation. The annotation being edited lives in editedAnnotation; while
 * it is set, touches reach the page editor first, controller setting changes are copied onto it,
 * and deselection or leaving the page clears it. pageLayout and document are only set in
 * onEnterMode, and startFreeTextEditor does nothing while document is null.
 */
package com.pspdfkit.internal.views.page.handler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.FreeTextAnnotation;
import com.pspdfkit.annotations.configuration.FreeTextAnnotationConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.internal.utilities.DrawingUtils;
import com.pspdfkit.internal.utilities.FreeTextAnnotationExtensions;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.internal.views.page.SpecialModeView;
import com.pspdfkit.listeners.SimpleDocumentListener;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import com.pspdfkit.utils.FreeTextAnnotationUtils;
import com.pspdfkit.utils.Size;

import gestures.TouchGestureDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * Page mode handler that adds a new {@link FreeTextAnnotation} or a {@link FreeTextAnnotation} with {@link FreeTextAnnotation.FreeTextAnnotationIntent#FREE_TEXT_CALLOUT} on tap.
 */
public class FreeTextAnnotationModeHandler implements AnnotationPageModeHandler, AnnotationManager.OnAnnotationCreationModeSettingsChangeListener,
  AnnotationManager.OnAnnotationDeselectedListener {

    /**
     * Default side length of a new annotation in dp; startFreeTextEditor scales it by zoom,
     * converts it to PDF units and keeps it only if larger than the size needed to fit the text.
     */
    private static final int DEFAULT_ANNOTATION_SIZE_DP = 80;

    @NonNull private final Context context;
    @NonNull private final TouchGestureDetector gestureDetector;
    @NonNull private final AnnotationTool annotationTool;
    @NonNull private final AnnotationToolVariant toolVariant;
    @NonNull private final AnnotationCreationSpecialModeHandler handler;

    @Nullable private PageLayout pageLayout;
    @Nullable private PdfDocument document;
    @Nullable private SimpleDocumentListener documentListener;
    /**
     * Raw screen coordinates of the last down event, compared against the tap in
     * onSingleTapConfirmed to tell a tap from a drag.
     */
    @Nullable private Point lastDownEvent;
    /**
     * Annotation created by the last tap and still being edited, or null; it is only set after
     * onEnterMode, so pageLayout is non-null whenever it is.
     */
    @Nullable private FreeTextAnnotation editedAnnotation = null;

    /**
     * Creates an instance for the provided free text annotation type.
     *
     * @param freeTextAnnotationType The type of the free text annotation the mode handler should create.
     */
    public FreeTextAnnotationModeHandler(@NonNull AnnotationCreationSpecialModeHandler handler, @NonNull AnnotationTool freeTextAnnotationType, @NonNull AnnotationToolVariant variant) {
        this.handler = handler;
        this.toolVariant = variant;
        this.context = handler.getContext();
        this.annotationTool = freeTextAnnotationType;
        this.gestureDetector = new TouchGestureDetector(handler.getContext(), new FreeTextAnnotationGestureListener(), null);
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return annotationTool;
    }

    @NonNull
    @Override
    public AnnotationToolVariant getAnnotationToolVariant() {
        return toolVariant;
    }

    @NonNull
    @Override
    public PageModeHandlerType getPageModeHandlerType() {
        return annotationTool == AnnotationTool.FREETEXT_CALLOUT ? PageModeHandlerType.FREETEXT_CALLOUT_ANNOTATIONS : PageModeHandlerType.FREETEXT_ANNOTATIONS;
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(@NonNull AnnotationCreationController controller) {
        // Only the annotation still being edited picks up new color, text size, fill and alpha,
        // and its views are refreshed so the change shows at once.
        if (editedAnnotation != null) {
            editedAnnotation.setColor(controller.getColor());
            editedAnnotation.setTextSize(controller.getTextSize());
            editedAnnotation.setFillColor(controller.getFillColor());
            editedAnnotation.setAlpha(controller.getAlpha());
            pageLayout.getPageEditor().refreshSelectedAnnotationViews();
        }
    }

    @Override
    public void onAnnotationDeselected(@NonNull com.pspdfkit.annotations.Annotation annotation, boolean continueSelection) {
        // Compared by reference, so deselecting any other annotation leaves the current one in
        // edit.
        if (annotation == editedAnnotation) {
            editedAnnotation = null;
        }
    }

    @Override
    public boolean onChangeMode() {
        removeListeners();
        return false;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // No-op.
    }

    @Override
    public void onEnterMode(@NonNull SpecialModeView view) {
        pageLayout = view.getParentView();
        document = pageLayout.getState().getDocument();
        handler.getAnnotationEventDispatcher().addOnAnnotationCreationModeSettingsChangeListener(this);
        handler.getAnnotationEventDispatcher().addOnAnnotationDeselectedListener(this);
        handler.onEnterAnnotationCreationMode(this);
        // When the document moves to another page and this page's layout has no visible part on
        // screen, the editor is finished without clearing the selection.
        documentListener = new SimpleDocumentListener() {
            @Override
            public void onPageChanged(@NonNull PdfDocument document, int pageIndex) {
                if (pageIndex != pageLayout.getState().getPageIndex() && !pageLayout.getLocalVisibleRect(new Rect())) {
                    finishFreeTextEditor(false);
                }
            }
        };
        handler.getFragment().addDocumentListener(documentListener);
    }

    @Override
    public boolean onExitMode() {
        // Reuses onChangeMode to drop the listeners before reporting the end of creation mode.
        onChangeMode();
        handler.onExitAnnotationCreationMode(this);
        return false;
    }

    @Override
    public void onPageViewUpdated(@NonNull Matrix pageMatrix) {
        // No-op.
    }

    @Override
    public boolean onRecycleMode() {
        removeListeners();
        handler.onRecycleAnnotationCreationMode(this);
        return false;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // A cancelled gesture drops the stored down point so it cannot be confirmed as a tap.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            lastDownEvent = null;
        }

        // While an annotation is being edited the page editor gets the event first; only if it
        // does not consume it does the gesture detector see it and possibly start another
        // annotation.
        return (editedAnnotation != null && pageLayout.getPageEditor().dispatchTouchEvent(event)) || gestureDetector.onTouchEvent(event);
    }

    /**
     * Cleans up all listeners.
     */
    private void removeListeners() {
        handler.getAnnotationEventDispatcher().removeOnAnnotationCreationModeSettingsChangeListener(this);
        handler.getAnnotationEventDispatcher().removeOnAnnotationDeselectedListener(this);

        // Null if onEnterMode never ran, so there is nothing to remove from the fragment.
        if (documentListener != null) {
            handler.getFragment().removeDocumentListener(documentListener);
        }
    }

    private void startFreeTextEditor(float xInView, float yInView) {
        if (document == null) {
            return;
        }
        final Matrix pageToViewTransformation = pageLayout.getPdfToViewTransformation(null);

        float minEditorSizeInPoints = FreeTextAnnotationExtensions.getMinimalFreeTextSize(handler.getThickness(), handler.getTextSize());
        // dpToPx yields view pixels; multiplying by zoom and mapping through the page-to-view
        // matrix gives PDF units, e.g. 80 dp at density 2 is 160 px, 240 px at zoom 1.5 before
        // conversion.
        float defaultSizeInPoints = ViewUtils.dpToPx(pageLayout.getContext(), DEFAULT_ANNOTATION_SIZE_DP);
        float defaultSizeWithZoomInPoints = TransformationUtils.convertViewSizeToPdfSize(pageLayout.getState().getZoom() * defaultSizeInPoints, pageToViewTransformation);

        // Use the zoomed default size or the size that would be needed for the annotation to fit the letters.
        float annotationSize = Math.max(minEditorSizeInPoints, defaultSizeWithZoomInPoints);

        PointF annotationPdfPosition = new PointF(xInView, yInView);
        // The tap point is converted in place from view to PDF coordinates.
        TransformationUtils.convertViewPointToPdfPoint(annotationPdfPosition, pageToViewTransformation);
        // PDF y grows upward, so the box runs right and down from the tap: a tap at (100, 500)
        // with size 80 gives left 100, top 500, right 180, bottom 420.
        RectF boundingBox = new RectF(annotationPdfPosition.x, annotationPdfPosition.y, annotationPdfPosition.x + annotationSize, annotationPdfPosition.y - annotationSize);
        // The page rect is built with top at the page height and bottom at 0 to match the PDF
        // orientation of the box it clamps.
        final Size pageSize = document.getPageSize(pageLayout.getState().getPageIndex());
        // Make sure the annotation is completely on the page.
        DrawingUtils.clampPdfRectToRect(boundingBox, new RectF(0.0f, pageSize.height, pageSize.width, 0.0f));
        // Scrolls the parent view to the clamped box on this page so the new annotation is on
        // screen.
        pageLayout.getParentView().scrollTo(boundingBox, pageLayout.getState().getPageIndex(), 200, false);

        // Starts with empty text; defaults are applied first so the tool settings set below
        // override them.
        editedAnnotation = new FreeTextAnnotation(pageLayout.getState().getPageIndex(), boundingBox, "");
        handler.applyAnnotationDefaults(editedAnnotation);

        editedAnnotation.setColor(handler.getColor());
        editedAnnotation.setTextSize(handler.getTextSize());
        editedAnnotation.setFillColor(handler.getFillColor());
        editedAnnotation.setAlpha(handler.getAlpha());
        BorderStylePreset preset = handler.getBorderStylePreset();
        editedAnnotation.setBorderStyle(preset.getBorderStyle());
        editedAnnotation.setBorderEffect(preset.getBorderEffect());
        editedAnnotation.setBorderEffectIntensity(preset.getBorderEffectIntensity());
        editedAnnotation.setBorderDashArray(preset.getDashArray());
        // Border width follows the tool thickness only when the preset draws a border; otherwise
        // it is fixed at 1.
        if (preset.hasBorder()) {
            editedAnnotation.setBorderWidth(handler.getThickness());
        } else {
            editedAnnotation.setBorderWidth(1);
        }
        editedAnnotation.setFontName(handler.getFont().getName());
        if (annotationTool == AnnotationTool.FREETEXT_CALLOUT) {
            // Adjust bounding box to use right size.
            editedAnnotation.setIntent(FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT);
            editedAnnotation.setLineEnd(handler.getLineEnds().first);
            // The box is fitted to the text on both axes before the callout points are built, so
            // they are derived from the final box.
            FreeTextAnnotationExtensions.resizeAnnotationToFitText(editedAnnotation, pageSize, FreeTextAnnotationUtils.ScaleMode.SCALE, FreeTextAnnotationUtils.ScaleMode.SCALE, null);
            RectF newBoundingBox = editedAnnotation.getBoundingBox(boundingBox);
            // Construct default callout points.
            final List<PointF> callOutPoints = new ArrayList<>();
            // The knee sits 100 units left of and 50 below the box centre, clamped at 0: box left
            // 120, centreY 460 gives (20, 410), while left 60 gives x 0.
            final PointF kneePoint = new PointF(Math.max(0f, newBoundingBox.left - 100f), Math.max(0f, newBoundingBox.centerY() - 50f));
            // Knob and end point start at (0, 0); positionCallOutPoints is then run on the full
            // three-point list.
            final PointF knobPoint = new PointF();
            final PointF endPoint = new PointF();
            callOutPoints.add(kneePoint);
            callOutPoints.add(knobPoint);
            callOutPoints.add(endPoint);
            editedAnnotation.setCallOutPoints(callOutPoints);
            FreeTextAnnotationExtensions.positionCallOutPoints(editedAnnotation);
        } else {
            // The configuration is looked up per tool and variant and may be null, in which case
            // the box keeps its default size.
            FreeTextAnnotationConfiguration config = handler.getFragment().getAnnotationConfiguration().get(annotationTool, toolVariant, FreeTextAnnotationConfiguration.class);

            // New annotations start without rotation.
            editedAnnotation.setRotation(0);

            if (config != null) {
                // Horizontal resizing takes precedence and scales both axes; with only vertical
                // resizing the width stays fixed and just the height is fitted.
                if (config.isHorizontalResizingEnabled()) {
                    FreeTextAnnotationExtensions.resizeAnnotationToFitText(editedAnnotation, pageSize, FreeTextAnnotationUtils.ScaleMode.SCALE,
                            FreeTextAnnotationUtils.ScaleMode.SCALE, null);
                } else if (config.isVerticalResizingEnabled()) {
                    FreeTextAnnotationExtensions.resizeAnnotationToFitText(editedAnnotation, pageSize, FreeTextAnnotationUtils.ScaleMode.FIXED,
                            FreeTextAnnotationUtils.ScaleMode.SCALE, null);
                }
            }
        }

        // Added only once every property is set.
        handler.getFragment().addAnnotationToPage(editedAnnotation, true);
    }

    /**
     * Completes current annotation creation and clears all the interface state related to adding free text annotations.
     *
     * @param clearSelection If this is set to true the currently selected annotation will also be deselected.
     */
    public void finishFreeTextEditor(boolean clearSelection) {
        // Returns early when nothing is being edited, so onSingleTapConfirmed can call this on
        // every active free text handler.
        if (editedAnnotation == null) {
            return;
        }
        pageLayout.getPageEditor().clearSelection(false, clearSelection);
        editedAnnotation = null;
    }

    public class FreeTextAnnotationGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Raw screen coordinates match those read in onSingleTapConfirmed; returning true
            // keeps the detector following the gesture.
            lastDownEvent = new Point((int) e.getRawX(), (int) e.getRawY());
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
            // Check if the user actually meant to make a tap.
            if (lastDownEvent == null ||
                    ViewUtils.slopThresholdHit(context, lastDownEvent.x, lastDownEvent.y, (int) e.getRawX(), (int) e.getRawY())) {
                // No recorded down event, or movement past the slop threshold, means this was not
                // a tap.
                return false;
            }
            // Every active free text handler, plain or callout, finishes its editor first; only
            // this handler passes true, so only it clears the selection.
            for (final AnnotationPageModeHandler activeHandler : handler.getActivePageModeHandlers()) {
                if (activeHandler instanceof FreeTextAnnotationModeHandler) {
                    ((FreeTextAnnotationModeHandler) activeHandler).finishFreeTextEditor(activeHandler == FreeTextAnnotationModeHandler.this);
                }
            }
            // View-local coordinates are used because startFreeTextEditor maps view points to PDF
            // points.
            startFreeTextEditor(e.getX(), e.getY());
            return true;
        }
    }
}
