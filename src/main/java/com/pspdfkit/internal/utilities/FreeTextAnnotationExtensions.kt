@file:JvmName("FreeTextAnnotationExtensions")

package com.pspdfkit.internal.utilities

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry
import com.pspdfkit.annotations.configuration.AnnotationTextResizingConfiguration
import com.pspdfkit.annotations.configuration.FreeTextAnnotationConfiguration
import com.pspdfkit.internal.Modules
import com.pspdfkit.utils.EdgeInsets
import com.pspdfkit.utils.FreeTextAnnotationUtils
import com.pspdfkit.utils.Size
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min

/**
 * Swaps the measured width and height for 90 and 270 degree rotation, because the text is laid out
 * along the page's vertical axis in that case; the text insets are then added on the page axes.
 */
private fun applyFinalBoundsForCallout(
    annotation: FreeTextAnnotation,
    freeTextSize: Float,
    height: Float,
    originalBoundingBox: RectF,
    pageSize: Size,
) {
    val insets = annotation.textInsets
    val rotated = annotation.rotation == 90 || annotation.rotation == 270

    annotation.boundingBox = calculateBoundsFittingInPage(
        width = (if (rotated) height else freeTextSize) + insets.left + insets.right,
        height = (if (rotated) freeTextSize else height) + insets.top + insets.bottom,
        originalBoundingBox = originalBoundingBox,
        pageSize = pageSize,
    )
}

/**
 * Sets the unrotated content size, then lets the annotation turn it into a rotated bounding box
 * before fitting that box into the page.
 */
private fun applyFinalBoundsForFreetext(
    annotation: FreeTextAnnotation,
    freeTextSize: Float,
    height: Float,
    originalBoundingBox: RectF,
    pageSize: Size,
) {
    annotation.setContentSize(RectF(0f, height, freeTextSize, 0f), false)
    annotation.adjustBoundsForRotation()
    val bbox = annotation.boundingBox

    val freeTextBbox = calculateBoundsFittingInPage(
        width = bbox.width(),
        height = bbox.height(),
        originalBoundingBox = originalBoundingBox,
        pageSize = pageSize,
    )

    // Offset view to keep it always inside view (when width is larger than page width)
    if (freeTextBbox.left < 0) {
        val diff = -freeTextBbox.left
        freeTextBbox.left += diff
        freeTextBbox.right += diff
    }

    annotation.boundingBox = freeTextBbox
}

/**
 * Shifts the given bounding box into the page origin so that it fits in the page.
 *
 * @param pageSize Size of the underlying page view
 * @param originalBoundingBox Original bounding box of the view before resizing it
 * @param width New width of the view
 * @param height New height of the view
 */
private fun calculateBoundsFittingInPage(
    width: Float,
    height: Float,
    originalBoundingBox: RectF,
    pageSize: Size,
): RectF {
    // Uses PDF coordinates, where top is greater than bottom. The result always keeps the original
    // left edge unless the box would pass the page's right side, in which case the original right
    // edge is kept instead.
    var finalLeft: Float = originalBoundingBox.left
    var finalTop = 0f
    var finalRight: Float = finalLeft + width
    var finalBottom: Float = finalTop

    // prevent annotation from growing outside the right side of the page
    if (finalLeft + width > pageSize.width) {
        finalRight = originalBoundingBox.right
        finalLeft = finalRight - width
    }

    // prevent the annotation from growing outside the top side
    if (originalBoundingBox.top - abs(height) < 0) {
        finalTop = abs(height)
        finalBottom = finalTop - abs(height)
    } else {
        finalTop = originalBoundingBox.top
        finalBottom = finalTop - abs(height)
    }
    return RectF(finalLeft, finalTop, finalRight, finalBottom)
}

/**
 * SCALE uses the fitted size. EXPAND only grows, and never drops below the current size. FIXED
 * keeps the original size. The original size is taken as an absolute value because an unsorted
 * rectangle can report a negative width or height.
 */
private fun calculateSize(mode: FreeTextAnnotationUtils.ScaleMode, fitSize: Float, originalSize: Float): Float {
    return when (mode) {
        FreeTextAnnotationUtils.ScaleMode.SCALE -> fitSize
        FreeTextAnnotationUtils.ScaleMode.EXPAND -> max(fitSize, abs(originalSize))
        FreeTextAnnotationUtils.ScaleMode.FIXED -> abs(originalSize)
    }
}

