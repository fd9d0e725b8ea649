/*
 * Resolves the document info view's spacing, text sizes and colors from Android resources once,
 * when the object is built, so the view can read them as plain properties. Each dimension comes
 * from getDimension, which yields raw pixels, and is passed with the given density to pxToDp or
 * pxToSp. Colors are resolved to packed color ints through ContextCompat.getColor.
 */
package com.pspdfkit.internal.documentinfo

import android.content.Context
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.pxToDp
import com.pspdfkit.internal.utilities.pxToSp

/**
 * Caches the resolved dimensions and colors used by the document info view.
 */
@Suppress("ProtectedInFinal", "PropertyName")
internal open class DocumentInfoValues(context: Context, density: Density) {
    /**
     * The four group paddings follow one pattern: the resource's pixel float is converted to Dp
     * with the density handed to the constructor, not with a density read from the context.
     */
    val verticalPaddingTop: Dp = pxToDp(context.resources.getDimension(R.dimen.pspdf__document_info_group_margin_top), density)
    val verticalPaddingBottom: Dp = pxToDp(context.resources.getDimension(R.dimen.pspdf__document_info_group_margin_bottom), density)
    val horizontalPaddingStart: Dp = pxToDp(context.resources.getDimension(R.dimen.pspdf__document_info_group_margin_start), density)
    val horizontalPaddingEnd: Dp = pxToDp(context.resources.getDimension(R.dimen.pspdf__document_info_group_margin_end), density)

    val groupTitleMarginBottom = pxToDp(context.resources.getDimension(R.dimen.pspdf__document_info_group_title_margin_bottom), density)
    /**
     * Text sizes go through pxToSp instead of pxToDp, so they come out in Sp units for font sizes.
     */
    val groupTitleTextSize = pxToSp(context.resources.getDimension(R.dimen.pspdf__document_info_group_title_text_size), density)
    val itemTitleTextSize = pxToSp(context.resources.getDimension(R.dimen.pspdf__document_info_item_title_text_size), density)
    val itemValueTextSize = pxToSp(context.resources.getDimension(R.dimen.pspdf__document_info_item_value_text_size), density)

    /**
     * Colors stay as the Int values returned by ContextCompat.getColor and are not converted to
     * any Compose color type here.
     */
    val groupTitleTextColor = ContextCompat.getColor(context, R.color.pspdf__document_info_group_title_text_color)
    val itemTitleTextColor = ContextCompat.getColor(context, R.color.pspdf__document_info_item_title_text_color)
    val itemValueTextColor = ContextCompat.getColor(context, R.color.pspdf__document_info_item_value_text_color)

    /**
     * The remaining spacing and icon dimensions use the same pixel-to-Dp conversion as the
     * paddings above.
     */
    val groupContentMarginStart = pxToDp(context.resources.getDimension(R.dimen.pspdf__document_info_group_content_margin_start), density)
    val itemSpacing = pxToDp(context.resources.getDimension(R.dimen.pspdf__document_info_item_spacing), density)
    val groupIconSize = pxToDp(context.resources.getDimension(R.dimen.pspdf__document_info_group_icon_size), density)
    val itemTitleAndValueSpacing = pxToDp(context.resources.getDimension(R.dimen.pspdf__document_info_item_title_and_value_spacing), density)
    val groupIconMarginStarting = pxToDp(context.resources.getDimension(R.dimen.pspdf__document_info_group_icon_margin_start), density)
}
