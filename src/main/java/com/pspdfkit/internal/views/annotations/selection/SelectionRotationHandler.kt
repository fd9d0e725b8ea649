package com.pspdfkit.internal.views.annotations.selection

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.internal.utilities.MathUtils
import com.pspdfkit.internal.views.annotations.AnnotationSelectionLayout
import com.pspdfkit.internal.views.annotations.AnnotationSelectionLayout.ScaleHandle
import com.pspdfkit.internal.views.annotations.AnnotationView
import com.pspdfkit.internal.views.annotations.RenderedAnnotationView
import com.pspdfkit.utils.Size
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Rotation only applies when exactly one view is selected. The NaN fields mark that no drag is in
 * progress.
 */
internal class SelectionRotationHandler(private val annotationSelectionLayout: AnnotationSelectionLayout) {
    private val reuseRect = Rect()
    private val visibleReuseRect = Rect()
    private val contentSizeReuse = RectF()
    private val inferredContentSizeReuse = RectF()
    private var scaleHandleRadius = 0
    private var selectedViews = listOf<AnnotationView<Annotation>>()
    private var rotationAffectsScaleHandleDrawables = true
    /**
     * Stays NaN until rotateAnnotationTo runs, and returns to NaN once applyChangesToAnnotation
     * commits the value.
     */
    private var currentRotation = Double.NaN
    private var initialAnnotationRotation = Double.NaN
    private var initialTouchedRotation = Double.NaN
    private var scaledContentSize = RectF(0f, 0f, 0f, 0f)

    /**
     * Returns the content size of the annotation (if present or inferred) scaled to fit into the bounding box
     * of the specified annotation view. The scale factor is
     * min(boundingBoxWidth / contentSizeWidth, boundingBoxHeight / contentSizeHeight), using the content size
     * rotated via MathUtils.getRotatedSize() by the sum of the annotation's rotation and the page's rotation.
     *
     * @param annotationView to be scaled.
     * @return the contentSize of the view scaled to the annotation view's bounding box.
     */
    private fun getScaledContentSize(annotationView: AnnotationView<*>): RectF {
        // Throws when the view is unbound, so callers must bind the annotation before the bounding
        // box changes.
        val annotation = annotationView.annotation ?: throw IllegalArgumentException(
            "annotationView isn't bound to an annotation.",
        )
        val contentSize = getContentSize(annotation)
        // Sorting keeps width() and height() non-negative when the rect has inverted edges.
        contentSize.sort()
        val boundingBox = annotationSelectionLayout.getChildBoundingBox(annotationView.asView(), reuseRect)
        boundingBox.sort()
        val rotatedContentSize = MathUtils.getRotatedSize(
            Size(
                contentSize.width(),
                contentSize.height(),
            ),
            annotation.internal.rotation.toFloat() + getPageRotation(annotation),
        )
        val widthDividedValue = boundingBox.width() / rotatedContentSize.width
        val heightDividedValue = boundingBox.height() / rotatedContentSize.height

        // Taking the minimum value so that the rotated content fits into the bounding box.
        val scaleFactor = min(
            widthDividedValue,
            heightDividedValue,
        )
        // Example: content of 100 x 50 fitted into a 200 x 200 box gives a factor of 2, so the
        // result is 200 x 100.
        contentSize[0f, 0f, contentSize.width() * scaleFactor] = contentSize.height() * scaleFactor
        return contentSize
    }

    private fun getPageRotation(annotation: Annotation): Int {
        return annotation.internal.pageRotation
    }

    private fun getContentSize(annotation: Annotation): RectF {
        // The content size is inferred from the bounding box when the annotation stores none.
        return annotation.internal.getContentSize(inferredContentSizeReuse)
            ?: RotationHelper.inferContentSizeForAnnotation(annotation)
    }

    /**
     * Uses the annotation's current rotation as the initial rotation of the scale handle drawables and resets
     * their additional rotation to 0.
     */
    private fun applyInitialRotationToScaleHandleDrawables(annotationView: AnnotationView<*>) {
        val annotation = annotationView.annotation ?: throw IllegalArgumentException(
            "annotationView isn't bound to an annotation.",
        )
        annotationSelectionLayout.setScaleHandleDrawableInitialRotation(
            annotation.internal.rotation
                .toFloat(),
        )
        annotationSelectionLayout.setScaleHandleDrawableRotation(0f)
    }