/**
 * Finds the smallest contents size needed to display the entire contents of the free text annotation.
 *
 * The calculation includes the padding around the text.
 *
 * @param maxWidth Maximum width of the FreeText.
 * @param textPaint Text paint that will be used. In case this parameter is not provided textPaint will be created.
 */
fun FreeTextAnnotation.getContentsSize(maxWidth: Float = Float.MAX_VALUE, textPaint: TextPaint? = null): Size {
    // Create text paint if none was provided
    val paint = textPaint ?: TextPaint().also { paint ->
        var typeface: Typeface
        val fontName = fontName

        // Load a font by name from system fonts
        if (fontName != null) {
            val systemFontManager = Modules.getSystemFontManager()
            val font = systemFontManager.getFontByName(fontName)
            if (font == null || font.defaultTypeface == null) {
                // If there is no default typeface for the loaded font - use default annotation font
                typeface = systemFontManager.defaultAnnotationFont.requireNonNullValue().defaultTypeface
            } else {
                typeface = font.defaultTypeface
            }
            paint.typeface = typeface
        }

        paint.textSize = textSize
        paint.isAntiAlias = true
    }

    // Calculate the contents required size
    val textString = contents ?: ""
    val textLayout = getTextLayout(textString, paint, maxWidth.toInt())

    // The height runs from the top of the first line to the bottom of the last line. The width is
    // that of the widest line, not the layout width, so short text gets a tight box.
    val textHeight = textLayout.getLineBottom(textLayout.lineCount - 1) - textLayout.getLineTop(0)
    var textWidth = textLayout.getLineRight(0) - textLayout.getLineLeft(0)
    for (line in 1 until textLayout.lineCount) {
        val lineWidth = textLayout.getLineRight(line) - textLayout.getLineLeft(line)
        textWidth = max(textWidth, lineWidth)
    }

    // Calculate the size with padding
    val padding = getPadding()
    val paddedContentsWidth = textWidth + padding * 2
    // An extra top padding is added only for multi-line text, so the measured size matches the
    // layout Core produces.
    val paddedContentsHeight = textHeight + padding * 2 + getCoreTopPadding(
        textLayout.lineCount > 1,
        textLayout.getLineBottom(0).toFloat(),
        textSize,
    )

    return Size(paddedContentsWidth, paddedContentsHeight)
}

/**
 * Gets the line height factor used by Core when rendering the specified annotation: the native
 * line height factor scaled by 0.86f, or 1 if the annotation has none.
 *
 * @return Line height factor used by Core when rendering the specified annotation.
 */
fun getCoreLineHeightFactor(annotation: Annotation): Float {
    // The 0.86 scaling of the native factor is applied so that this layout's line spacing matches
    // Core's rendering. Annotations with no native annotation use single spacing.
    val lineHeightFactor = annotation.internal?.nativeAnnotation?.lineHeightFactor
    return if (lineHeightFactor != null) {
        lineHeightFactor * 0.86f
    } else {
        1f
    }
}

/**
 * Returns the additional padding to get the same text layout in Core.
 *
 * @param hasMultipleLines Is the text has more than one line.
 * @param lineBottom Line bottom of the first line.
 * @param textSize Text size of the used paint.
 * @return Padding added on top of the provided text area to get the same rendering behavior in PDFViewJNI.
 */
fun getCoreTopPadding(hasMultipleLines: Boolean, lineBottom: Float, textSize: Float): Float {
    // The lineBottom and textSize parameters are not used. Only the line count affects the result.
    return if (hasMultipleLines) 5f else 0f
}

/**
 * A minimal margin for text box.
 *
 * @param borderWidth Border width of the options.
 * @return Minimum of 1.5pt margin for minimal border width of 1pt. This will grow as the border width grows.
 */
fun getFreeTextMargin(borderWidth: Float): Float {
    // For example, a border width of 0.5 still gives 1.5, while a border width of 4 gives 6.
    return 1.5f * max(borderWidth, 1f)
}

/**
 * Get free text padding for the border width.
 *
 * @param borderWidth Border width of the options.
 * @return Minimum of 1.5pt + half of the border width of the padding.
 */
private fun getFreeTextPadding(borderWidth: Float): Float {
    // For example, a border width of 2 gives 1 + 3 = 4 on each side.
    return borderWidth / 2 + getFreeTextMargin(borderWidth)
}

/**
 * Gets the requested size with the free text padding added on both sides.
 *
 * @param borderWidth Border width.
 * @param sizeRequest The requested size.
 */
