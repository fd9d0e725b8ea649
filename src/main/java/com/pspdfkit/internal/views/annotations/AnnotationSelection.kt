package com.pspdfkit.internal.views.annotations

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import androidx.core.view.children
import androidx.core.view.iterator
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationFlags
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.theming.AnnotationSelectionViewThemeConfiguration
import com.pspdfkit.internal.annotations.shapes.helpers.isBaseLineAnnotation
import com.pspdfkit.internal.configuration.theming.AnnotationThemeConfiguration
import com.pspdfkit.internal.model.PdfRect
import com.pspdfkit.internal.utilities.DrawingUtils
import com.pspdfkit.internal.utilities.MathUtils
import com.pspdfkit.internal.utilities.Preconditions
import com.pspdfkit.internal.utilities.PresentationUtils
import com.pspdfkit.internal.utilities.TransformationUtils
import com.pspdfkit.internal.utilities.flipVertical
import com.pspdfkit.internal.utilities.toPdfRect
import com.pspdfkit.internal.views.annotations.AnnotationSelectionLayout.ScaleHandle
import com.pspdfkit.internal.views.annotations.selection.RotationHelper
import com.pspdfkit.internal.views.page.handler.utils.MeasurementSnappingHandler
import com.pspdfkit.ui.overlay.OverlayLayoutParams
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController
import com.pspdfkit.utils.FreeTextAnnotationUtils
import com.pspdfkit.utils.Size
import kotlin.math.abs

/**
 * Presenter for selecting annotations. It turns touch input into edit modes and
 * changes the bounding box of the currently selected annotation(s).
 */