    /**
     * Returns true only when a rotation from a drag was written to the annotation.
     */
    fun <T : Annotation> applyChangesToAnnotation(child: AnnotationView<T>): Boolean {
        if (currentRotation.isNaN()) {
            return false // Don't act if no rotation was applied.
        }
        val annotation: T? = child.annotation
        if (annotation == null) {
            return false
        }
        val contentSize = getContentSize(annotation)
        contentSize.sort()
        val boundingBox = annotation.boundingBox
        boundingBox.sort()
        val pageRotation = getPageRotation(annotation)
        val rotatedContentSize = MathUtils.getRotatedSize(
            Size(
                contentSize.width(),
                contentSize.height(),
            ),
            annotation.internal.rotation.toFloat() + pageRotation,
        )
        val widthDividedValue = boundingBox.width() / rotatedContentSize.width
        val heightDividedValue = boundingBox.height() / rotatedContentSize.height

        // Taking the minimum value so that the rotated content fits into the bounding box.
        val scaleFactor = min(
            widthDividedValue,
            heightDividedValue,
        )
        // Free text goes through its own setRotation; other types store the rotation and then
        // refit their bounds with scaleFactor.
        if (annotation.type == AnnotationType.FREETEXT) {
            (annotation as FreeTextAnnotation).setRotation(Math.toDegrees(currentRotation).toInt())
        } else {
            annotation.internal.rotation = Math.toDegrees(currentRotation).toInt()
            // scaleFactor is measured before the new rotation is stored, so it reflects the
            // previous rotation.
            annotation.internal.adjustBoundsForRotation(scaleFactor)
        }
        // The drawables now start at the committed angle, which matches the view rotation being
        // reset to 0 below.
        if (rotationAffectsScaleHandleDrawables) {
            annotationSelectionLayout.setScaleHandleDrawableInitialRotation(
                Math.toDegrees(currentRotation)
                    .toFloat(),
            )
            annotationSelectionLayout.setScaleHandleDrawableRotation(0f)
        }
        // A rendered view keeps its temporary rotation until the new render is ready, which avoids
        // a frame drawn at the wrong angle.
        if (child is RenderedAnnotationView) {
            child.setRefreshBoundingBoxAfterRendering(true)
            // Reset the view rotation once the rotated annotation has been rendered.
            child.setOnRenderedListener {
                child.rotation = 0f
                child.setRefreshBoundingBoxAfterRendering(false)
                child.setOnRenderedListener(null)
            }
        } else {
            child.asView().rotation = 0f
        }
        child.refresh()

        // Reset rotation data for next touch.
        currentRotation = Double.NaN
        // All three values are cleared so the next ACTION_DOWN starts from new references.
        initialAnnotationRotation = Double.NaN
        initialTouchedRotation = Double.NaN
        return true
    }

    fun applyTheme(scaleHandleRadius: Int, rotationAffectsScaleHandleDrawables: Boolean) {
        this.scaleHandleRadius = scaleHandleRadius
        this.rotationAffectsScaleHandleDrawables = rotationAffectsScaleHandleDrawables
    }

    fun clearSelectedViews() {
        selectedViews = emptyList()
        scaledContentSize.setEmpty()
    }

    fun drawRotatedBoundingBox(canvas: Canvas, boundingBoxPaint: Paint) {
        if (!isRotationSupported) {
            return
        }
        // isRotationSupported ensures exactly one selected view, so index 0 exists.
        val corners = getRotatedCorners(selectedViews[0])
        for (i in corners.indices) {
            val point1 = corners[i % corners.size]
            val point2 = corners[(i + 1) % corners.size]
            canvas.drawLine(point1.x, point1.y, point2.x, point2.y, boundingBoxPaint)
        }
    }