fun getMinimalFreeTextSize(borderWidth: Float, sizeRequest: Float): Float {
    // The padding is doubled to cover both sides. For example, a border width of 2 and a request
    // of 100 give 108.
    val minFreeTextSize = getFreeTextPadding(borderWidth) * 2
    return sizeRequest + minFreeTextSize
}

/**
 * The padding that the text box is using around the actual text.
 *
 * @return Padding that uses the border width of the annotation.
 */
fun FreeTextAnnotation.getPadding(): Float = getFreeTextPadding(borderWidth)

/**
 * Calculate and returns the text box rectangle that will be used for the layout of the text from
 * the annotation.
 *
 * @param reuseBbox The rectangle that can be reused during the calculations.
 * @return The text box rectangle of the annotation.
 */
fun FreeTextAnnotation.getTextBoxRect(reuseBbox: RectF): RectF {
    val insets = textInsets
    val bbox = getBoundingBox(reuseBbox)
    return RectF(bbox.left + insets.left, bbox.top - insets.top, bbox.right - insets.right, bbox.bottom + insets.bottom)
}

fun FreeTextAnnotation.getTextBoxSize(reuseBbox: RectF): Size {
    val bbox = getBoundingBox(reuseBbox)
    val textInsets = textInsets

    // Ensure bbox is sorted.
    bbox.sort()

    // The bounding box is sorted first so that width and height are non-negative before the insets
    // are subtracted.
    val textBoxWidth = bbox.width() - (textInsets.left + textInsets.right)
    val textBoxHeight = bbox.height() - (textInsets.top + textInsets.bottom)
    return Size(textBoxWidth, textBoxHeight)
}

fun FreeTextAnnotation.getTextLayout(contents: CharSequence, textPaint: TextPaint, width: Int): DynamicLayout {
    return DynamicLayout.Builder
        .obtain(contents, textPaint, max(1, width))
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setTextDirection(TextDirectionHeuristics.LTR)
        .setLineSpacing(0f, getCoreLineHeightFactor(this))
        .setIncludePad(false)
        .setUseLineSpacingFromFallbacks(true)
        .setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
        .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL)
        .setJustificationMode(Layout.JUSTIFICATION_MODE_NONE)
        .setEllipsize(null)
        .build()
}

/**
 * Position the callout points correctly, meaning that the end point will touch the bounding box, and
 * grow the bounding box so that it contains the start point.
 */
fun FreeTextAnnotation.positionCallOutPoints() {
    // A callout needs at least the start point and the box end point. The list is read as start,
    // optional knee, and end on the box.
    if (callOutPoints.isEmpty()) {
        return
    }

    val callOutPoints = callOutPoints

    val textBoxRect = getTextBoxRect(RectF())
    val textBoxCenter = PointF(textBoxRect.centerX(), textBoxRect.centerY())
    val endPoint = callOutPoints[0]

    val kneePoint: PointF?
    val endPointBox: PointF = if (callOutPoints.size == 3) {
        kneePoint = callOutPoints[1]
        callOutPoints[2]
    } else {
        kneePoint = null
        callOutPoints[1]
    }

    // The angle from the text box center to the start point is normalised to 0 to 360 degrees.
    // Quadrants centred on each axis then choose which side of the box gets the end point. Because
    // PDF y grows upward, 90 degrees is north.
    val angle = (Math.toDegrees(atan2((endPoint.y - textBoxCenter.y).toDouble(), (endPoint.x - textBoxCenter.x).toDouble())) + 360) % 360

    if (angle > 45 && angle <= 135) {
        // North
        endPointBox.set(textBoxCenter.x, textBoxRect.top)
        if (kneePoint != null) {
            // The knee is placed halfway along the axis leading away from the chosen side, so the
            // line bends exactly once.
            kneePoint.set(endPointBox.x, endPointBox.y - (endPointBox.y - endPoint.y) / 2)
        }
    } else if (angle > 135 && angle <= 225) {
        // West
        endPointBox.set(textBoxRect.left, textBoxCenter.y)
        if (kneePoint != null) {
            kneePoint.set(endPointBox.x - (endPointBox.x - endPoint.x) / 2, endPointBox.y)
        }
    } else if (angle > 225 && angle <= 315) {
        // South
        endPointBox.set(textBoxCenter.x, textBoxRect.bottom)
        if (kneePoint != null) {
            kneePoint.set(endPointBox.x, endPointBox.y - (endPointBox.y - endPoint.y) / 2)
        }
    } else {
        // East
        endPointBox.set(textBoxRect.right, textBoxCenter.y)
        if (kneePoint != null) {
            kneePoint.set(endPointBox.x - (endPointBox.x - endPoint.x) / 2, endPointBox.y)
        }
    }

    // Padding kept between the callout start point and the edges of the bounding box.
    val neededPadding = 15f + getFreeTextMargin(borderWidth)

    // Each delta is how far the start point, plus padding, sticks out past one side of the text
    // box. It is 0 when the point is already inside.
    val deltaX = max(textBoxRect.left - (endPoint.x - neededPadding), 0f)
    val deltaY = max(endPoint.y + neededPadding - textBoxRect.top, 0f)
    val deltaRight = max(endPoint.x + neededPadding - textBoxRect.right, 0f)
    val deltaBottom = max(textBoxRect.bottom - (endPoint.y - neededPadding), 0f)

    // Return the properly padded rectangle.
    val calloutRect = RectF(
        textBoxRect.left - deltaX,
        textBoxRect.top + deltaY,
        textBoxRect.right + deltaRight,
        textBoxRect.bottom - deltaBottom,
    )

    boundingBox = calloutRect

    // Set textInsets which keep the text box in the same place inside the new bounding box.
    textInsets = EdgeInsets(deltaY, deltaX, deltaBottom, deltaRight)

    // Write back the updated callout points.
    this.callOutPoints = callOutPoints
}

