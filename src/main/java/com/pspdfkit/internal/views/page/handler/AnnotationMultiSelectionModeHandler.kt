package com.pspdfkit.internal.views.page.handler

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.internal.configuration.theming.AnnotationThemeConfiguration
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler
import com.pspdfkit.internal.utilities.ColorUtils
import com.pspdfkit.internal.utilities.TransformationUtils
import com.pspdfkit.internal.utilities.ViewUtils
import com.pspdfkit.internal.utilities.sortPdfRect
import com.pspdfkit.internal.views.annotations.AnnotationSelectionPresenter
import com.pspdfkit.internal.views.page.PageEditor
import com.pspdfkit.internal.views.page.PageLayout
import com.pspdfkit.internal.views.page.SpecialModeView
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant
import kotlin.math.roundToInt

internal class AnnotationMultiSelectionModeHandler(private val handler: AnnotationCreationSpecialModeHandler) : AnnotationPageModeHandler, AnnotationSelectionPresenter.MultiSelectionRectangleChangedListener {

    // Transformation from PDF coordinates to view coordinates of the current page.
    private val pdfToViewTransformation = Matrix()

    // Document of visible page.
    private var document: PdfDocument? = null

    /** Annotations touched by the current multi-selection rectangle. */
    private val markedAnnotations: MutableList<Annotation> = ArrayList<Annotation>()

    private val multiSelectionDrawable: GradientDrawable

    /** Paint used for drawing selection rectangles around marked annotations.  */
    private val annotationSelectionRectanglePaint: Paint

    /**
     * Small helper that points to an allocated element, so we don't need to allocate a new one every time we want to draw something.
     * Useful for drawing the single annotation selection rectangles in this case.
     */
    private val selectionDrawHelper = RectF()

    // This will retain an allocated object over the lifetime of this object, so it's not allocated on every selection rectangle.
    private val selectionRect = RectF()

    /** Currently visible page.  */
    private var pageIndex = 0

    /** Current page layout.  */
    private var pageLayout: PageLayout? = null

    /** Current special mode view.  */
    private var specialModeView: SpecialModeView? = null

    /** Current scale of [pageLayout] page.  */
    private var currentScale = 0f