    /**
     * Sets [out] to the scaled content rect, extended by the scale handle radius on each side and centered in a
     * layout of the given size.
     *
     * @param out Will be populated with the content rect.
     */
    fun getContentRect(out: Rect, layoutWidth: Int, layoutHeight: Int) {
        val halfLayoutWidth = layoutWidth / 2
        val halfLayoutHeight = layoutHeight / 2
        // An angle of minus pi turns the top-left offset into a negative one, so left and top fall
        // before the center.
        val angleRad = -Math.PI
        val hypotenuse =
            sqrt(
                (scaledContentSize.width() / 2.0 + scaleHandleRadius).pow(2.0) + (
                    scaledContentSize.height() /
                        2.0 +
                        scaleHandleRadius
                    ).pow(2.0),
            )
        val angle = atan2(
            scaledContentSize.height() / 2.0 + scaleHandleRadius,
            scaledContentSize.width() / 2.0 + scaleHandleRadius,
        )
        // Example: a 100 x 60 content with radius 10 gives offsets of -60 and -40 around the
        // layout center.
        val offsetX = (cos(angleRad + angle) * hypotenuse).toInt()
        val offsetY = (sin(angleRad + angle) * hypotenuse).toInt()
        val left = halfLayoutWidth + offsetX
        val top = halfLayoutHeight + offsetY
        val right = halfLayoutWidth - offsetX
        val bottom = halfLayoutHeight - offsetY
        // The resulting rect is symmetric about the layout center and is not rotated.
        out[left, top, right] = bottom
    }

    val isRotationSupported: Boolean
        get() {
            val selectedView = if (selectedViews.size == 1) selectedViews[0] else null
            val annotation = selectedView?.annotation
            return annotation != null && annotation.isUiRotationSupported
        }

    /** Returns the Cartesian coordinates of the rotated annotation's corners on the screen.  */
    private fun getRotatedCorners(annotationView: AnnotationView<*>): List<PointF> {
        val annotation = annotationView.annotation ?: throw IllegalArgumentException(
            "annotationView isn't bound to an annotation.",
        )
        // Corners are measured around the layout center, so the content is assumed to be centered
        // in the layout.
        val centerX = annotationSelectionLayout.width / 2
        val centerY = annotationSelectionLayout.height / 2
        val rotationRad = getRotationInRad(annotation)
        val pageRotationRad = Math.toRadians(getPageRotation(annotation).toDouble())
        val hypotenuse =
            sqrt(
                (scaledContentSize.width() / 2.0 + scaleHandleRadius).pow(2.0) + (
                    scaledContentSize.height() /
                        2.0 +
                        scaleHandleRadius
                    ).pow(2.0),
            )
        val angle = atan2(
            scaledContentSize.height() / 2.0 + scaleHandleRadius,
            scaledContentSize.width() / 2.0 + scaleHandleRadius,
        )
        // Corners are returned clockwise from the top left; indices 2 and 3 are mirrors of 0 and 1
        // through the center.
        val topLeftOffsetX =
            (cos(rotationRad + pageRotationRad - Math.PI + angle) * hypotenuse).toFloat()
        val topLeftOffsetY =
            (sin(rotationRad + pageRotationRad - Math.PI + angle) * hypotenuse).toFloat()
        val topRightOffsetX = (cos(rotationRad + pageRotationRad - angle) * hypotenuse).toFloat()
        val topRightOffsetY = (sin(rotationRad + pageRotationRad - angle) * hypotenuse).toFloat()
        return listOf(
            PointF((centerX + topLeftOffsetX).toFloat(), (centerY + topLeftOffsetY).toFloat()),
            PointF((centerX + topRightOffsetX).toFloat(), (centerY + topRightOffsetY).toFloat()),
            PointF((centerX - topLeftOffsetX).toFloat(), (centerY - topLeftOffsetY).toFloat()),
            PointF((centerX - topRightOffsetX).toFloat(), (centerY - topRightOffsetY).toFloat()),
        )
    }

    /**
     * Returns the extra distance between the rotation handle and the content, or 0 if rotation isn't supported.
     */
    private fun getRotationHandlePadding(): Int {
        // Example: a radius of 10 puts the rotation handle 60 px beyond the edge of the content.
        return if (isRotationSupported) (ROTATION_HANDLE_SIZE * scaleHandleRadius).toInt() else 0
    }

    /**
     * Returns the current rotation of the annotation in radians.
     *
     * NOTE: This value may differ from the annotation's true rotation as changes to the annotation
     * are not applied until the user releases the rotation handle.
     */
    private fun getRotationInRad(annotation: Annotation): Double {
        // While a drag is running, the live angle takes precedence over the stored rotation.
        return if (currentRotation.isNaN()) {
            Math.toRadians(
                annotation.internal.rotation
                    .toDouble(),
            )
        } else {
            currentRotation
        }
    }