/**
 * Resizes the annotation so that its bounds fit its text.
 *
 * @param pageSize The size of the page which the annotation is on.
 * @param widthScaleMode How is the annotation width changed.
 * @param heightScaleMode How is the annotation height changed.
 * @param textPaint A TextPaint to be used for contents size calculation.
 *                  If this parameter is not provided or is null, a new paint instance will be created and used.
 *                  This parameter can be used to reduce the number of object created in case of repeating calculation.
 */
fun FreeTextAnnotation.resizeAnnotationToFitText(
    pageSize: Size,
    widthScaleMode: FreeTextAnnotationUtils.ScaleMode,
    heightScaleMode: FreeTextAnnotationUtils.ScaleMode,
    textPaint: TextPaint? = null,
) {
    // When both modes are FIXED, calculateSize would return the current size anyway, so the text
    // measurement is skipped.
    if (widthScaleMode == FreeTextAnnotationUtils.ScaleMode.FIXED && heightScaleMode == FreeTextAnnotationUtils.ScaleMode.FIXED) {
        return
    }

    val boundingBox = boundingBox
    val rotated = rotation == 90 || rotation == 270
    val widthConstraint = if (rotated) pageSize.height else pageSize.width
    val textInsets = textInsets

    // The insets use the axis that becomes the text width after rotation. Padding is included
    // because getContentsSize adds it back.
    val insets = if (rotated) textInsets.run { top + bottom } + getPadding() * 2
    else textInsets.run { left + right } + getPadding() * 2

    val freeTextSize = getContentsSize(
        maxWidth = if (widthScaleMode == FreeTextAnnotationUtils.ScaleMode.FIXED) boundingBox.width() - insets else widthConstraint - insets,
        textPaint = textPaint,
    )
    // The size is capped at the page dimensions, so a box never exceeds the page, even in EXPAND
    // mode.
    val freeTextWidth = min(pageSize.width, calculateSize(widthScaleMode, freeTextSize.width, boundingBox.width()))
    val freeTextHeight = min(pageSize.height, calculateSize(heightScaleMode, freeTextSize.height, boundingBox.height()))

    if (intent == FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT) {
        applyFinalBoundsForCallout(this, freeTextWidth, freeTextHeight, boundingBox, pageSize)
    } else {
        applyFinalBoundsForFreetext(this, freeTextWidth, freeTextHeight, boundingBox, pageSize)
    }
}

/**
 * Rotate the annotation points of the callout.
 *
 * This will apply the final rotation values in the provided annotation points.
 *
 * @param rotation The rotation to apply to the annotation points. note: This has to be in a 90° increment scale.
 */
