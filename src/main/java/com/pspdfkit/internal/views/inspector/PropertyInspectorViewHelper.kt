package com.pspdfkit.internal.views.inspector

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Matrix
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.ThemeUtils
import com.pspdfkit.ui.PdfFragment

internal object PropertyInspectorViewHelper {

    private val ATTRS = R.styleable.pspdf__PropertyInspector
    private val DEF_STYLE_ATTR: Int = R.attr.pspdf__propertyInspectorStyle
    private val DEF_STYLE_RES: Int = R.style.PSPDFKit_PropertyInspector

    /**
     * Generates the transformation of the provided [PdfFragment].
     *
     * @param fragment The [PdfFragment] to extract the transformation from.
     * @param matrix The matrix that will be updated with the calculated transformation values. If not specified, a new instance of a transformation matrix will be created.
     *
     * @return The transformation matrix.
     */
    @JvmStatic
    fun calculateUnscaledPageToViewTransformation(
        fragment: PdfFragment,
        matrix: Matrix?
    ): Matrix {
        // A passed-in matrix is reused and its previous contents are overwritten; a new one is
        // allocated only when none is given.
        val transformationMatrix = matrix ?: Matrix()

        val page = fragment.pageIndex
        val pageScale = fragment.getZoomScale(page)

        fragment.viewProjection.getPageToViewTransformation(page, transformationMatrix)

        // Undoes the fragment's zoom after the page-to-view mapping: at zoom 2 this scales by 0.5,
        // so the result maps page points as if the page were unzoomed.
        transformationMatrix.postScale(1 / pageScale, 1 / pageScale)

        return transformationMatrix
    }

    @JvmStatic
    fun getPropertyInspectorStyle(context: Context): TypedArray {
        // The caller owns the returned TypedArray and has to recycle it after reading.
        return context.theme.obtainStyledAttributes(null, ATTRS, DEF_STYLE_ATTR, DEF_STYLE_RES)
    }

    @JvmStatic
    fun getPropertyInspectorStyleRes(context: Context): Int {
        return ThemeUtils.getThemeResourceId(context, DEF_STYLE_ATTR, DEF_STYLE_RES)
    }
}
