/*
 * Hosts a PDF page's special modes by keeping at most one active PageModeHandler, built for an
 * annotation tool, content editing or text selection, and routing drawing, touches and
 * page-transform updates to it. Entering a mode ends or changes the previous handler before the
 * new one gets onEnterMode, and exitSpecialMode or recycle end it and clear the reference. A
 * second handler, set separately, is drawn and updated alongside but gets no touches. The view
 * expects a PageLayout parent, whose state supplies the page index and the PDF-to-view
 * transformation.
 */
package com.pspdfkit.internal.views.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.instant.internal.views.page.InstantCommentMarkerCreationModeHandler;
import com.pspdfkit.instant.internal.views.page.InstantHighlightCommentCreationModeHandler;
import com.pspdfkit.internal.annotations.shapes.SimpleShape;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.internal.specialMode.handler.ContentEditingSpecialModeHandler;
import com.pspdfkit.internal.specialMode.handler.TextSelectionSpecialModeHandler;
import com.pspdfkit.internal.ui.ImmersiveModeManager;
import com.pspdfkit.internal.utilities.ImmersiveModeUtils;
import com.pspdfkit.internal.utilities.recycler.Recyclable;
import com.pspdfkit.internal.views.page.handler.AnnotationMultiSelectionModeHandler;
import com.pspdfkit.internal.views.page.handler.AnnotationPageModeHandler;
import com.pspdfkit.internal.views.page.handler.CameraImageStampAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.CircleAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.ContentEditingModeHandler;
import com.pspdfkit.internal.views.page.handler.EraserAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.FreeTextAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.GalleryImageStampAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.HighlightAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.InkAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.LineAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.MagicInkAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.MeasurementAreaPolygonAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.MeasurementAreaSimpleShapeAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.MeasurementDistanceAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.MeasurementPerimeterAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.NoneAnnotationSelectedModeHandler;
import com.pspdfkit.internal.views.page.handler.NoteCreationModeHandler;
import com.pspdfkit.internal.views.page.handler.PageModeHandler;
import com.pspdfkit.internal.views.page.handler.PageModeHandlerType;
import com.pspdfkit.internal.views.page.handler.PolygonAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.PolylineAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.RedactionModeHandler;
import com.pspdfkit.internal.views.page.handler.SignatureAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.SoundAnnotationCreationModeHandler;
import com.pspdfkit.internal.views.page.handler.SquareAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.SquigglyAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.StampAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.StrikeoutAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.TextSelectionModeHandler;
import com.pspdfkit.internal.views.page.handler.UnderlineAnnotationModeHandler;
import com.pspdfkit.internal.views.page.handler.utils.EraserToolsProvider;
import com.pspdfkit.internal.views.page.helpers.AnnotationHitDetector;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.utils.PdfLog;

import ui.viewtree.l1_2;
import ui.viewtree.w0_2;

import java.util.WeakHashMap;

public class SpecialModeView extends View implements Recyclable {
    /**
     * Handler that receives drawing and touch input; null means no mode is active, which makes
     * onTouchEvent and isInSpecialMode return false.
     */
    private PageModeHandler currentModeHandler;
    /**
     * Extra handler set from outside; it is drawn after the current one and receives page-view
     * updates but never touches, and exitSpecialMode and recycle leave it in place.
     */
    private PageModeHandler pageModeHandlerViewHolder;
    private final String LOG_TAG = "PSPDF.SpecialModeView";
    /**
     * Looked up once from the construction context and may be null, so onTouchEvent checks it
     * before use.
     */
    private final ImmersiveModeManager immersiveModeManager = ImmersiveModeUtils.getImmersiveModeManager(getContext());
    /**
     * Passed on only to the signature mode handler.
     */
    private final AnnotationHitDetector annotationHitDetector;

    public SpecialModeView(Context context, AnnotationHitDetector annotationHitDetector) {
        super(context);
        this.annotationHitDetector = annotationHitDetector;
    }

