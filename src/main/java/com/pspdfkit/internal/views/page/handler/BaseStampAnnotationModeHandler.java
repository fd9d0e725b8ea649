/*
 * Base for page mode handlers that create stamp annotations by tapping a page. Every touch event
 * goes to a GestureCoordinator whose only receiver is the inner tap receiver. On a clean tap, it
 * closes the stamp editors of all active stamp handlers and asks the subclass to open its editor
 * at the tap position. onEnterMode must run before taps arrive, because it fills in the page
 * layout, document and page index used by the tap path and by subclasses. Entering, exiting and
 * recycling are reported to the shared creation handler, and one lazily created progress dialog
 * can be shown and hidden around slow work.
 */
package com.pspdfkit.internal.views.page.handler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.MotionEvent;

import com.pspdfkit.R;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.internal.utilities.LocalizationUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.vendor.google.ProgressDialog;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.internal.views.page.SpecialModeView;
import com.pspdfkit.internal.views.utils.gestures.Gesture;
import com.pspdfkit.internal.views.utils.gestures.GestureCoordinator;
import com.pspdfkit.internal.views.utils.gestures.SimpleGestureReceiver;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

public abstract class BaseStampAnnotationModeHandler implements AnnotationPageModeHandler {

    protected static final float MIN_STAMP_ANNOTATION_PDF_SIZE = 32;

    private final AnnotationToolVariant toolVariant;
    // region PageModeHandler
    protected final AnnotationCreationSpecialModeHandler handler;
    /**
     * These three fields stay null or zero until onEnterMode fills them from the page layout
     * state.
     */
    protected PageLayout pageLayout;
    protected Context context;
    protected PdfDocument document;
    protected int pageIndex;
    private ProgressDialog progressDialog;
    private final GestureCoordinator gestureCoordinator;

    public BaseStampAnnotationModeHandler(
            final AnnotationCreationSpecialModeHandler handler,
            final AnnotationToolVariant toolVariant) {
        // Context is assigned first because the gesture coordinator built below needs it.
        this.context = handler.getContext();
        this.handler = handler;
        this.toolVariant = toolVariant;

        gestureCoordinator = new GestureCoordinator(context);
        // Tap is the only gesture registered, so the receiver below only hears about tap
        // sequences.
        gestureCoordinator.setOrderedGestureReceivers(Gesture.Tap, new StampCreationGestureReceiver());

    }

    public void addStampAnnotationToDocument(final StampAnnotation stampAnnotation) {
        this.handler.getFragment().addAnnotationToPage(stampAnnotation, true, null);
    }

    /**
     * Override this method to implement stamp editor start.
     */
    public abstract void startStampEditor(final float x, final float y);

    /**
     * Does nothing by default; the flag is true when another stamp handler's tap closes this
     * handler's editor, and false when this handler closes its own.
     */
    public void finishStampEditor(final boolean shouldFinishAll) {
    }

    @Override public void onDraw(final Canvas canvas) {

    }

    @Override public void onEnterMode(final SpecialModeView specialModeView) {
        pageLayout = specialModeView.getParentView();
        document = pageLayout.getState().getDocument();
        pageIndex = pageLayout.getState().getPageIndex();

        handler.onEnterAnnotationCreationMode(this);
    }

    @Override public void onPageViewUpdated(final Matrix matrix) {
    }

    @Override public boolean onExitMode() {
        // onChangeMode runs first so that listeners are removed and the editor is finished before
        // the creation handler hears of the exit.
        onChangeMode();
        handler.onExitAnnotationCreationMode(this);
        return false;
    }

    @Override public boolean onChangeMode() {
        onRemoveListeners();
        finishStampEditor(false);
        return false;
    }

    /**
     * Unlike exit, recycling removes listeners but leaves any open stamp editor as it is.
     */
    @Override public boolean onRecycleMode() {
        onRemoveListeners();
        handler.onRecycleAnnotationCreationMode(this);
        return false;
    }

    public void onRemoveListeners() {

    }

    @Override public boolean onTouchEvent(final MotionEvent event) {
        return gestureCoordinator.onTouchEvent(event);
    }

    @Override public AnnotationToolVariant getAnnotationToolVariant() {
        return toolVariant;
    }
    // endregion

    public class StampCreationGestureReceiver extends SimpleGestureReceiver {

        /**
         * Screen position of the last down event; it is null after a cancel or a handled tap, so a
         * tap with no fresh down is ignored.
         */
        private Point lastDownEvent;

        @Override public boolean isInterestedInTap(final MotionEvent event) {
            return true;
        }

        @Override public void onDown(final MotionEvent e) {
            lastDownEvent = new Point((int) e.getRawX(), (int) e.getRawY());
        }

        @Override public void onCancel(final MotionEvent e) {
            lastDownEvent = null;
        }

        @Override public boolean onTap(final MotionEvent e) {
            // A tap is refused when there was no down, when the finger moved past the touch slop
            // between down and up, or when it lands on the currently selected annotation;
            // returning false leaves the event unhandled.
            if (lastDownEvent == null
                    || ViewUtils.slopThresholdHit(context, lastDownEvent.x, lastDownEvent.y, (int) e.getRawX(), (int) e.getRawY())
                    || pageLayout.getPageEditor().isTouchOnSelectedAnnotation(e)) {
                return false;
            }

            // Each active stamp handler finishes its editor with true, except this one, which gets
            // false.
            for (AnnotationPageModeHandler modeHandler : handler.getActivePageModeHandlers()) {
                if (modeHandler instanceof BaseStampAnnotationModeHandler) {
                    ((BaseStampAnnotationModeHandler) modeHandler).finishStampEditor(modeHandler != BaseStampAnnotationModeHandler.this);
                }

            }

            // View-relative coordinates go to the editor, while the slop check above used raw
            // screen coordinates.
            startStampEditor(e.getX(), e.getY());

            // Clearing the down point means the next tap needs its own down event.
            lastDownEvent = null;

            return true;
        }
    }

    public void showProgressDialog() {
        // The null check makes repeated calls show at most one dialog until hideProgressDialog
        // runs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(0);
            progressDialog.setMessage(LocalizationUtils.getString(context, R.string.pspdf__loading));
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the reference lets a later showProgressDialog create and show a new dialog.
            progressDialog = null;
        }
    }
}