fun FreeTextAnnotation.rotateCallout(rotation: Int) {
    // Check if is a callout and perform actions only in that case.
    if (intent != FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT) {
        return
    }

    // Check parameter.
    require(rotation % 90 == 0) { "Callout annotations can only be rotated in 90\u00b0 increments." }

    // Check if annotation is already rotated to new rotation.
    if (this.rotation == rotation) {
        return
    }

    // The delta is normalised to 0 to 359 degrees, so negative differences such as 0 - 270 become
    // 90.
    val deltaRotation = ((rotation - this.rotation) + 360) % 360

    // Get the text insets and text box rect to keep it in the correct position.
    val textInsets = textInsets
    val reuse = RectF()
    val textBoxRect = getTextBoxRect(reuse)

    // Rotate the text box rect.
    val textBoxRotate = RectF()
    val matrix = Matrix()
    matrix.setRotate(deltaRotation.toFloat(), textBoxRect.centerX(), textBoxRect.centerY())
    matrix.mapRect(textBoxRotate, textBoxRect)

    // Adjust the top/bottom flip of the edges.
    if (textBoxRotate.bottom > textBoxRotate.top) {
        textBoxRotate.top = textBoxRotate.bottom.also { textBoxRotate.bottom = textBoxRotate.top }
    }

    // Calculate the new bounding box of the annotation.
    val newBbox = reuse
    // A side with no inset follows the rotated text box directly. A side that has an inset keeps
    // whichever edge lies further out, so room for the callout line survives. The toInt() check
    // means any inset below 1 counts as 0.
    newBbox.left = if (textInsets.left.toInt() == 0) textBoxRotate.left else min(newBbox.left, textBoxRotate.left)
    newBbox.right = if (textInsets.right.toInt() == 0) textBoxRotate.right else max(newBbox.right, textBoxRotate.right)
    newBbox.top = if (textInsets.top.toInt() == 0) textBoxRotate.top else max(newBbox.top, textBoxRotate.top)
    newBbox.bottom = if (textInsets.bottom.toInt() == 0) textBoxRotate.bottom else min(newBbox.bottom, textBoxRotate.bottom)

    // Set the new bounding box.
    boundingBox = newBbox

    //  Calculate new text insets and position call out points in correct position.
    this.textInsets =
        EdgeInsets(
            abs(newBbox.top - textBoxRotate.top),
            abs(textBoxRotate.left - newBbox.left),
            abs(textBoxRotate.bottom - newBbox.bottom),
            abs(newBbox.right - textBoxRotate.right),
        )
    // Repositioning recomputes the end point and knee for the new box and may enlarge the box
    // again.
    positionCallOutPoints()
}

/**
 * Update the view layout according to any configuration updates.
 *
 * Looks up following updates from [AnnotationConfigurationRegistry] and changes the layout of the view
 *
 * @param annotationConfigurationRegistry The registry holding the configuration for the free text annotation.
 * @param pageSize The page views size.
 * @param textPaint A TextPaint to be used for contents size calculation.
 *                  If this parameter is not provided or is null, a new paint instance will be created and used.
 *                  This parameter can be used to reduce the number of object created in case of repeating calculation.
 */
fun FreeTextAnnotation.updateFollowingConfiguration(
    annotationConfigurationRegistry: AnnotationConfigurationRegistry,
    pageSize: Size,
    textPaint: TextPaint? = null,
) {
    val freeTextConfiguration: AnnotationTextResizingConfiguration? = annotationConfigurationRegistry.get(type, FreeTextAnnotationConfiguration::class.java)

    // Default to fixed sizes; callouts always scale.
    var widthScaleMode: FreeTextAnnotationUtils.ScaleMode = FreeTextAnnotationUtils.ScaleMode.FIXED
    // Resizing is recomputed on each call, so a configuration change takes effect the next time
    // this function runs.
    var heightScaleMode: FreeTextAnnotationUtils.ScaleMode = widthScaleMode

    if (intent == FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT) {
        widthScaleMode = FreeTextAnnotationUtils.ScaleMode.SCALE
        heightScaleMode = widthScaleMode
    } else if (freeTextConfiguration != null) {
        widthScaleMode = if (freeTextConfiguration.isHorizontalResizingEnabled) FreeTextAnnotationUtils.ScaleMode.SCALE else FreeTextAnnotationUtils.ScaleMode.FIXED
        heightScaleMode = if (freeTextConfiguration.isVerticalResizingEnabled) FreeTextAnnotationUtils.ScaleMode.SCALE else FreeTextAnnotationUtils.ScaleMode.FIXED
    }

    // Resize the annotation to accommodate the changes in text.
    resizeAnnotationToFitText(pageSize, widthScaleMode, heightScaleMode, textPaint)

    // Adjust the annotation points.
    if (intent == FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT) {
        positionCallOutPoints()
    }
}
