/*
 * Turns a tap on a PDF page into a fixed-size sound annotation and then starts audio recording for
 * it. onEnterMode must run before any touch handling, because it stores the page layout, document
 * and page index that onTouchEvent and createSoundAnnotation read. onTouchEvent remembers the raw
 * down position. On the matching up, if the finger stayed within the touch slop, it builds a 20 by
 * 15 PDF-unit box around the tap and passes it to createSoundAnnotation. That method adds the
 * annotation through the shared creation handler's fragment, and enterAudioRecording switches that
 * handler's audio mode manager into recording for the annotation.
 */
package com.pspdfkit.internal.views.page.handler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.lifecycle.g_2;

import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.internal.views.page.SpecialModeView;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

public class SoundAnnotationCreationModeHandler implements AnnotationPageModeHandler {
    /**
     * Size of each created annotation in PDF units; onTouchEvent applies half of each value as a
     * negative inset, 10 and 7.5.
     */
    private static final float SOUND_ANNOTATION_PDF_HEIGHT = 15.0f;
    private static final float SOUND_ANNOTATION_PDF_WIDTH = 20.0f;
    private final Context context;
    PdfDocument document;
    private final AnnotationCreationSpecialModeHandler handler;
    /**
     * Raw screen position of the last ACTION_DOWN; it is null until a down arrives and is cleared
     * after an annotation is created, so an up without a fresh down creates nothing.
     */
    private Point lastDownEvent;
    private int pageIndex;
    private PageLayout pageLayout;
    private final AnnotationToolVariant toolVariant;

    public SoundAnnotationCreationModeHandler(AnnotationCreationSpecialModeHandler annotationCreationSpecialModeHandler, AnnotationToolVariant annotationToolVariant) {
        this.handler = annotationCreationSpecialModeHandler;
        this.context = annotationCreationSpecialModeHandler.getContext();
        this.toolVariant = annotationToolVariant;
    }

    // Called once the created sound annotation has been added to the page.
    public static void startAudioRecording(SoundAnnotationCreationModeHandler soundAnnotationCreationModeHandler, SoundAnnotation soundAnnotation) {
        soundAnnotationCreationModeHandler.enterAudioRecording(soundAnnotation);
    }

    private void createSoundAnnotation(RectF rectF) {
        SoundAnnotation soundAnnotation = new SoundAnnotation(this.pageIndex, rectF);
        // Defaults are applied before adding, so the annotation reaches the page already carrying
        // the tool's settings.
        this.handler.applyAnnotationDefaults(soundAnnotation);
        this.handler.getFragment().addAnnotationToPage(soundAnnotation, true, new g_2(4, this, soundAnnotation));
    }

    private void enterAudioRecording(SoundAnnotation soundAnnotation) {
        this.handler.getAudioModeManager().enterAudioRecordingMode(soundAnnotation);
    }

    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.SOUND;
    }

    @Override
    public AnnotationToolVariant getAnnotationToolVariant() {
        return this.toolVariant;
    }

    @Override
    public PageModeHandlerType getPageModeHandlerType() {
        return PageModeHandlerType.SOUND_ANNOTATIONS;
    }

    @Override
    public boolean onChangeMode() {
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
    }

    @Override
    public void onEnterMode(SpecialModeView specialModeView) {
        PageLayout parentView = specialModeView.getParentView();
        this.pageLayout = parentView;
        this.document = parentView.getState().getDocument();
        this.pageIndex = this.pageLayout.getState().getPageIndex();
        this.handler.onEnterAnnotationCreationMode(this);
    }

    @Override
    public boolean onExitMode() {
        this.handler.onExitAnnotationCreationMode(this);
        return false;
    }

    @Override
    public void onPageViewUpdated(Matrix matrix) {
    }

    @Override
    public boolean onRecycleMode() {
        this.handler.onRecycleAnnotationCreationMode(this);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Action 1 is ACTION_UP. A tap counts only if a down was recorded and the raw movement
        // since then stayed under the slop threshold.
        if (motionEvent.getActionMasked() == 1) {
            Point point = this.lastDownEvent;
            if (point != null && !ViewUtils.slopThresholdHit(this.context, point.x, point.y, (int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                // A zero-size rect at the tap in view-local coordinates, converted into PDF space
                // with the page's current transformation.
                RectF rectF = new RectF(motionEvent.getX(), motionEvent.getY(), motionEvent.getX(), motionEvent.getY());
                TransformationUtils.convertViewRectToPdfRect(rectF, this.pageLayout.getPdfToViewTransformation(null));
                // Negative insets grow the rect by 10 horizontally and 7.5 vertically on each
                // side, giving 20 by 15. For example, a tap that maps to PDF point (100, 200)
                // yields left 90, top 192.5, right 110, bottom 207.5.
                rectF.inset(-10.0f, -7.5f);
                createSoundAnnotation(rectF);
                this.lastDownEvent = null;
                return true;
            }
        }
        // Any other action, including an up that moved past the slop, is not consumed; only
        // ACTION_DOWN (0) goes on to record its position.
        if (motionEvent.getActionMasked() != 0) {
            return false;
        }
        this.lastDownEvent = new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
        return true;
    }
}