    fun layoutScaleHandles(scaleHandleCenters: Map<ScaleHandle, Point>) {
        if (!isRotationSupported) {
            return // Early out if no handles should be shown.
        }

        val centerX = annotationSelectionLayout.measuredWidth / 2
        val centerY = annotationSelectionLayout.measuredHeight / 2
        val selectedView = selectedViews[0]
        val annotation = selectedView.annotation ?: return
        val rotationRad = getRotationInRad(annotation)
        val pageRotation = getPageRotation(annotation)

        // Width and height of the scaled content, swapped unless the content size needs to be flipped.
        val needsFlippedContentSize = annotation.internal.needsFlippedContentSize()
        // Both branches swap width and height relative to each other; see the comment above.
        val width: Float = if (needsFlippedContentSize) {
            scaledContentSize.run { width() }
        } else {
            scaledContentSize.run { height() }
        }
        val height: Float = if (needsFlippedContentSize) {
            scaledContentSize.run { height() }
        } else {
            scaledContentSize.run { width() }
        }

        // Compute rotation handle position.
        val rotationHandleX =
            centerX + (cos(rotationRad - Math.PI / 2) * (getRotationHandlePadding() + width / 2))
        val rotationHandleY =
            centerY + (sin(rotationRad - Math.PI / 2) * (getRotationHandlePadding() + width / 2))
        scaleHandleCenters[ScaleHandle.ROTATION]?.set(
            rotationHandleX.toInt(),
            rotationHandleY.toInt(),
        )

        // Compute corner scale handles' positions.
        val rotatedCorners = getRotatedCorners(selectedView)
        // Free text handles follow the rotated corners, shifted by the page rotation. Other types
        // use the axis-aligned box around the corners.
        if (annotation is FreeTextAnnotation) {
            val pageRotationCornerOffset = RotationHelper.getPageRotationCornerOffset(pageRotation)
            // The modulo keeps the shifted index inside the four corners.
            scaleHandleCenters[ScaleHandle.TOP_LEFT]
                ?.set(
                    rotatedCorners[(0 + pageRotationCornerOffset) % 4].x.toInt(),
                    rotatedCorners[(0 + pageRotationCornerOffset) % 4].y.toInt(),
                )
            scaleHandleCenters[ScaleHandle.TOP_RIGHT]
                ?.set(
                    rotatedCorners[(1 + pageRotationCornerOffset) % 4].x.toInt(),
                    rotatedCorners[(1 + pageRotationCornerOffset) % 4].y.toInt(),
                )
            scaleHandleCenters[ScaleHandle.BOTTOM_RIGHT]
                ?.set(
                    rotatedCorners[(2 + pageRotationCornerOffset) % 4].x.toInt(),
                    rotatedCorners[(2 + pageRotationCornerOffset) % 4].y.toInt(),
                )
            scaleHandleCenters[ScaleHandle.BOTTOM_LEFT]
                ?.set(
                    rotatedCorners[(3 + pageRotationCornerOffset) % 4].x.toInt(),
                    rotatedCorners[(3 + pageRotationCornerOffset) % 4].y.toInt(),
                )
        } else {
            // Calculate the bounding box for the scale handles.
            var minX = rotatedCorners[0].x
            var minY = rotatedCorners[0].y
            var maxX = rotatedCorners[0].x
            var maxY = rotatedCorners[0].y
            for (point in rotatedCorners) {
                minX = min(point.x, minX)
                minY = min(point.y, minY)
                maxX = max(point.x, maxX)
                maxY = max(point.y, maxY)
            }

            // Set new positions.
            scaleHandleCenters[ScaleHandle.TOP_LEFT]?.set(minX.toInt(), minY.toInt())
            scaleHandleCenters[ScaleHandle.TOP_RIGHT]?.set(maxX.toInt(), minY.toInt())
            scaleHandleCenters[ScaleHandle.BOTTOM_LEFT]?.set(minX.toInt(), maxY.toInt())
            scaleHandleCenters[ScaleHandle.BOTTOM_RIGHT]?.set(maxX.toInt(), maxY.toInt())
        }

        // Calculate the translation using the annotation rotation and handle height.
        val cosRotation =
            (scaleHandleRadius + width / 2) * cos(rotationRad - Math.PI / 2)
        val sinRotation =
            (scaleHandleRadius + width / 2) * sin(rotationRad - Math.PI / 2)

        // Position the top and bottom centers so they rotate in the view with the boundingBox.
        scaleHandleCenters[ScaleHandle.TOP_CENTER]
            ?.set(
                (centerX + cosRotation).toInt(),
                (centerY + sinRotation).toInt(),
            )
        scaleHandleCenters[ScaleHandle.BOTTOM_CENTER]
            ?.set(
                (centerX - cosRotation).toInt(),
                (centerY - sinRotation).toInt(),
            )

        // Calculate the translation using the annotation rotation and handle height.
        val cosRotation2 = (scaleHandleRadius + height / 2) * cos(rotationRad)
        val sinRotation2 = (scaleHandleRadius + height / 2) * sin(rotationRad)

        // Position the left and right centers so they rotate in the view with the boundingBox.
        scaleHandleCenters[ScaleHandle.CENTER_LEFT]
            ?.set(
                (centerX - cosRotation2).toInt(),
                (centerY - sinRotation2).toInt(),
            )
        scaleHandleCenters[ScaleHandle.CENTER_RIGHT]
            ?.set(
                (centerX + cosRotation2).toInt(),
                (centerY + sinRotation2).toInt(),
            )
    }