    /**
     * Replaces the current handler with one for the given tool and variant, then enters it and
     * refreshes. An active text selection is fully exited first. Any other current handler is cast
     * to AnnotationPageModeHandler, and if its tool and variant already match, the call returns
     * with nothing changed. Otherwise the old handler only gets onChangeMode, not onExitMode,
     * before being replaced.
     */
    public void enterAnnotationCreationMode(AnnotationTool annotationTool, AnnotationToolVariant annotationToolVariant, AnnotationCreationSpecialModeHandler annotationCreationSpecialModeHandler) {
        PdfLog.d("PSPDF.SpecialModeView", "Entering annotation creation mode for " + annotationTool + ".", new Object[0]);
        PageModeHandler pageModeHandler = this.currentModeHandler;
        if (pageModeHandler != null) {
            if (pageModeHandler.getPageModeHandlerType() == PageModeHandlerType.TEXT_SELECTION) {
                exitSpecialMode();
            } else {
                if (((AnnotationPageModeHandler) this.currentModeHandler).getAnnotationTool().equals(annotationTool) && ((AnnotationPageModeHandler) this.currentModeHandler).getAnnotationToolVariant().equals(annotationToolVariant)) {
                    return;
                }
                // A true result from onChangeMode means the page needs a refresh before the new
                // handler is built.
                if (this.currentModeHandler.onChangeMode()) {
                    updateView();
                }
            }
        }
        // Uses one handler class per tool, except where tools share a class; those handlers
        // receive the tool or a shape type as an extra argument.
        switch (annotationTool) {
            case INK:
                this.currentModeHandler = new InkAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case MAGIC_INK:
                this.currentModeHandler = new MagicInkAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case ERASER:
                // The eraser takes no variant; its circle paint and extracted-annotations view
                // come from EraserToolsProvider, built from the same special-mode handler.
                this.currentModeHandler = new EraserAnnotationModeHandler(annotationCreationSpecialModeHandler, EraserToolsProvider.getEraserCirclePaint(annotationCreationSpecialModeHandler), EraserToolsProvider.getExtractedAnnotationsView(annotationCreationSpecialModeHandler));
                break;
            case NOTE:
                this.currentModeHandler = new NoteCreationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case HIGHLIGHT:
                this.currentModeHandler = new HighlightAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case SQUIGGLY:
                this.currentModeHandler = new SquigglyAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case UNDERLINE:
                this.currentModeHandler = new UnderlineAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case STRIKEOUT:
                this.currentModeHandler = new StrikeoutAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case FREETEXT:
            // Both free-text tools share one handler class, which is given the tool itself as an
            // extra argument.
            case FREETEXT_CALLOUT:
                this.currentModeHandler = new FreeTextAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationTool, annotationToolVariant);
                break;
            case STAMP:
                this.currentModeHandler = new StampAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case IMAGE:
                this.currentModeHandler = new GalleryImageStampAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case CAMERA:
                this.currentModeHandler = new CameraImageStampAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case LINE:
                this.currentModeHandler = new LineAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case SQUARE:
                this.currentModeHandler = new SquareAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case CIRCLE:
                this.currentModeHandler = new CircleAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case POLYGON:
                this.currentModeHandler = new PolygonAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case POLYLINE:
                this.currentModeHandler = new PolylineAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case SIGNATURE:
                this.currentModeHandler = new SignatureAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant, this.annotationHitDetector);
                break;
            case REDACTION:
                this.currentModeHandler = new RedactionModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case SOUND:
                this.currentModeHandler = new SoundAnnotationCreationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case INSTANT_COMMENT_MARKER:
                this.currentModeHandler = new InstantCommentMarkerCreationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case INSTANT_HIGHLIGHT_COMMENT:
                this.currentModeHandler = new InstantHighlightCommentCreationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case MEASUREMENT_DISTANCE:
            // Distance measuring and scale calibration share one handler, which gets the tool as
            // its last argument.
            case MEASUREMENT_SCALE_CALIBRATION:
                this.currentModeHandler = new MeasurementDistanceAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant, annotationTool);
                break;
            case MEASUREMENT_PERIMETER:
                this.currentModeHandler = new MeasurementPerimeterAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            case MEASUREMENT_AREA_POLYGON:
                this.currentModeHandler = new MeasurementAreaPolygonAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant);
                break;
            // The ellipse and rectangle area tools share one handler and are told apart by
            // SimpleShape type: CIRCLE for the ellipse, SQUARE for the rectangle.
            case MEASUREMENT_AREA_ELLIPSE:
                this.currentModeHandler = new MeasurementAreaSimpleShapeAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant, SimpleShape.Type.CIRCLE);
                break;
            case MEASUREMENT_AREA_RECT:
                this.currentModeHandler = new MeasurementAreaSimpleShapeAnnotationModeHandler(annotationCreationSpecialModeHandler, annotationToolVariant, SimpleShape.Type.SQUARE);
                break;
            // Multi-selection and NONE take only the special-mode handler; the variant is not
            // passed.
            case ANNOTATION_MULTI_SELECTION:
                this.currentModeHandler = new AnnotationMultiSelectionModeHandler(annotationCreationSpecialModeHandler);
                break;
            case NONE:
                this.currentModeHandler = new NoneAnnotationSelectedModeHandler(annotationCreationSpecialModeHandler);
                break;
        }
        // The new handler is entered with this view, then updateView hands it the current
        // PDF-to-view transformation and schedules a redraw.
        this.currentModeHandler.onEnterMode(this);
        updateView();
    }

    /**
     * Ends any current handler with onExitMode, ignoring its refresh result, and installs a
     * content-editing handler for the page index read from the parent PageLayout's state. Unlike
     * annotation creation, this calls no updateView afterwards.
     */
    public void enterContentEditingMode(ContentEditingSpecialModeHandler contentEditingSpecialModeHandler) {
        PageModeHandler pageModeHandler = this.currentModeHandler;
        if (pageModeHandler != null) {
            pageModeHandler.onExitMode();
        }
        ContentEditingModeHandler contentEditingModeHandler = new ContentEditingModeHandler(contentEditingSpecialModeHandler, getContext(), getParentView().getState().getPageIndex());
        this.currentModeHandler = contentEditingModeHandler;
        contentEditingModeHandler.onEnterMode(this);
    }

    /**
     * If a text-selection handler is already active, only its selection is replaced and no new
     * handler is created or entered; any other handler is exited first.
     */
    public void enterTextSelectionMode(TextSelection textSelection, TextSelectionSpecialModeHandler textSelectionSpecialModeHandler) {
        PageModeHandler pageModeHandler = this.currentModeHandler;
        if (pageModeHandler != null) {
            if (pageModeHandler instanceof TextSelectionModeHandler) {
                ((TextSelectionModeHandler) pageModeHandler).setTextSelection(textSelection);
                return;
            }
            pageModeHandler.onExitMode();
        }
        TextSelectionModeHandler textSelectionModeHandler = new TextSelectionModeHandler(textSelection, textSelectionSpecialModeHandler);
        this.currentModeHandler = textSelectionModeHandler;
        textSelectionModeHandler.onEnterMode(this);
    }

    /**
     * Ends the current handler, redrawing only if onExitMode reports a change, then clears it; a
     * second call does nothing, and the view-holder handler is untouched.
     */
    public void exitSpecialMode() {
        if (this.currentModeHandler != null) {
            PdfLog.d("PSPDF.SpecialModeView", "Exiting special mode.", new Object[0]);
            if (this.currentModeHandler.onExitMode()) {
                updateView();
            }
            this.currentModeHandler = null;
        }
    }

    public PageModeHandler getCurrentMode() {
        return this.currentModeHandler;
    }

    /**
     * Casts the parent, so this view must sit inside a PageLayout; getParent() returns null while
     * the view is detached.
     */
    public PageLayout getParentView() {
        return (PageLayout) getParent();
    }

    /**
     * True only when this view has a handler and the PageLayout's own parent also reports special
     * mode; either condition alone is not enough.
     */
    public boolean isInSpecialMode() {
        return this.currentModeHandler != null && getParentView().getParentView().isInSpecialMode();
    }

    /**
     * The current handler draws first and the view-holder handler second, so the latter paints on
     * top.
     */
    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PageModeHandler pageModeHandler = this.currentModeHandler;
        if (pageModeHandler != null) {
            pageModeHandler.onDraw(canvas);
        }
        PageModeHandler pageModeHandler2 = this.pageModeHandlerViewHolder;
        if (pageModeHandler2 != null) {
            pageModeHandler2.onDraw(canvas);
        }
    }

    @Override // android.view.View
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Action 0 is MotionEvent.ACTION_DOWN, so immersive mode is restored at the start of every
        // new gesture, before the handler sees it.
        if (motionEvent.getAction() == 0) {
            ImmersiveModeManager immersiveModeManager = this.immersiveModeManager;
            if (immersiveModeManager != null) {
                immersiveModeManager.restoreImmersiveMode(false);
            }
        }
        // Returning false when there is no handler declines the gesture, so under Android's touch
        // dispatch this view gets no later events from it.
        PageModeHandler pageModeHandler = this.currentModeHandler;
        return pageModeHandler != null && pageModeHandler.onTouchEvent(motionEvent);
    }

    /**
     * Tears down like exitSpecialMode but calls onRecycleMode instead of onExitMode; the
     * view-holder handler stays set.
     */
    @Override // com.pspdfkit.internal.utilities.recycler.Recyclable
    public void recycle() {
        if (this.currentModeHandler != null) {
            PdfLog.d("PSPDF.SpecialModeView", "Exiting special mode.", new Object[0]);
            if (this.currentModeHandler.onRecycleMode()) {
                updateView();
            }
            this.currentModeHandler = null;
        }
    }

    /**
     * Only drops the reference: the handler gets no exit callback and no redraw is scheduled.
     */
    public void removePageModeHandlerViewHolder() {
        this.pageModeHandlerViewHolder = null;
    }

    /**
     * Installs a handler that is drawn and updated with the page but never receives touches or
     * exit calls from this view; a later call replaces it.
     */
    public void setPageModeHandlerViewHolder(PageModeHandler pageModeHandler) {
        this.pageModeHandlerViewHolder = pageModeHandler;
    }

    /**
     * Does nothing until the parent exists and holds page state, so calls made before then are
     * dropped; both handlers receive the transformation computed from the parent at this moment.
     */
    public void updateView() {
        if (getParentView() != null && getParentView().hasState()) {
            PageModeHandler pageModeHandler = this.currentModeHandler;
            if (pageModeHandler != null) {
                pageModeHandler.onPageViewUpdated(getParentView().getPdfToViewTransformation(null));
            }
            PageModeHandler pageModeHandler2 = this.pageModeHandlerViewHolder;
            if (pageModeHandler2 != null) {
                pageModeHandler2.onPageViewUpdated(getParentView().getPdfToViewTransformation(null));
            }
            // Reads the view helper's shared map before scheduling the redraw.
            WeakHashMap<View, l1_2> viewMap = w0_2.a;
            // postInvalidateOnAnimation schedules onDraw for the next animation frame and may be
            // called off the UI thread.
            postInvalidateOnAnimation();
        }
    }
}
