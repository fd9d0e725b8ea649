// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.document;

import android.content.Context;
import android.graphics.Bitmap;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.utils.Size;

import io.reactivex.rxjava3.core.Single;

/** An opened PDF document. */
public interface PdfDocument {
    String getUid();

    String getTitle();

    int getPageCount();

    Size getPageSize(int pageIndex);

    AnnotationProvider getAnnotationProvider();

    /** A bitmap of the page at the given size (the stand-in renders nothing: the page is blank). */
    Single<Bitmap> renderPageToBitmapAsync(Context context, int pageIndex, int width, int height);
}