    /**
     * Bounding boxes only drive scaling when a single view is selected.
     */
    fun onBoundingBoxChanged() {
        if (selectedViews.size == 1) {
            scaledContentSize.set(getScaledContentSize(selectedViews[0]))
        }
    }

    /**
     * Sets annotation rotation angle based on the user's touch that manipulates the rotation
     * handle.
     *
     * The new rotation will be stored in [currentRotation].
     *
     * @param event The motion event that originated the rotation.
     */
    fun rotateAnnotationTo(event: MotionEvent?) {
        if (event == null || !isRotationSupported) {
            return // Early out if there is no event or rotation isn't supported.
        }

        // The layout's own position in its parent serves as the pivot for the touch angle.
        visibleReuseRect[annotationSelectionLayout.left, annotationSelectionLayout.top, annotationSelectionLayout.right] =
            annotationSelectionLayout.bottom
        val visibleCenter = Point(
            visibleReuseRect.centerX(),
            visibleReuseRect.centerY(),
        )

        // Calculate the angle between the touch point and the bounding box center.
        val touchX = event.x - visibleCenter.x
        val touchY = event.y - visibleCenter.y
        val thetaTouchedRotation = atan2(touchY.toDouble(), touchX.toDouble())
        val annotationView = selectedViews[0]
        val annotation = annotationView.annotation ?: return
        // The first touch stores reference angles, so later moves apply a relative delta instead
        // of snapping the annotation to the finger.
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Initialize angle reference and rotation reference on initial touch.
            initialAnnotationRotation = Math.toRadians(annotation.internal.rotation.toDouble())
            // The delta is computed from these references, so a move without a preceding
            // ACTION_DOWN uses NaN and produces a NaN rotation.
            initialTouchedRotation = thetaTouchedRotation
        }
        // Sets rotation angle in radians and updates the rotation variable.
        currentRotation =
            thetaTouchedRotation - initialTouchedRotation + initialAnnotationRotation

        // If we can't inherently calculate the content size, forcefully set it to the bounding box size to make sure
        // we can later calculate the scaled content size.
        if (annotation.internal.getContentSize(contentSizeReuse) == null) {
            // A stored content size is needed so that getScaledContentSize stays consistent as the
            // bounds change during the drag.
            annotation.setContentSize(getContentSize(annotation), true)
        }

        // Apply native rotation (for rendering purpose) to the View.
        val viewRotation = Math.toDegrees(currentRotation - initialAnnotationRotation).toFloat()
        annotationView.asView().rotation = viewRotation
        if (rotationAffectsScaleHandleDrawables) {
            annotationSelectionLayout.setScaleHandleDrawableRotation(viewRotation)
        }
        annotationSelectionLayout.layoutHandles()
        annotationSelectionLayout.invalidate()
        // The size is recomputed after layout so the next layout uses the current bounds.
        scaledContentSize.set(getScaledContentSize(annotationView))
    }

    fun setSelectedViews(selectedViews: Array<AnnotationView<Annotation>>) {
        this.selectedViews = selectedViews.toList()
        // A selection of several views keeps the previous scaled content size.
        if (selectedViews.size == 1) {
            scaledContentSize.set(getScaledContentSize(selectedViews[0]))
            applyInitialRotationToScaleHandleDrawables(selectedViews[0])
        }
    }

    companion object {
        /** Distance of the rotation handle from the content, in multiples of the scale handle radius.  */
        const val ROTATION_HANDLE_SIZE = 6f
    }
}
