/*
 * Rectangle or ellipse shape built by dragging. The first addPoint call records a start point, and
 * later calls stretch rect toward the pointer, never below a minimum size, while refreshing the
 * measurement label. drawInner insets rect by half the stroke and builds a plain or cloudy path
 * from it. It fills and strokes that path inside an offscreen layer when alpha is below one, then
 * draws the label, which is blanked when it does not fit inside the shape. isValidShape becomes
 * true once rect has been set by a drag or by setRect.
 */
package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.pspdfkit.internal.annotations.shapes.helpers.RoundedRectPathFactory;
import com.pspdfkit.internal.utilities.DrawingUtils;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.utilities.measurements.MeasurementHelpersKt;
import com.pspdfkit.internal.utilities.measurements.MeasurementLabelValue;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.Arrays;
import java.util.List;

public class SimpleShape extends BorderShape {
    private static final float DEFAULT_MIN_PDF_SIZE = 32.0f;
    private boolean isValidShape;
    /**
     * Recomputed whenever the label text or the rectangle's measurement changes.
     */
    private boolean measurementTextFitsInside;
    /**
     * Scale matrix and target path, reused across draws when the draw scale is not 1.
     */
    private final Matrix pathTransformation;
    private final Path path;
    /**
     * Shape bounds in unscaled view coordinates, always kept sorted.
     */
    private final RectF rect;
    /**
     * rect inset by half the stroke width, so the stroke stays inside rect.
     */
    private final RectF drawnRect;
    private final Rect reuseRect;
    private final Path scaledPath;
    /**
     * A value of -1 on either coordinate means no start point has been recorded yet.
     */
    private float startX;
    private float startY;
    private final Type type;

    public enum Type {
        SQUARE,
        CIRCLE
    }

    public SimpleShape(Type type2) {
        // Delegates with 0, 0, 1.0f, 1.0f and the SOLID preset.
        this(0, 0, 1.0f, 1.0f, BorderStylePreset.SOLID, type2);
    }

    private boolean checkIfMeasurementValueFitsInsideShape() {
        if (this.measurementTextPaint == null || this.measurementDisplayText == null) {
            return false;
        }
        Rect rect2 = new Rect();
        Paint paint = this.measurementTextPaint;
        String str = this.measurementDisplayText;
        paint.getTextBounds(str, 0, str.length(), rect2);
        // Padding is twice 7 PDF points in view size plus twice the stroke width. For example,
        // with 10 and 2 the padding is 24, so a 100x30 rect fits 60x10 text horizontally (76 > 60)
        // but not vertically (6 < 10), and the result is false.
        float strokePaddingTotal = TransformationUtils.getUnscaledViewSizeFromPdfPoints(7.0f, this.pdfPointsToPageViewTransformation, this.currentPageScale) * 2.0f + this.unscaledStrokeWidth * 2.0f;
        return this.rect.width() - strokePaddingTotal > rect2.width() && this.rect.height() - strokePaddingTotal > rect2.height();
    }

    private void drawMeasurementText(Canvas canvas, float f) {
        if (this.measurementTextPaint != null && this.measurementProperties != null && this.measurementDisplayText != null) {
            if (this.measurementTextFitsInside) {
                drawMeasurementTextOnShape(this.measurementDisplayText, canvas, f);
            } else {
                // Text that does not fit is replaced by an empty string instead of being drawn
                // across the border.
                drawMeasurementTextOnShape("", canvas, f);
            }
        }
    }

    private void drawMeasurementTextOnShape(String str, Canvas canvas, float f) {
        Paint paint = this.measurementTextPaint;
        if (paint != null) {
            float unscaledViewSizeFromPdfPoints = TransformationUtils.getUnscaledViewSizeFromPdfPoints(3.0f, this.pdfPointsToPageViewTransformation, this.currentPageScale);
            float centerX = this.rect.centerX();
            float centerY = this.rect.centerY();
            // The baseline is centerY plus half the text size minus 3 PDF points; for example,
            // centerY 50, text size 20 and an offset of 3 give a baseline of 57.
            float textSize = paint.getTextSize() / 2.0f + centerY - unscaledViewSizeFromPdfPoints;
            canvas.save();
            // Scale is applied to the canvas, so positions computed in unscaled space still match
            // the scaled path.
            if (f != 1.0f) {
                Matrix matrix = new Matrix();
                matrix.setScale(f, f);
                canvas.concat(matrix);
            }
            canvas.drawText(str, centerX, textSize, this.measurementTextPaint);
            canvas.restore();
        }
    }