    init {
        val multiSelectionDrawable = GradientDrawable()
        multiSelectionDrawable.shape = GradientDrawable.RECTANGLE
        // The placeholder stroke and fill are replaced by theme values in updateDrawingResources
        // when a drag starts.
        multiSelectionDrawable.setStroke(4, Color.TRANSPARENT)
        multiSelectionDrawable.setColor(0x32000000)
        this.multiSelectionDrawable = multiSelectionDrawable

        annotationSelectionRectanglePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.BLACK
            strokeWidth = ViewUtils.dpToPx(handler.context, 2f)
        }
    }

    /**
     * @return A unique tool for this mode.
     */
    override fun getAnnotationTool(): AnnotationTool {
        return AnnotationTool.ANNOTATION_MULTI_SELECTION
    }

    override fun getAnnotationToolVariant(): AnnotationToolVariant {
        return AnnotationToolVariant.defaultVariant()
    }

    /**
     * @return A unique handler type.
     */
    override fun getPageModeHandlerType(): PageModeHandlerType {
        return PageModeHandlerType.ANNOTATION_MULTI_SELECTION
    }

    /**
     * Is it safe to change mode?
     *
     * @return Current mode is ready to change.
     */
    override fun onChangeMode(): Boolean {
        // Returning false reports that this mode is not ready to change.
        return false
    }

    /**
     * A time to draw some adornments!
     *
     * @param canvas Canvas we can draw on!
     */
    override fun onDraw(canvas: Canvas) {
        val pageEditor = pageEditor
        if (pageEditor != null && pageEditor.getSelectionPresenter()
                ?.getDraggedRectangleForMultiSelection() != null
        ) {
            // Save canvas for later.
            canvas.save()

            // Apply transformation to canvas.
            canvas.setMatrix(pdfToViewTransformation)

            // Draw highlight rect.
            multiSelectionDrawable.draw(canvas)

            // Outline marked annotations.
            for (annotation in markedAnnotations) {
                // Insets apply to the box in PDF coordinates, where the canvas has already taken
                // on the page matrix, so they are PDF units. The box grows 3 horizontally and
                // shrinks 3 vertically by sign.
                annotation.getBoundingBox(selectionDrawHelper).inset(-3f, 3f)
                canvas.drawRect(selectionDrawHelper, annotationSelectionRectanglePaint)
            }

            // Undo canvas changes.
            canvas.restore()
        }
    }

    /**
     * This special mode will be used.
     *
     * @param specialModeView View where the mode will be used.
     */
    override fun onEnterMode(specialModeView: SpecialModeView) {
        setSpecialModeView(specialModeView)

        // Update internal state if needed.
        pageLayout?.getPdfToViewTransformation(pdfToViewTransformation)
        // With no layout or layout state, the scale falls back to 0 until onPageViewUpdated
        // supplies a zoom.
        currentScale = if (this.pageLayout != null && pageLayout?.state != null) {
            pageLayout!!.state.zoom
        } else {
            0f
        }

        // Notify the creation handler that this mode was entered.
        handler.onEnterAnnotationCreationMode(this)

        // Activate annotation highlighter.
        pageEditor?.selectionPresenter?.setMultiSelectionRectangleChangedListener(this)
        // This keeps the mode view above sibling views so its onDraw output appears over the page.
        specialModeView.bringToFront()
    }

    /**
     * Exits the current mode.
     *
     * @return Exit was handled accordingly and nothing is needed to recycle it.
     */
    override fun onExitMode(): Boolean {
        // The listener is detached before clearing the mode view. unregisterListeners reaches the
        // page editor through pageLayout, which setSpecialModeView(null) resets to null.
        unregisterListeners()
        setSpecialModeView(null)
        handler.onExitAnnotationCreationMode(this)
        return false
    }

    /**
     * Called when user moves something on the screen and annotation selection rectangle is changed.
     *
     * @param rect Annotation selection rectangle changed.
     */
    override fun onMultiSelectionRectangleChanged(rect: RectF) {
        // Clear previous annotations.
        markedAnnotations.clear()

        // Update selection rectangle and store touched annotations with it.
        val drawableRect = Rect(
            rect.left.toInt(), rect.top.toInt(), rect.right.toInt(),
            rect.bottom.toInt()
        )
        // The incoming rectangle may come from a drag in any direction, so left/right and
        // top/bottom can be reversed. A drawable with inverted bounds would draw nothing.
        drawableRect.sort()
        multiSelectionDrawable.bounds = drawableRect

        // Mark underlying annotations present within current intersection rectangle.
        pageEditor?.getTouchedAnnotationsForRectangle(makeProperSelectionRect(rect))
            ?.let { markedAnnotations.addAll(it) }
        specialModeView?.invalidate()
    }

    /**
     * Called when user moves something on the screen and annotation selection rectangle is finished.
     */
    override fun onMultiSelectionRectangleFinished() {
        // Select the annotations marked by the selection rectangle.
        pageEditor?.setSelectedAnnotations(markedAnnotations)
        // Clearing after handing the list to the page editor means the next drag starts empty.
        // Markers are only drawn while a drag rectangle exists, so nothing stale is outlined.
        markedAnnotations.clear()
        specialModeView?.invalidate()
    }

    /**
     * Called when user moves something on the screen and annotation selection rectangle is starting.
     *
     * @param themeConfiguration Theme configuration used for drawing the selection.
     */
    override fun onMultiSelectionRectangleStarted(themeConfiguration: AnnotationThemeConfiguration) {
        // Resources are refreshed at the start of every drag, so the width conversion uses the
        // matrix current at that moment. Zoom changes mid-drag are not reflected until the next
        // drag.
        updateDrawingResources(themeConfiguration)
    }

    /**
     * A time to react on our page changing.
     *
     * @param drawMatrix Page view transformation matrix.
     */
    override fun onPageViewUpdated(drawMatrix: Matrix) {
        pageLayout?.let {
            currentScale = it.state.zoom
            // The matrix is copied rather than aliased, because the caller may keep mutating
            // drawMatrix.
            if (pdfToViewTransformation != drawMatrix) {
                pdfToViewTransformation.set(drawMatrix)
            }
        }
    }

    /**
     * Prepare current mode for collection.
     *
     * @return Object has been recycled.
     */
    override fun onRecycleMode(): Boolean {
        unregisterListeners()
        handler.onRecycleAnnotationCreationMode(this)
        return false
    }

    /**
     * Handle touch events.
     *
     * @param event Event captured by main view.
     * @return Event consumed and it won't be forwarded to the page view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches are never consumed here. The drag rectangle is produced by the selection
        // presenter, which reports back through the listener methods.
        return false
    }

    private val pageEditor: PageEditor?
        get() = pageLayout?.getPageEditor()

    /**
     * Gets alpha value for multi-selection rectangle background: 15% of the selection border color's alpha.
     */
    private fun getSelectionRectangleBackgroundAlpha(configuration: AnnotationThemeConfiguration): Int {
        // Integer math truncates toward zero; for example, an opaque border color (alpha 255)
        // gives 255 * 15 / 100 = 38.
        return Color.alpha(configuration.selectionBorderColor) * 15 / 100
    }

    private fun makeProperSelectionRect(rect: RectF): RectF {
        // This copies into the single reused instance, so the returned RectF is overwritten on the
        // next call. Callers must not keep it past the current rectangle change.
        selectionRect[rect.left, rect.top, rect.right] = rect.bottom
        // The PDF-specific sort is used instead of Rect.sort because the hit test works in PDF
        // coordinates, where the vertical axis runs the other way.
        selectionRect.sortPdfRect()
        return selectionRect
    }

    /**
     * Updates the SpecialModeView this handler uses.
     *
     * @param specialModeView The new SpecialModeView or null.
     */
    private fun setSpecialModeView(specialModeView: SpecialModeView?) {
        this.specialModeView = specialModeView

        // pageLayout, pageIndex and document are all derived from the view. Passing null resets
        // pageIndex to 0 and the others to null.
        pageLayout = specialModeView?.getParentView()
        pageIndex = pageLayout?.state?.pageIndex ?: 0
        document = pageLayout?.state?.document
    }

    /** Removes all the listeners we attached on page edit.  */
    private fun unregisterListeners() {
        pageEditor?.selectionPresenter?.setMultiSelectionRectangleChangedListener(null)
    }

    /**
     * Updates all drawing resources based on provided theme configuration and transformation.
     */
    private fun updateDrawingResources(themeConfiguration: AnnotationThemeConfiguration) {
        // Calculate selection border width (recalculate from view to pdf size).
        val selectionBorderWidth = TransformationUtils.convertViewSizeToPdfSize(
            themeConfiguration.selectionBorderWidth,
            pdfToViewTransformation
        )

        // Configure multiselection drawable.
        multiSelectionDrawable.setStroke(
            selectionBorderWidth.roundToInt(),
            themeConfiguration.selectionBorderColor
        )
        val colorWithAlpha: Int =
            ColorUtils.getColorWithAlpha(
                themeConfiguration.selectionBorderColor,
            getSelectionRectangleBackgroundAlpha(themeConfiguration)
            )
        multiSelectionDrawable.setColor(colorWithAlpha)

        // Configure selection border renderer too.
        annotationSelectionRectanglePaint.color = themeConfiguration.selectionBorderColor
        annotationSelectionRectanglePaint.strokeWidth = selectionBorderWidth
    }
}
