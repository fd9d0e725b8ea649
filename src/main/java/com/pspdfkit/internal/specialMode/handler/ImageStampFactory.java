package com.pspdfkit.internal.specialMode.handler;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.utilities.DrawingUtils;
import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.utilities.bitmap.BitmapData;
import com.pspdfkit.internal.utilities.bitmap.BitmapUtils;
import com.pspdfkit.utils.Size;

import io.reactivex.rxjava3.core.t_2;
import functions.ResultMapper;

/**
 * A class that creates an image stamp annotation
 */
public class ImageStampFactory {

    private static final float MIN_STAMP_ANNOTATION_PDF_SIZE = 32;
    private static final float DEFAULT_STAMP_ANNOTATION_PDF_SIZE = 250;

    private final Context context;
    private final float minStampWidth = MIN_STAMP_ANNOTATION_PDF_SIZE;
    private final float minStampHeight = MIN_STAMP_ANNOTATION_PDF_SIZE;
    private boolean keepAspectRatio = true;
    private float stampWidth = DEFAULT_STAMP_ANNOTATION_PDF_SIZE;
    private float stampHeight = DEFAULT_STAMP_ANNOTATION_PDF_SIZE;

    public ImageStampFactory(Context context) {
        this.context = context;
    }

    public StampAnnotation createStampAnnotation(@NonNull PdfDocument document, int pageIndex, @NonNull PointF pdfPosition, @NonNull BitmapData imageData) {
        // Create a new annotation at the touch position.
        Size pageSize = document.getPageSize(pageIndex);

        float pdfStampWidth = stampWidth;
        float pdfStampHeight = stampHeight;

        if (keepAspectRatio) {
            // If we keep the aspect ratio the dimensions of the stamp are derived from the image.
            final int imageWidth = imageData.getWidth();
            final int imageHeight = imageData.getHeight();

            // Compares the square stamp box's ratio with the image's ratio. For example, a 400x200
            // image has ratio 2 and a 250x250 box has ratio 1, so the box is refitted to keep the
            // picture undistorted.
            if (MathUtils.equal(pdfStampWidth / pdfStampHeight, (float) imageWidth / (float) imageHeight) == false) {
                // The stamp's aspect ratio does not match the image's aspect ratio. To avoid a distorted image
                // we simply make the image fit the stamp.
                final RectF pdfStampRect = new RectF(0, 0, pdfStampWidth, pdfStampHeight);
                final RectF bitmapRect = new RectF(0, 0, imageWidth, imageHeight);
                // The image rectangle is fitted into the stamp box. With a 250x250 box and a
                // 400x200 image the result is about 250x125, so the box size only bounds the
                // longer side.
                final RectF adjustedStampRect = DrawingUtils.fitRectInRect(pdfStampRect, bitmapRect);
                pdfStampWidth = adjustedStampRect.width();
                pdfStampHeight = adjustedStampRect.height();
            }
        }

        // Clamp the annotations size at the pages size.
        pdfStampWidth = MathUtils.clamp(pdfStampWidth, minStampWidth, pageSize.width);
        // The minimum of 32 points wins over the image ratio, so a very thin image can still come
        // out distorted. Neither side may be larger than the page.
        pdfStampHeight = MathUtils.clamp(pdfStampHeight, minStampHeight, pageSize.height);

        final RectF templateRect = DrawingUtils.createPdfRectAroundPoint(pdfPosition.x, pdfPosition.y, pdfStampWidth, pdfStampHeight);
        // Clamp the bounding box to fit into the boundaries of the document.
        // Stamp annotations should have their content inside of their bounding box.
        DrawingUtils.clampPdfRectToRect(templateRect, new RectF(0, pageSize.height, pageSize.width, 0));

        final StampAnnotation newStampAnnotation = new StampAnnotation(pageIndex, templateRect, imageData.getData());
        // The height is passed as a negative number, matching the inverted PDF y axis used for the
        // page bounds above.
        newStampAnnotation.setRotation(0, new Size(templateRect.width(), -templateRect.height()));

        return newStampAnnotation;
    }

    @NonNull
    public t_2<StampAnnotation> createStampAnnotationAsync(@NonNull final PdfDocument document, final int pageIndex, @NonNull final PointF pdfPosition, @NonNull final Uri imageUri) {
        // Image decoding happens in the async source, and the annotation is built only after a
        // bitmap has been read successfully.
        return BitmapUtils.readBitmapAsync(context, imageUri)
                .k((ResultMapper<BitmapData, StampAnnotation>) imageData -> ImageStampFactory.this.createStampAnnotation(document, pageIndex, pdfPosition, imageData));
    }

    /**
     * Set the stamp image to a fixed size and don't preserve the aspect ratio
     * of the image used to create the stamp. If the size is set this way please
     * make sure, the size matches the aspect ratio of the image.
     *
     * @param width  The width of the stamp image in PDF points.
     * @param height The height of the stamp image in PDF points.
     */
    public ImageStampFactory withStampSize(float width, float height) {
        this.stampWidth = width;
        this.stampHeight = height;
        // A fixed size switches off aspect fitting, so the image is stretched to exactly this
        // width and height.
        keepAspectRatio = false;
        return this;
    }

    /**
     * Provide the width of the stamp image.
     * The size will keep the aspect ratio of the image.
     *
     * @param width The width of the stamp image in PDF points.
     */
    public ImageStampFactory withStampSize(float width) {
        this.stampWidth = width;
        // The width is used for both sides to make a square box. The image's ratio then decides
        // the real height inside createStampAnnotation.
        this.stampHeight = width;
        keepAspectRatio = true;
        return this;
    }
}