    private void drawOutlinePath(Canvas canvas, Path path2, Paint paint, Paint paint2) {
        if (hasBorder()) {
            // With a fill and alpha below one, CLEAR first erases the stroke area, so the
            // translucent stroke is not blended over the fill. drawInner has opened an offscreen
            // layer in this case, so only that layer is erased. The xfermode is then reset so the
            // paint draws normally.
            if (paint2 != null && getAlpha() < 1.0f) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawPath(path2, paint);
                paint.setXfermode(null);
            }
            canvas.drawPath(path2, paint);
        }
    }

    @Override
    public void addPoint(PointF pointF, Matrix matrix, float f) {
        float f2;
        // The first call only records the start point and leaves rect unchanged.
        if (this.startX == -1.0f || this.startY == -1.0f) {
            this.startX = pointF.x;
            this.startY = pointF.y;
            return;
        }
        // The minimum side is 32 PDF points converted to view size and divided by the scale f.
        float convertPdfSizeToViewSize = TransformationUtils.convertPdfSizeToViewSize(32.0f, matrix) / f;
        float convertPdfSizeToViewSize2 = TransformationUtils.convertPdfSizeToViewSize(getStrokeWidth(), matrix) / f;
        if (hasCloudyBorderEffect()) {
            f2 = convertPdfSizeToViewSize2 + CloudyBorderPathFactory.getArcRadius(this.unscaledBorderEffectIntensity);
        } else {
            f2 = convertPdfSizeToViewSize2;
        }
        // The threshold is the larger of twice the stroke (plus the arc radius for cloudy borders)
        // and the minimum side; for example, stroke 5 and minimum 40 give 40.
        float max = Math.max(f2 * 2.0f, convertPdfSizeToViewSize);
        // When both axes reach the threshold, rect spans the start point to the pointer. A shape
        // that is already valid but has been dragged too close keeps its previous rect.
        if (Math.abs(pointF.x - this.startX) >= max && Math.abs(pointF.y - this.startY) >= max) {
            this.rect.set(this.startX, this.startY, pointF.x, pointF.y);
            this.rect.sort();
            this.isValidShape = true;
        } else if (!this.isValidShape) {
            // Expand to the minimum size in the direction of the drag.
            float directionX = pointF.x >= this.startX ? 1.0f : -1.0f;
            // If the pointer has not moved on an axis, the shape expands in the positive direction
            // on that axis.
            float directionY = pointF.y >= this.startY ? 1.0f : -1.0f;
            // For example, start (100,100), pointer (90,130) and threshold 40 give
            // (100,100,60,140), which sorts to (60,100,100,140).
            this.rect.set(this.startX, this.startY, directionX * max + this.startX, directionY * max + this.startY);
            this.rect.sort();
            this.isValidShape = true;
        }
        // The label is refreshed on every call after the start point is recorded.
        updateMeasurementValueText();
    }

    @Override
    public void drawInner(Canvas canvas, Paint paint, Paint paint2, float f) {
        // Nothing is drawn while rect has zero or negative width or height.
        if (!(this.rect.width() <= 0.0f) && !(this.rect.height() <= 0.0f)) {
            this.path.reset();
            this.drawnRect.set(this.rect);
            this.drawnRect.inset(this.unscaledStrokeWidth / 2.0f, this.unscaledStrokeWidth / 2.0f);
            // When the stroke inset collapses or inverts the rectangle, the new width is 2 minus
            // the old; for example, -3 becomes 5 and 0 becomes 2, and the sort then fixes the edge
            // order.
            if (this.drawnRect.width() <= 0.0f) {
                this.drawnRect.inset(this.drawnRect.width() - 1.0f, 0.0f);
            }
            if (this.drawnRect.height() <= 0.0f) {
                this.drawnRect.inset(0.0f, this.drawnRect.height() - 1.0f);
            }
            this.drawnRect.sort();
            Type type2 = this.type;
            if (type2 == Type.CIRCLE) {
                if (hasCloudyBorderEffect()) {
                    CloudyBorderPathFactory.createCloudyBorderPathForEllipse(this.drawnRect, this.unscaledBorderEffectIntensity, this.path);
                } else {
                    // Corner radii of half the width and height turn the rounded rectangle into an
                    // ellipse.
                    RoundedRectPathFactory.createRoundedRectPath(this.drawnRect, this.drawnRect.width() / 2.0f, this.drawnRect.height() / 2.0f, this.path);
                }
            } else if (type2 == Type.SQUARE) {
                if (hasCloudyBorderEffect()) {
                    CloudyBorderPathFactory.createCloudyBorderPathForRectangle(this.drawnRect, this.unscaledBorderEffectIntensity, this.path);
                } else {
                    RoundedRectPathFactory.createRoundedRectPath(this.drawnRect, 0.0f, 0.0f, this.path);
                }
            } else {
                throw new IllegalStateException("Shape type is not implemented: " + this.type);
            }
            // The saved count lets restoreToCount pop the optional layer and any other state
            // together.
            int save = canvas.save();
            if (getAlpha() < 1.0f) {
                // The layer is bounded by the clip bounds when they exist, otherwise by the whole
                // canvas.
                if (canvas.getClipBounds(this.reuseRect)) {
                    Rect rect2 = this.reuseRect;
                    canvas.saveLayer((float) rect2.left, (float) rect2.top, (float) rect2.right, (float) rect2.bottom, (Paint) null);
                } else {
                    canvas.saveLayer(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), (Paint) null);
                }
            }
            if (f != 1.0f) {
                this.pathTransformation.setScale(f, f);
                DrawingUtils.transformPath(this.path, this.scaledPath, this.pathTransformation);
                if (paint2 != null) {
                    // The fill is drawn before the outline, so the stroke lies on top.
                    canvas.drawPath(this.scaledPath, paint2);
                }
                drawOutlinePath(canvas, this.scaledPath, paint, paint2);
            } else {
                if (paint2 != null) {
                    canvas.drawPath(this.path, paint2);
                }
                drawOutlinePath(canvas, this.path, paint, paint2);
            }
            canvas.restoreToCount(save);
            // The label is drawn after the restore, outside the layer.
            drawMeasurementText(canvas, f);
        }
    }

    public RectF getRect() {
        return this.rect;
    }

    public Type getType() {
        return this.type;
    }

    @Override
    public boolean isShapeValid() {
        return this.isValidShape;
    }

    @Override
    public void setMeasurementValueText(String str) {
        super.setMeasurementValueText(str);
        // Recomputed because the new text can change whether it fits.
        this.measurementTextFitsInside = checkIfMeasurementValueFitsInsideShape();
    }

    public void setRect(float f, float f2, float f3, float f4) {
        // Sorted and marked valid without any minimum-size check; the measurement label is not
        // refreshed here.
        this.rect.set(f, f2, f3, f4);
        this.rect.sort();
        this.isValidShape = true;
    }

    @Override
    public void updateMeasurementValueText() {
        MeasurementLabelValue measurementLabelValue;
        // Skipped without measurement properties or with a non-positive page scale, which also
        // keeps the division below from being by zero.
        if (this.measurementProperties != null && !(this.currentPageScale <= 0.0f)) {
            switch (this.type) {
                case CIRCLE: {
                    // Converts view size to PDF points; for example, an x scale of 4 at page scale
                    // 2 gives a factor of 2, so a width of 100 becomes 50.
                    float scaleXFromPdfTransformationMatrix = TransformationUtils.getScaleXFromPdfTransformationMatrix(this.pdfPointsToPageViewTransformation) / this.currentPageScale;
                    measurementLabelValue = MeasurementHelpersKt.circleSizeToAreaLabelValue(this.measurementProperties, this.rect.width() / scaleXFromPdfTransformationMatrix, this.rect.height() / scaleXFromPdfTransformationMatrix);
                    break;
                }
                case SQUARE: {
                    // The four corners are given in clockwise order, starting at the top left.
                    List<PointF> points = Arrays.asList(new PointF[]{new PointF(this.rect.left, this.rect.top), new PointF(this.rect.right, this.rect.top), new PointF(this.rect.right, this.rect.bottom), new PointF(this.rect.left, this.rect.bottom)});
                    measurementLabelValue = MeasurementHelpersKt.viewPointsToMeasurementLabelValue(this.measurementProperties, this.currentPageScale, points, this.pdfPointsToPageViewTransformation);
                    break;
                }
                default:
                    measurementLabelValue = null;
                    break;
            }
            // A null value leaves the previous text and fit state unchanged.
            if (measurementLabelValue != null) {
                this.measurementDisplayText = measurementLabelValue.getLabel();
                this.measurementTextFitsInside = checkIfMeasurementValueFitsInsideShape();
            }
        }
    }

    public SimpleShape(int i, int i2, float f, float f2, BorderStylePreset borderStylePreset, Type type2) {
        super(i, i2, f, f2, borderStylePreset);
        this.rect = new RectF();
        this.path = new Path();
        this.scaledPath = new Path();
        this.pathTransformation = new Matrix();
        this.drawnRect = new RectF();
        // -1 marks that no start point has been recorded yet.
        this.startX = -1.0f;
        this.startY = -1.0f;
        this.reuseRect = new Rect();
        this.measurementTextFitsInside = false;
        this.type = type2;
    }

    public void setRect(RectF rectF) {
        setRect(rectF.left, rectF.top, rectF.right, rectF.bottom);
    }
}