internal class AnnotationSelection(
    /**
     * The actual view layout that contains all the edit views and handles.
     */
    private var selectionLayout: AnnotationSelectionLayout,
    private val pdfConfiguration: PdfConfiguration,
    themeConfiguration: AnnotationThemeConfiguration
) : AnnotationSelectionPresenter, AnnotationSelectionController {
    /**
     * Our page rotation, a multiple of 90 degrees: 0, 90, 180, 270
     */
    private var pageRotation = 0

    private val pageRect = RectF()

    /**
     * Tells if the selection box is used to describe the callout points
     */
    override var isAnnotationCallout = false
        private set

    /**
     * This is the left-most, right-most, bottom-most and top-most boundary we can go to when handling touches.
     * On-screen selections are nominally in the first quadrant of pdf-space: The left, bottom
     * coordinates are lower than the right, top coordinates.
     *
     * It only grows while the selection stays the same, so parts of a selection that already lie
     * outside of the page bounds stay reachable during editing.
     */
    private val maxSelectionBoundingBox = PdfRect()

    private var measurementSnappingHandler: MeasurementSnappingHandler? = null

    /**
     * Annotations might have a minimum allowed size, preventing the user from resizing them
     * below a certain size.
     */
    private var minimumSelectionSize = Size(0f, 0f)

    private val contentSizeReuse = RectF()

    /**
     * Indicates if editing is allowed or not.
     */
    private var isEditingEnabled = true

    /**
     * Enable or disable annotation rotation.
     */
    private var isRotationEnabled = true

    /**
     * Indicates if the selection bounding box should be drawn or not.
     */
    private var showBoundingBox = true

    /**
     * Indicates if resizing is enabled or not.
     */
    private var isResizeEnabled = true

    /**
     * Indicates if the guides for the resizing should be shown.
     */
    private var isResizeGuidesEnabled = false

    /**
     * Indicates if dragging is enabled or not.
     */
    private var isDraggingEnabled = true

    /**
     * Indicates whether any of the selected annotations snaps to resize guides.
     */
    private var supportsResizeGuides = false

    /**
     * Specify if the selected annotations should be scaled
     * uniformly in all directions.
     */
    private var maintainAspectRatio = false

    /**
     * Specify if the selected annotations should keep their aspect ratio enabled or not.
     */
    override var isKeepAspectRatioEnabled: Boolean? = null
        private set

    /**
     * Indicates whether all selected annotations can be dragged.
     */
    private var isSelectionDraggable = false

    /**
     * Indicates if the selection is locked.
     */
    private var isSelectionLocked = false

    /**
     * Indicates if the selected annotation's contents are locked.
     */
    private var isSelectionLockedContents = false

    /**
     * Indicates whether all selected annotations can be resized.
     */
    private var isSelectionResizable = false

    private var isWritingModeActive = false

    /**
     * Listener used to communicate the multiple annotations rectangle selection.
     */
    private var rectangleChangedListener: AnnotationSelectionPresenter.MultiSelectionRectangleChangedListener? = null

    /**
     * The rectangle we are drawing when selecting multiple annotations.
     */
    override var draggedRectangleForMultiSelection: RectF? = null
        private set

    // Used for contents scaling. Indicates whether the touched scale handle should be hidden.
    private var hideTouchedHandle = false
    private var touchedHandle = EditModeHandle()

    override val isRotationHandleVisible: Boolean
        get() = isEditingEnabled && isRotationEnabled &&
            selectionLayout.rotationHandler.isRotationSupported() &&
            selectionLayout.isHandleEnabled(selectionLayout.scaleHandleDrawables[ScaleHandle.ROTATION])

    override val isInRectangleSelectionMode: Boolean
        get() = draggedRectangleForMultiSelection != null

    /** The transformation matrix used when transforming annotations. */
    val transformationMatrix = Matrix()

    /**
     * Returns the list of all selected annotations.
     */
    private val selectedAnnations: List<Annotation>
        get() = selectionLayout.children.mapNotNull { if (it is AnnotationView<*>) it.annotation else null }.toList()

    init {
        selectionLayout.presenter = this
        isRotationEnabled = pdfConfiguration.isAnnotationRotationEnabled
        applyTheme(pdfConfiguration, themeConfiguration)
    }

    /**
     * Get the pdf offset from the scale handle that is touched.
     * This method ensures our touches feel smoother when moving or scaling handles and shapes.
     */
    private fun getPdfScaleOffsetFromTouch(event: MotionEvent?, mode: EditMode): PointF? {
        // The offset only makes sense for one shape dragged by a scale handle. Otherwise the
        // caller falls back to the raw drag delta.
        if (event == null || mode.editModeHandle.scaleHandle == null || selectionLayout.childCount != 1) {
            return null
        }
        // If the resize guides are supported we don't want to use this offset
        // because it will make your selection slightly offset.
        if (supportsResizeGuides) {
            return null
        }
        var point = PointF(event.x, event.y)
        TransformationUtils.convertViewPointToPdfPoint(point, selectionLayout.pdfToViewTransformation)
        val annotationView = selectionLayout.getSelectedAnnotationView(0) ?: return null
        val annotation = annotationView.annotation ?: return null
        if (annotation.isMeasurement) {
            measurementSnappingHandler?.snapPdfPoint(point)?.let { point = it }
        }
        // The returned offset is the distance from the handle's corner to the finger, so the
        // corner jumps to the finger rather than adding up deltas.
        val boundingBoxCorner = AnnotationSelectionLayout.getPointOnRectFromScaleHandle(annotation.boundingBox, mode.editModeHandle.scaleHandle)
            ?: return null

        // Calculate the offset, subtract the bounding box corner, from the point.
        return PointF(point.x - boundingBoxCorner.x, point.y - boundingBoxCorner.y)
    }

    /**
     * Content size is scaled only for a single free text annotation that supports rotation while editing is enabled.
     */
    private fun shouldScaleContentSize(): Boolean {
        if (selectionLayout.childCount != 1) {
            return false
        }
        val annotation = selectionLayout.getSelectedAnnotationView(0)?.annotation
        return (annotation is FreeTextAnnotation &&
            isEditingEnabled &&
            selectionLayout.rotationHandler.isRotationSupported())
    }

    private fun isDraggable(annotation: Annotation): Boolean {
        return PresentationUtils.isAnnotationDraggable(annotation)
    }

    private fun isResizable(annotation: Annotation): Boolean {
        return annotation.isResizable && !annotation.hasFlag(AnnotationFlags.NOZOOM)
    }

    fun setNewLayout(newLayout: AnnotationSelectionLayout) {
        selectionLayout = newLayout
        selectionLayout.presenter = this
    }

    internal fun editAnnotationWithMotionEventOrMoveDelta(currentEditMode: EditMode, event: MotionEvent?, deltaX: Float, deltaY: Float) {
        if (currentEditMode.editModeHandle.editHandle != NO_EDIT_HANDLE) {
            setAnnotationPointFromTouch(event, currentEditMode)
        } else if (currentEditMode.editModeHandle.scaleHandle === ScaleHandle.ROTATION) {
            selectionLayout.rotationHandler.rotateAnnotationTo(event)
        } else {
            // When scaling a single shape, the offset is taken from the touch position relative to the touched handle.
            // Use the dragged delta otherwise.
            getPdfScaleOffsetFromTouch(event, currentEditMode)?.let { pdfOffset ->
                offsetSelectionByPdfDelta(pdfOffset.x, pdfOffset.y, currentEditMode, event)
            } ?: offsetSelectionByPdfDelta(deltaX, deltaY, currentEditMode, event)
        }
    }

    /**
     * Exits the writing mode, if writing mode is active
     */
    fun exitWritingMode() {
        if (isWritingModeActive) {
            if (selectionLayout.childCount == 1) {
                selectionLayout.getSelectedAnnotationView(0)?.onExitWritingMode()
            }
            isWritingModeActive = false
            selectionLayout.invalidate()
        }
    }

    /**
     * Notify the listener that the multi selection rectangle mode has finished.
     */
    fun finishRectangleSelectionMode() {
        rectangleChangedListener?.onMultiSelectionRectangleFinished()
        draggedRectangleForMultiSelection = null
    }

    override fun getAnnotationSelectionViewThemeConfiguration(): AnnotationSelectionViewThemeConfiguration {
        return selectionLayout.getAnnotationSelectionViewThemeConfiguration()
    }

    /**
     * Get's what editing mode is possible from a touch event.
     * Allows dragging, resizing, or editing handles.
     */
    internal fun getEditModeFromTouch(event: MotionEvent): EditMode? {
        if (!isEditingEnabled || isWritingModeActive) {
            return null
        } else {
            // Get the edit handle we touched, if any.
            val touchedEditHandle = selectionLayout.getTouchedEditHandleIndex(event, canUseEditHandles())
            if (touchedEditHandle != NO_EDIT_HANDLE) {
                return EditMode.editWithHandle(touchedEditHandle)
            }
            // Get any scale handle if we touch one.
            val touchedScaleHandle = selectionLayout.getTouchedScaleHandle(event, canResizeSelection())
            if (touchedScaleHandle != null) {
                val layoutParams = selectionLayout.layoutParams ?: throw IllegalArgumentException("Required value was null.")
                return EditMode.scaleWithHandle(touchedScaleHandle, RectF(layoutParams.pageRect.pageRect), selectedAnnations)
            }
            // No handles, so we might be drag editing.
            return if (selectionLayout.isInView(event) && canDragSelection()) {
                EditMode.drag()
            } else {
                null
            }
        }
    }

    /**
     * Getter method for [AnnotationSelectionPresenter.getMaintainAspectRatio].
     */
    override fun getMaintainAspectRatio(): Boolean {
        return maintainAspectRatio
    }

    fun getMeasurementSnappingHandler(): MeasurementSnappingHandler? {
        return measurementSnappingHandler
    }

    /**
     * Returns the page rotation.
     */
    override fun getPageRotation(): Int {
        return pageRotation
    }

    override fun getShowBoundingBox(): Boolean {
        return showBoundingBox
    }

    fun hideGuides() {
        selectionLayout.resizeGuides.hideGuides()
        selectionLayout.angularGuidesHelper.isGuidedPathVisible = false
        selectionLayout.angularGuidesHelper.hideGuides()
    }

    /**
     * Used for contents scaling. When scaling contents we hide the touched handle.
     * [touchedHandle] holds information about which handle was touched.
     */
    override fun hideTouchedHandle(hide: Boolean) {
        hideTouchedHandle = hide
    }

    override fun isDraggingEnabled(): Boolean {
        return isDraggingEnabled && isSelectionDraggable
    }

    override fun isEditingEnabled(): Boolean {
        return isEditingEnabled
    }

    override fun isResizeEnabled(): Boolean {
        return isResizeEnabled && isSelectionResizable
    }

    override fun isResizeGuidesEnabled(): Boolean {
        return isResizeGuidesEnabled
    }

    override fun isRotationEnabled(): Boolean {
        return isRotationEnabled
    }

    fun isSelectionLocked(): Boolean {
        return isSelectionLocked
    }

    override fun isWritingModeActive(): Boolean {
        return isWritingModeActive
    }

    /**
     * Refreshes the properties that define this selection.
     */
    override fun refresh() {
        // If this is truly a selection it depends on the type of annotations selected.
        refreshSelectionResizable()

        // Resize guides flags depends if annotation shouldMaintainAspectRatio or shouldSnapToResizeGuides.
        refreshResizeGuidesFlags()

        val numberOfViews = selectionLayout.childCount
        // We will only draw bounds if our selection exists.
        setShowBoundingBox(numberOfViews > 0)

        // Resizing needs both a resizable selection and resizing to be enabled, so the handles are redrawn.
        selectionLayout.invalidate()

        // Refresh callout as well.
        if (numberOfViews == 1) {
            selectionLayout.getSelectedAnnotationView(0)?.annotation?.let {
                setAnnotationStyleCallout(PresentationUtils.isAnnotationStyleCallout(it))

                if (!PresentationUtils.hasSelectionBoundingBox(it)) {
                    setShowBoundingBox(false)
                    isSelectionResizable = false
                }
            }
        }
    }

    /**
     * Updates the resize guides' flags according to annotations support or settings.
     */
    override fun refreshResizeGuidesFlags() {
        // shouldMaintainAspectRatio flag
        this.maintainAspectRatio = isKeepAspectRatioEnabled
            ?: selectionLayout.children
                .any { (it as? AnnotationView<*>)?.annotation?.let(PresentationUtils::shouldMaintainAnnotationAspectRatio) == true }

        // shouldSnapToResizeGuides flag
        this.supportsResizeGuides = selectionLayout.children
            .any { (it as? AnnotationView<*>)?.annotation?.let(PresentationUtils::shouldSnapToResizeGuides) == true }
    }

    /**
     * Calculates flags which decide if selected annotations are resizable and draggable.
     */
    override fun refreshSelectionResizable() {
        isSelectionResizable = true
        isSelectionDraggable = true

        for (i in 0 until selectionLayout.childCount) {
            val childAt = selectionLayout.getChildAt(i)
            // Layout children that are not annotation views are skipped.
            val annotationView = (childAt ?: throw IndexOutOfBoundsException()) as? AnnotationView<*> ?: continue
            val annotations: Iterable<Annotation> =
                if (annotationView is AnnotationViewGroup) annotationView.annotations!! else annotationView.annotation?.let(::listOf) ?: emptyList()

            for (annotation in annotations) {
                isSelectionResizable = isSelectionResizable && isResizable(annotation)
                isSelectionDraggable = isSelectionDraggable && isDraggable(annotation)

                // Both flags can only turn false, so the loop stops as soon as both have
                // failed.
                if (!isSelectionResizable && !isSelectionDraggable) return
            }
        }
    }

    /**
     * Method used to call when theme changes.
     */
    fun applyTheme(pdfConfiguration: PdfConfiguration, themeConfiguration: AnnotationThemeConfiguration) {
        selectionLayout.applyTheme(themeConfiguration)
        showBoundingBox = themeConfiguration.selectionBorderWidth >= 1
        isResizeEnabled = pdfConfiguration.selectedAnnotationResizeEnabled
        isResizeGuidesEnabled = pdfConfiguration.selectedAnnotationResizeGuidesEnabled
        isEditingEnabled = true
        isDraggingEnabled = true
        isSelectionLocked = false
        isSelectionLockedContents = false
        isKeepAspectRatioEnabled = null
    }

    /**
     * Applies annotation changes that are still waiting in the layout handler.
     */
    override fun applyUnsavedChanges() {
        // Message 1 is the delayed notification about changed annotations.
        if (selectionLayout.selectionLayoutHandler.hasMessages(1)) {
            selectionLayout.applyChangesToAnnotations()
            selectionLayout.selectionLayoutHandler.removeMessages(1)
        }
    }

    /**
     * The touch is clamped to the page and snapped to measurement points and angular guides. It
     * then replaces the point behind the edit handle. Handles outside both the handle list and the
     * point list are ignored.
     */
    private fun setAnnotationPointFromTouch(event: MotionEvent?, currentEditMode: EditMode) {
        if (event == null || currentEditMode.editModeHandle.editHandle >= selectionLayout.editHandleCenters.size ||
            selectionLayout.childCount != 1
        ) {
            return
        }
        val editHandle = currentEditMode.editModeHandle.editHandle
        val annotationView = selectionLayout.getSelectedAnnotationView(0) ?: return
        val annotation = annotationView.annotation ?: return
        val points = PresentationUtils.getPoints(annotation).map { PointF(it.x, it.y) }

        if (editHandle >= points.size) {
            return
        }

        selectionLayout.currentEditHandlerIndex = editHandle
        var pdfPoint = PointF(event.x, event.y)

        val viewToPdfTransformation = selectionLayout.pdfToViewTransformation

        // pdfToViewTransformation is used in both directions. Here it maps the view point to pdf
        // space for the page clamp and snapping.
        TransformationUtils.convertViewPointToPdfPoint(pdfPoint, viewToPdfTransformation)
        val pdfViewGroupRect = selectionLayout.pdfViewGroup.pdfRect
        pdfPoint.x = MathUtils.clamp(pdfPoint.x, pdfViewGroupRect.left, pdfViewGroupRect.right)
        pdfPoint.y = MathUtils.clamp(pdfPoint.y, pdfViewGroupRect.bottom, pdfViewGroupRect.top)

        if (annotation.type.isBaseLineAnnotation()) {
            measurementSnappingHandler?.snapPdfPoint(pdfPoint)?.let { pdfPoint = it }
        }

        // Angular guide snapping works in view space with the layout offset, so the point is
        // converted back first.
        TransformationUtils.convertPdfPointToViewPoint(pdfPoint, viewToPdfTransformation)

        pdfPoint = selectionLayout.angularGuidesHelper.getSnappingPointForHelperLinesWithOffset(
            pdfPoint,
            selectionLayout.left,
            selectionLayout.top
        )

        TransformationUtils.convertViewPointToPdfPoint(pdfPoint, viewToPdfTransformation)
        points[editHandle].set(pdfPoint)

        if (annotation is FreeTextAnnotation) {
            if (annotation.intent == FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT) {
                // Only callout free text uses its points. Other free text intents ignore edit
                // handles.
                annotation.callOutPoints = points
                FreeTextAnnotationUtils.placeCallOutPoints(annotation)
            }
        } else {
            PresentationUtils.setPoints(annotation, points, true)
        }

        TransformationUtils.convertPdfPointToViewPoint(pdfPoint, viewToPdfTransformation)
        selectionLayout.editHandleCenters[editHandle].set(pdfPoint)
        selectionLayout.invalidate()
        annotationView.pageRect.set(annotation.boundingBox)
        annotationView.refresh()
        refresh()
        updateSelectionBoundingBox()
    }

    private fun setAnnotationStyleCallout(isCallout: Boolean) {
        if (isAnnotationCallout == isCallout) {
            return
        }

        isAnnotationCallout = isCallout
        selectionLayout.invalidate()
    }

    override fun applyBoundingBoxChanges(annotationView: AnnotationView<*>, contentScaler: AnnotationContentScaler?): Boolean {
        val annotation = annotationView.annotation ?: return false

        // Update the annotation.
        val oldRect = annotation.boundingBox
        val newRect = RectF(annotationView.pageRect.pageRect)
        // The annotation is updated only when the box really changed, which avoids needless change
        // events and content scaling.
        if (oldRect != newRect) {
            // Transformation properties are updated from the old box before that box is replaced.
            annotation.updateTransformationProperties(newRect, oldRect)
            annotation.setBoundingBox(newRect)
            contentScaler?.scale(annotation, oldRect.toPdfRect(), newRect.toPdfRect())
            selectionLayout.rotationHandler.onBoundingBoxChanged()
            return true
        }

        return false
    }

    override fun canResizeSelection(): Boolean {
        return isEditingEnabled && !isSelectionLocked && !isWritingModeActive && isSelectionResizable && isResizeEnabled
    }

    override fun canDragSelection(): Boolean {
        return isEditingEnabled && !isSelectionLocked && isDraggingEnabled && isSelectionDraggable
    }

    override fun canUseEditHandles(): Boolean {
        return isEditingEnabled && !isSelectionLocked && !isSelectionLockedContents && !isWritingModeActive && selectionLayout.childCount == 1
    }

    /**
     * Rescales and repositions the annotation given a pdf delta.
     */
    private fun offsetSelectionByPdfDelta(pdfDeltaX: Float, pdfDeltaY: Float, currentEditMode: EditMode, event: MotionEvent?) {
        if (selectionLayout.parent == null || !isEditingEnabled || isSelectionLocked) {
            return
        }

        val scaleHandle = currentEditMode.editModeHandle.scaleHandle
        if (scaleHandle === ScaleHandle.ROTATION) {
            return
        }

        val childDeltas = RectF()

        val childDeltaX = pdfDeltaX + currentEditMode.snappedDeltaX
        val childDeltaY = pdfDeltaY + currentEditMode.snappedDeltaY
        val selectionBoundingBox = currentEditMode.selectionBoundingBox
        val layoutParams = selectionLayout.layoutParams ?: throw IllegalArgumentException("Required value was null.")
        val pageRect = layoutParams.pageRect.pageRect
        this.pageRect.set(selectionLayout.pdfViewGroup.pdfRect)

        // The reachable area is the page joined with every area the selection has covered since it
        // was made. A selection that already sticks out of the page can therefore still be edited
        // there.
        val maxLeft = MathUtils.min(maxSelectionBoundingBox.left, this.pageRect.left)
        val maxRight = MathUtils.max(maxSelectionBoundingBox.right, this.pageRect.right)
        val maxBottom = MathUtils.min(maxSelectionBoundingBox.bottom, this.pageRect.bottom)
        val maxTop = MathUtils.max(maxSelectionBoundingBox.top, this.pageRect.top)
        // The minimum size is capped at the current selection size, so the clamp range below can
        // never be inverted.
        val minWidth = MathUtils.min(minimumSelectionSize.width, pageRect.right - pageRect.left)
        val minHeight = MathUtils.min(minimumSelectionSize.height, pageRect.top - pageRect.bottom)

        // Allow the selection to hit the maximum page area, while keeping the minimum size.
        val leftDeltaX = MathUtils.clamp(childDeltaX, maxLeft - pageRect.left, pageRect.right - minWidth - pageRect.left)
        // The right edge may shrink to the left edge plus the minimum width and grow to the
        // furthest allowed right. Example: left 100, right 300, minimum width 50, allowed right
        // 600 gives a clamp range of -150 to 300.
        val rightDeltaX = MathUtils.clamp(childDeltaX, pageRect.left + minWidth - pageRect.right, maxRight - pageRect.right)
        // PDF y grows upwards, so bottom lies below top. The bottom may drop to the lowest allowed
        // bottom and rise until only the minimum height is left.
        val bottomDeltaY = MathUtils.clamp(childDeltaY, maxBottom - pageRect.bottom, pageRect.top - minHeight - pageRect.bottom)
        // The top may come down to the bottom plus the minimum height and rise to the highest
        // allowed top.
        val topDeltaY = MathUtils.clamp(childDeltaY, pageRect.bottom + minHeight - pageRect.top, maxTop - pageRect.top)

        // While resizing, each unlocked edge moves by its own clamped delta and locked edges stay in place.
        // While dragging, all edges move by the same delta.
        if (currentEditMode.lockLeft || currentEditMode.lockRight || currentEditMode.lockTop || currentEditMode.lockBottom) {
            childDeltas.left = if (currentEditMode.lockLeft) 0f else leftDeltaX
            childDeltas.right = if (currentEditMode.lockRight) 0f else rightDeltaX
            childDeltas.bottom = if (currentEditMode.lockBottom) 0f else bottomDeltaY
            childDeltas.top = if (currentEditMode.lockTop) 0f else topDeltaY
        } else {
            if (pdfConfiguration.isAnnotationLimitedToPageBounds) {
                // When the drag is held to the page, the edge that leads in the drag direction is
                // clamped and the whole box moves by that clamped delta. Example: with the right
                // edge 10 units from the page edge, a drag of +25 moves the box by only 10.
                childDeltas.right = if (childDeltaX >= 0f) rightDeltaX else leftDeltaX
                childDeltas.top = if (childDeltaY >= 0f) topDeltaY else bottomDeltaY
            } else {
                childDeltas.right = childDeltaX
                childDeltas.top = childDeltaY
            }
            // While dragging, both edges get the same delta, so the selection keeps its size.
            childDeltas.left = childDeltas.right
            childDeltas.bottom = childDeltas.top
        }

        // Content scaling update.
        if (scaleHandle != null) {
            // This handles the scaling of FreeText and changing the width or height of the content size.
            if (shouldScaleContentSize()) {
                selectionLayout.getSelectedAnnotationView(0)?.annotation?.let { annotation ->
                    scaleContentSize(scaleHandle, annotation, childDeltaX, childDeltaY, minWidth, minHeight, pageRect, childDeltas)
                }
            } else if (isResizeGuidesEnabled && supportsResizeGuides) {
                if (!selectionLayout.resizeGuides.snapToGuides(
                        childDeltas,
                        scaleHandle,
                        pageRect,
                        selectionBoundingBox,
                        this.pageRect,
                        maintainAspectRatio,
                        minWidth,
                        minHeight
                    )
                ) {
                    // Hide the resize guides manually when they are not applied.
                    hideGuides()
                }

                // If we are using resize guides, we should correct our delta by an offset of the snapped position
                // from destination position.
                currentEditMode.snappedDeltaX += pdfDeltaX - childDeltas.left - childDeltas.right
                currentEditMode.snappedDeltaY += pdfDeltaY - childDeltas.top - childDeltas.bottom
            }
        }

        // Apply the deltas to the selection rectangle; the individual annotation rectangles are updated in the loop below.
        DrawingUtils.offsetRectBy(pageRect, childDeltas)

        val matrixTransform: (Annotation, RectF) -> Unit
        val numberOfViews = selectionLayout.childCount

        // E.g. group bounds.
        if (numberOfViews > 1) {
            when {
                scaleHandle != null -> {
                    // For a multi-selection, each child is scaled from its size when the gesture
                    // started, by the ratio of the new selection size to the starting one.
                    // Example: a starting width of 200 grown to 300 gives a scale of 1.5 around
                    // the pivot.
                    val selectionScaleX = pageRect.width() / selectionBoundingBox.width()
                    val selectionScaleY = pageRect.height() / selectionBoundingBox.height()
                    // The pivot is the side or corner opposite the touched handle, so that point
                    // stays fixed while scaling.
                    val pivotPoint = getScalingPivotPoint(scaleHandle, selectionBoundingBox)
                    transformationMatrix.setScale(selectionScaleX, selectionScaleY, pivotPoint.x, pivotPoint.y)
                    matrixTransform = { annotation, boundingBox ->
                        currentEditMode.getOriginalBoundingBox(annotation)?.let { originalSize ->
                            transformationMatrix.mapRect(boundingBox, originalSize)
                            // Because of pdf coordinate and screen coordinate system
                            // difference, we need to flip height.
                            boundingBox.flipVertical()
                            // Constrain each child to its minimum size.
                            currentEditMode.getMinSize(annotation)?.let { minSize -> ensureAtLeastMinimumSize(boundingBox, minSize, scaleHandle) }
                        }
                    }
                }
                else -> {
                    transformationMatrix.setTranslate(
                        // If we are scaling this will be placed on the right side of the rect.
                        if (childDeltas.left != 0.0f) childDeltas.left else childDeltas.right,
                        // If we are scaling this will be placed on the top side of the rect.
                        if (childDeltas.top != 0.0f) childDeltas.top else childDeltas.bottom
                    )
                    matrixTransform = { _, boundingBox ->
                        transformationMatrix.mapRect(boundingBox)
                        // Because of pdf coordinate and screen coordinate system
                        // difference, we need to flip height.
                        boundingBox.flipVertical()
                    }
                }
            }
        } else {
            // A single annotation takes the edge deltas as they are, so its rectangle matches the
            // selection rectangle exactly.
            matrixTransform = { _, boundingBox -> DrawingUtils.offsetRectBy(boundingBox, childDeltas) }
        }

        // Set when a view did not apply its changes right away, so the annotations get updated later.
        var hasPendingChanges = false

        for (view in selectionLayout) {
            val annotationView = (view as? AnnotationView<*>) ?: continue
            val annotation = annotationView.annotation ?: continue
            val mappedRect = annotationView.pageRect.pageRect
            matrixTransform(annotation, mappedRect)

            val selectionChanged = annotationView.onSelectionChanged(childDeltas)
            if (selectionChanged) {
                applyBoundingBoxChanges(
                    annotationView,
                    annotationView.contentScaler?.takeIf { scaler -> scaler.isContentScalingAvailable(annotation, currentEditMode, pdfConfiguration, event) }
                )
            } else {
                // A view that reports no change keeps its annotation as it is. A delayed message
                // then applies the changes later.
                hasPendingChanges = true
            }
        }

        selectionLayout.requestLayout()
        if (hasPendingChanges) {
            // Message 1 notifies about changed annotations after a short delay.
            selectionLayout.selectionLayoutHandler.removeMessages(1)
            selectionLayout.selectionLayoutHandler.sendEmptyMessageDelayed(1, 100L)
        }

        // Our rotation handle changes.
        selectionLayout.rotationHandler.onBoundingBoxChanged()
    }

    /**
     * Resizes the content size of the annotation from the touched handle, taking annotation and page rotation
     * into account. [childDeltas] receives the resulting bounding box change, or is cleared when the result
     * would not fit into the page.
     */
    private fun scaleContentSize(
        scaleHandle: ScaleHandle,
        annotation: Annotation,
        deltaX: Float,
        deltaY: Float,
        minWidth: Float,
        minHeight: Float,
        selectionRect: RectF,
        childDeltas: RectF
    ) {
        // Index of the rotated content corner at the touched handle, and the direction in which the content grows.
        var handleCorner = 3
        var directionX = 1f
        var directionY = -1f
        when (mapScaleHandleToPageRotation(scaleHandle, pageRotation)) {
            ScaleHandle.TOP_LEFT -> {
                directionX = -1f
                handleCorner = 0
            }
            ScaleHandle.TOP_CENTER -> {
                handleCorner = 0
                directionX = 0f
            }
            ScaleHandle.TOP_RIGHT -> handleCorner = 1
            ScaleHandle.CENTER_RIGHT -> {
                handleCorner = 1
                directionY = 0f
            }
            ScaleHandle.BOTTOM_RIGHT -> {
                directionY = 1f
                handleCorner = 2
            }
            ScaleHandle.BOTTOM_CENTER -> {
                directionY = 1f
                handleCorner = 2
                directionX = 0f
            }
            ScaleHandle.BOTTOM_LEFT -> {
                directionY = 1f
                directionX = -1f
            }
            ScaleHandle.CENTER_LEFT -> {
                directionX = -1f
                directionY = 0f
            }
            else -> throw IllegalStateException("Touched unhandled handle: $scaleHandle")
        }
        val annotationPageRotation = annotation.internal.pageRotation
        // Side handles swap axes when the content size is stored flipped relative to the bounding
        // box. The content delta then lands on the content's own width or height.
        if ((scaleHandle == ScaleHandle.TOP_CENTER ||
                scaleHandle == ScaleHandle.CENTER_RIGHT ||
                scaleHandle == ScaleHandle.BOTTOM_CENTER ||
                scaleHandle == ScaleHandle.CENTER_LEFT) &&
            annotation.internal.needsFlippedContentSize()
        ) {
            val flippedDirection = -directionX
            directionX = directionY
            directionY = flippedDirection
        }
        // Corners are in cyclic order, so the corner diagonally opposite lies two places further
        // on. Example: handle corner 1 gives opposite corner 3.
        val oppositeCorner = (handleCorner + 2) % 4
        val totalRotation = annotation.internal.rotation + annotationPageRotation
        val radians = Math.toRadians(totalRotation.toDouble())

        // Rotate the pdf delta into the content coordinate space.
        val pdfDeltaX = deltaX.toDouble()
        val pdfDeltaY = deltaY.toDouble()
        // This rotates the pdf delta by the total rotation of the annotation plus the page into
        // content axes. It is then signed by the handle direction and zeroed on the axis a side
        // handle does not move.
        val contentDeltaX = (Math.cos(radians) * pdfDeltaX - Math.sin(radians) * pdfDeltaY) * directionX
        val contentDeltaY = (Math.cos(radians) * pdfDeltaY + Math.sin(radians) * pdfDeltaX) * directionY

        val contentSize = annotation.internal.getContentSize(contentSizeReuse) ?: return
        // The rectangle is sorted before its width and height are used, so both are non-negative.
        contentSize.sort()
        val rotatedSize = MathUtils.getRotatedSize(Size(contentSize.width(), contentSize.height()), totalRotation)
        val oldCorners = MathUtils.getCornersOfRotatedRect(Size(contentSize.width(), contentSize.height()), totalRotation)
        val oldHandleCorner = oldCorners[handleCorner]
        val oldOppositeCorner = oldCorners[oppositeCorner]
        val nextCorner = (oppositeCorner + 1) % 4
        val oldNextCorner = oldCorners[nextCorner]
        // (oppositeCorner + 5) % 4 is the same as (oppositeCorner + 1) % 4, so sideCorner always
        // equals nextCorner.
        val sideCorner = (oppositeCorner + 5) % 4
        val oldSideCorner = oldCorners[sideCorner]

        // Which edge of the rotated rect the opposite corner lies on.
        val oppositeOnLeft = MathUtils.equal(oldOppositeCorner.x, -rotatedSize.width / 2f)
        val oppositeOnTop = MathUtils.equal(oldOppositeCorner.y, rotatedSize.height / 2f)
        val oppositeOnRight = MathUtils.equal(oldOppositeCorner.x, rotatedSize.width / 2f)
        val oppositeOnBottom = MathUtils.equal(oldOppositeCorner.y, -rotatedSize.height / 2f)

        // The new content size is never below the minimum size. Height subtracts the delta because
        // a positive content y points down the content.
        val newWidth = MathUtils.max(minWidth, (contentSize.width() + contentDeltaX).toFloat())
        val newHeight = MathUtils.max(minHeight, (contentSize.height() - contentDeltaY).toFloat())
        contentSize.set(0f, 0f, newWidth, newHeight)

        val newCorners = MathUtils.getCornersOfRotatedRect(Size(contentSize.width(), contentSize.height()), totalRotation)
        val newHandleCorner = newCorners[handleCorner]
        val newOppositeCorner = newCorners[oppositeCorner]
        val newNextCorner = newCorners[nextCorner]
        val newSideCorner = newCorners[sideCorner]
        val newRotatedSize = MathUtils.getRotatedSize(Size(contentSize.width(), contentSize.height()), totalRotation)
        // The deltas are measured against the current selection rectangle, not the old content
        // size, so they set the whole bounding box change.
        val widthDelta = newRotatedSize.width - selectionRect.width()
        val heightDelta = newRotatedSize.height - abs(selectionRect.height())

        // Shift the bounding box so the opposite side of the content stays in place.
        if (oppositeOnLeft) {
            val oldOffset = oldOppositeCorner.y - oldNextCorner.y
            val shift = newOppositeCorner.y - newNextCorner.y - oldOffset
            childDeltas.set(0f, shift, widthDelta, -heightDelta + shift)
        } else if (oppositeOnBottom) {
            val oldOffset = oldHandleCorner.x - oldSideCorner.x
            val shift = newHandleCorner.x - newSideCorner.x - oldOffset
            childDeltas.set(shift, 0f, widthDelta + shift, -heightDelta)
        } else if (oppositeOnRight) {
            val oldOffset = oldHandleCorner.y - oldSideCorner.y
            val shift = newHandleCorner.y - newSideCorner.y - oldOffset
            childDeltas.set(-widthDelta, -shift, 0f, -heightDelta - shift)
        } else if (oppositeOnTop) {
            val oldOffset = oldOppositeCorner.x - oldSideCorner.x
            val shift = newOppositeCorner.x - newSideCorner.x - oldOffset
            childDeltas.set(-shift, heightDelta, widthDelta - shift, 0f)
        }

        // The new content size is applied only if every shifted edge stays within the reachable
        // bounds. Otherwise the deltas are cleared and nothing moves.
        if (childDeltas.left >= pageRect.left - selectionRect.left &&
            childDeltas.right <= pageRect.right - selectionRect.right &&
            childDeltas.top <= pageRect.top - selectionRect.top &&
            childDeltas.bottom >= pageRect.bottom - selectionRect.bottom
        ) {
            annotation.setContentSize(contentSize, true)
        } else {
            childDeltas.set(0f, 0f, 0f, 0f)
        }
    }

    /**
     * Replaces the selection with the given annotation views.
     */
    fun setSelectedViews(vararg annotationViews: AnnotationView<*>) {
        selectionLayout.removeAllViews()
        isWritingModeActive = false

        // Reset the max bounding box when we change the set of selected annotations.
        maxSelectionBoundingBox.set(0f, 0f, 0f, 0f)

        for (annotationView in annotationViews) {
            val view = annotationView.asView()
            val params = view.layoutParams as? OverlayLayoutParams ?: throw IllegalArgumentException("Selected views have to use PageViewGroup.LayoutParams")
            annotationView.annotation ?: throw IllegalArgumentException("Selected views have to be bound to an Annotation.")
            selectionLayout.addView(view, params)
        }

        if (annotationViews.size == 1) {
            (annotationViews[0].annotation ?: throw IllegalArgumentException("annotationView isn't bound to an annotation."))
                .also { annotation -> selectionLayout.setScaleHandleDrawablesSupportRotation(annotation.type !== AnnotationType.STAMP) }
        }

        // Update everything.
        selectionLayout.rotationHandler.setSelectedViews(*annotationViews.filterIsInstance<AnnotationView<*>>().toTypedArray())
        refresh()
    }

    /**
     * Starts the rectangle selection mode. In this mode we draw a rectangle instead of a selection box.
     * The presenter will communicate the rectangle changes to the listeners.
     * This method does nothing if the rectangle selection mode is already active.
     * @param startPoint The pivot point of the rectangle drawn.
     */
    fun startRectangleSelectionMode(startPoint: PointF, themeConfiguration: AnnotationThemeConfiguration) {
        if (isInRectangleSelectionMode) {
            return
        }

        draggedRectangleForMultiSelection = RectF(startPoint.x, startPoint.y, startPoint.x, startPoint.y)
        rectangleChangedListener?.onMultiSelectionRectangleStarted(themeConfiguration)
    }

    /**
     * Changes the dragged rectangle in multi selection mode.
     * Only opposite corner is changed. All changes are communicated to the attached listener.
     * This method does nothing if the rectangle mode is not currently active.
     * @param pdfPoint The point in PDF coordinates we drag the corner to.
     */
    fun stretchRectangleSelectionTo(pdfPoint: PointF) {
        this.draggedRectangleForMultiSelection?.let { rectangle ->
            rectangle.right = pdfPoint.x
            rectangle.bottom = pdfPoint.y
            rectangleChangedListener?.onMultiSelectionRectangleChanged(rectangle)
        }
    }

    /**
     * Enters writing mode if we are currently editing text, otherwise does nothing.
     * @return if we entered writing mode.
     */
    fun tryEnterWritingMode(): Boolean {
        if (selectionLayout.childCount == 1 && isEditingEnabled && !isWritingModeActive && !isSelectionLockedContents) {
            val view = selectionLayout.getSelectedAnnotationView(0)
            if (view != null && view.onEnterWritingMode()) {
                isWritingModeActive = true
                selectionLayout.invalidate()
            }
        }
        return isWritingModeActive
    }

    /**
     * Recalculates the minimum selection size and grows the maximum selection bounding box
     * to include the current selection.
     */
    override fun updateSelectionBoundingBox() {
        // Update the layout parameters first.
        selectionLayout.updateLayoutParams()
        val layoutParams = selectionLayout.layoutParams ?: throw IllegalArgumentException("Required value was null.")
        val pageRect = layoutParams.pageRect.pageRect

        val width = pageRect.width()
        val height = abs(pageRect.height())
        var largestMinWidth = 0f
        var largestMinHeight = 0f
        val numberOfViews = selectionLayout.childCount
        for (view in selectionLayout) {
            val annotation = (view as? AnnotationView<*>)?.annotation ?: continue
            val bb = annotation.boundingBox
            val minSize = annotation.minimumSize
            val bbWidth = bb.width()
            val bbHeight = abs(bb.height())
            // For groups the minimum size is scaled to the whole selection, single annotations are not scaled.
            val xScaling = if (numberOfViews > 1) bbWidth / width else 1f
            val yScaling = if (numberOfViews > 1) bbHeight / height else 1f
            largestMinWidth = MathUtils.max(largestMinWidth, MathUtils.min(bbWidth, minSize.width / xScaling))
            largestMinHeight = MathUtils.max(largestMinHeight, MathUtils.min(bbHeight, minSize.height / yScaling))
        }
        minimumSelectionSize = Size(largestMinWidth, largestMinHeight)

        // Update the maximum bounding box to incorporate the page rect.
        maxSelectionBoundingBox.left = MathUtils.min(maxSelectionBoundingBox.left, pageRect.left)
        maxSelectionBoundingBox.right = MathUtils.max(maxSelectionBoundingBox.right, pageRect.right)
        maxSelectionBoundingBox.bottom = MathUtils.min(maxSelectionBoundingBox.bottom, pageRect.bottom)
        maxSelectionBoundingBox.top = MathUtils.max(maxSelectionBoundingBox.top, pageRect.top)
    }

    /**
     * The opposite corner or side of the touched handle is the center of the resize scaling.
     */
    private fun getScalingPivotPoint(scaleHandle: ScaleHandle, selectionBoundingBox: RectF): PointF {
        return when (scaleHandle) {
            ScaleHandle.TOP_LEFT -> PointF(selectionBoundingBox.right, selectionBoundingBox.bottom)
            ScaleHandle.TOP_CENTER -> PointF(selectionBoundingBox.centerX(), selectionBoundingBox.bottom)
            ScaleHandle.TOP_RIGHT -> PointF(selectionBoundingBox.left, selectionBoundingBox.bottom)
            ScaleHandle.CENTER_RIGHT -> PointF(selectionBoundingBox.left, selectionBoundingBox.centerY())
            ScaleHandle.BOTTOM_RIGHT -> PointF(selectionBoundingBox.left, selectionBoundingBox.top)
            ScaleHandle.BOTTOM_CENTER -> PointF(selectionBoundingBox.centerX(), selectionBoundingBox.top)
            ScaleHandle.BOTTOM_LEFT -> PointF(selectionBoundingBox.right, selectionBoundingBox.top)
            ScaleHandle.CENTER_LEFT -> PointF(selectionBoundingBox.right, selectionBoundingBox.centerY())
            ScaleHandle.ROTATION -> PointF(0f, 0f)
        }
    }

    override fun setTouchedHandle(editModeHandle: EditModeHandle) {
        touchedHandle = editModeHandle
    }

    /**
     * Used for annotation content scaling. Here we check if the scale handle is touched and should be hidden.
     */
    override fun showScaleHandle(scaleHandle: ScaleHandle): Boolean {
        return !hideTouchedHandle || scaleHandle != touchedHandle.scaleHandle
    }

    /**
     * Used for contents scaling. Here we check if the edit handle is touched and should be hidden.
     */
    override fun showEditHandle(handleIndex: Int): Boolean {
        return !hideTouchedHandle || handleIndex != touchedHandle.editHandle
    }

    override fun setAnnotationSelectionViewThemeConfiguration(configuration: AnnotationSelectionViewThemeConfiguration) {
        Preconditions.requireArgumentNotNull(configuration, "configuration")

        selectionLayout.setAnnotationSelectionViewThemeConfiguration(configuration)
    }

    override fun setDraggingEnabled(enabled: Boolean) {
        if (isDraggingEnabled == enabled) {
            return
        }

        isDraggingEnabled = enabled
        selectionLayout.invalidate()
    }

    fun setEditingEnabled(enabled: Boolean) {
        if (isEditingEnabled == enabled) {
            return
        }

        isEditingEnabled = enabled
        selectionLayout.invalidate()
        selectionLayout.requestLayout()
    }

    override fun setIsWritingModeActive(active: Boolean) {
        this.isWritingModeActive = active
    }

    override fun setKeepAspectRatioEnabled(keepAspectRatioEnabled: Boolean) {
        // A null value means no explicit setting yet, so the first call always applies even when
        // it matches a derived value.
        if (this.isKeepAspectRatioEnabled != null && this.isKeepAspectRatioEnabled == keepAspectRatioEnabled) {
            return
        }

        this.isKeepAspectRatioEnabled = keepAspectRatioEnabled

        refreshResizeGuidesFlags()
        selectionLayout.requestLayout()
    }

    fun setMeasurementSnappingHandler(measurementSnappingHandler: MeasurementSnappingHandler?) {
        this.measurementSnappingHandler = measurementSnappingHandler
    }

    /**
     * Sets the page rotating so we can draw our rotation handle properly.
     */
    override fun setPageRotation(pageRotation: Int) {
        this.pageRotation = pageRotation
    }

    /**
     * Sets the flag for resizing via the handles for the selected annotation.
     * @param resizeEnabled The resizable flag.
     */
    override fun setResizeEnabled(resizeEnabled: Boolean) {
        if (isResizeEnabled == resizeEnabled) {
            return
        }

        isResizeEnabled = resizeEnabled
        selectionLayout.invalidate()
    }

    override fun setResizeGuidesEnabled(isEnabled: Boolean) {
        if (isResizeGuidesEnabled == isEnabled) {
            return
        }

        isResizeGuidesEnabled = isEnabled
        selectionLayout.invalidate()
    }

    override fun setRotationEnabled(isRotationEnabled: Boolean) {
        if (this.isRotationEnabled == isRotationEnabled) {
            return
        }

        this.isRotationEnabled = isRotationEnabled
        selectionLayout.invalidate()
    }

    /** Sets the flag for showing the selection box.  */
    override fun setShowBoundingBox(showEditHandles: Boolean) {
        if (this.showBoundingBox == showEditHandles) {
            return
        }

        this.showBoundingBox = showEditHandles
        selectionLayout.invalidate()
    }

    /**
     * Call this to lock or unlock the Selection Layout, 'disabling' it.
     */
    fun setSelectionLocked(isLocked: Boolean) {
        if (this.isSelectionLocked == isLocked) {
            return
        }

        this.isSelectionLocked = isLocked
        selectionLayout.invalidate()
    }

    fun setSelectionLockedContents(isLocked: Boolean) {
        if (this.isSelectionLockedContents == isLocked) {
            return
        }

        this.isSelectionLockedContents = isLocked
        selectionLayout.invalidate()
    }

    override fun setMultiSelectionRectangleChangedListener(listener: AnnotationSelectionPresenter.MultiSelectionRectangleChangedListener?) {
        this.rectangleChangedListener = listener
    }

    /**
     * Makes sure the shape has its minimum size enforced.
     */
    private fun ensureAtLeastMinimumSize(rect: RectF, minSize: Size, scaleHandle: ScaleHandle) {
        if (scaleHandle === ScaleHandle.ROTATION) return

        // Sizes might be flipped (width could be negative).
        val minWidth = abs(minSize.width)
        val minHeight = abs(minSize.height)
        val width = abs(rect.width())
        val height = abs(rect.height())
        val snappedWidth = MathUtils.max(minWidth, width)
        val snappedHeight = MathUtils.max(minHeight, height)

        if (snappedHeight != height || snappedWidth != width) {
            when (scaleHandle) {
                ScaleHandle.TOP_LEFT -> {
                    // Only the edges moved by the touched handle are pushed out to reach the
                    // minimum size. The opposite edges stay fixed.
                    rect.left = rect.right - snappedWidth
                    rect.top = rect.bottom + snappedHeight
                }
                ScaleHandle.TOP_CENTER -> rect.top = rect.bottom + snappedHeight
                ScaleHandle.TOP_RIGHT -> {
                    rect.right = rect.left + snappedWidth
                    rect.top = rect.bottom + snappedHeight
                }
                ScaleHandle.CENTER_RIGHT -> rect.right = rect.left + snappedWidth
                ScaleHandle.BOTTOM_RIGHT -> {
                    rect.right = rect.left + snappedWidth
                    rect.bottom = rect.top - snappedHeight
                }
                ScaleHandle.BOTTOM_CENTER -> rect.bottom = rect.top - snappedHeight
                ScaleHandle.BOTTOM_LEFT -> {
                    rect.left = rect.right - snappedWidth
                    rect.bottom = rect.top - snappedHeight
                }
                ScaleHandle.CENTER_LEFT -> rect.left = rect.right - snappedWidth
                else -> {
                }
            }
        }
    }

    /**
     * When the page is rotated, the orientation of the scale handle is not the same as its position in the layout.
     * This maps the handle to the one at the same position on the rotated page.
     */
    private fun mapScaleHandleToPageRotation(scaleHandle: ScaleHandle?, pageRotation: Int): ScaleHandle? {
        return when {
            // Corner handles are shifted along the corner list by the page rotation offset. Side
            // handles are shifted by two places, to the opposite side, only for 180 and 270
            // degrees.
            RotationHelper.cornerScaleHandles.contains(scaleHandle) -> {
                val cornerOffset = RotationHelper.cornerScaleHandles.indexOf(scaleHandle) +
                    RotationHelper.getPageRotationCornerOffset(pageRotation)
                RotationHelper.cornerScaleHandles[(cornerOffset) % RotationHelper.cornerScaleHandles.size]
            }
            RotationHelper.sideScaleHandles.contains(scaleHandle) -> {
                if (pageRotation == 180 || pageRotation == 270) {
                    val sideOffset = RotationHelper.sideScaleHandles.indexOf(scaleHandle) + 2
                    RotationHelper.sideScaleHandles[(sideOffset) % RotationHelper.sideScaleHandles.size]
                } else {
                    scaleHandle
                }
            }
            else -> {
                scaleHandle
            }
        }
    }

    companion object {

        /** No edit handle was pressed or touched.  */
        const val NO_EDIT_HANDLE = -1
    }
}
