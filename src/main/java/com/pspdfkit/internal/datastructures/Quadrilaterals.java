/*
 * Converts between Android RectF rectangles and four-corner Quadrilateral values, one at a time or
 * over lists. The list methods call the single-item methods once per element, keep input order and
 * return new ArrayLists. The conversion back to a rectangle uses PDF orientation, where top holds
 * the largest Y, so going rect to quad to rect keeps the rect's top and bottom only when top is
 * already the larger Y.
 */
package com.pspdfkit.internal.datastructures;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.utilities.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Quadrilaterals {
    @NonNull
    public static Quadrilateral fromRect(@NonNull RectF rectF) {
        Preconditions.requireArgumentNotNull(rectF, "rect");
        return new Quadrilateral(
            rectF.left,
            rectF.top,
            rectF.right,
            rectF.top,
            rectF.left,
            rectF.bottom,
            rectF.right,
            rectF.bottom);
    }

    @NonNull
    public static List<Quadrilateral> fromRects(@NonNull List<RectF> list) {
        Preconditions.requireArgumentNotNull(list, "rects");
        ArrayList arrayList = new ArrayList(list.size());
        for (RectF rectF : list) {
            arrayList.add(fromRect(rectF));
        }
        return arrayList;
    }

    @NonNull
    public static RectF getEnclosingPdfRect(@NonNull Quadrilateral quadrilateral) {
        Preconditions.requireArgumentNotNull(quadrilateral, "quad");
        return new RectF(
            MathUtils.min(quadrilateral.topLeftX, quadrilateral.topRightX, quadrilateral.bottomLeftX, quadrilateral.bottomRightX),
            MathUtils.max(quadrilateral.topLeftY, quadrilateral.topRightY, quadrilateral.bottomLeftY, quadrilateral.bottomRightY),
            MathUtils.max(quadrilateral.topLeftX, quadrilateral.topRightX, quadrilateral.bottomLeftX, quadrilateral.bottomRightX),
            MathUtils.min(quadrilateral.topLeftY, quadrilateral.topRightY, quadrilateral.bottomLeftY, quadrilateral.bottomRightY));
    }

    @NonNull
    public static List<RectF> getEnclosingPdfRects(@NonNull List<Quadrilateral> list) {
        Preconditions.requireArgumentNotNull(list, "quads");
        ArrayList arrayList = new ArrayList(list.size());
        Iterator<Quadrilateral> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(getEnclosingPdfRect(it.next()));
        }
        return arrayList;
    }
}
