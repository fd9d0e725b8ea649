/*
 * Reads the action bar icon styling from the current theme once and keeps it in final fields for
 * the menu code in this package. The constructor resolves the style, reads two tint colors and a
 * resource id for each icon and its activated variant, and recycles the TypedArray. It then loads
 * a Drawable for every id. Every attribute has a built-in fallback, so the object is fully
 * populated even when a theme styles nothing. Share and print have only a single, non-activated
 * icon.
 */
package com.pspdfkit.internal.ui.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import com.pspdfkit.R;
import com.pspdfkit.internal.utilities.ViewUtils;

import compat.ResourceColors;

/**
 * Action bar icon colors, resources and drawables, read once from the theme.
 */
class PdfActivityMenuThemeConfiguration {
    /**
     * Normal and activated tint colors as resolved color ints. Both fall back to the same white
     * color resource, so they only differ when the style sets them.
     */
    final int iconsColor;
    final int iconsColorActivated;

    /**
     * Each icon is held twice: as a drawable resource id, and as the Drawable the constructor
     * loads from that id. Both values of a pair refer to the same resource.
     */
    @DrawableRes final int thumbnailGridIcon;
    final Drawable thumbnailGridIconDrawable;
    @DrawableRes final int thumbnailGridIconActivated;
    final Drawable thumbnailGridIconActivatedDrawable;
    @DrawableRes final int outlineIcon;
    final Drawable outlineIconDrawable;
    @DrawableRes final int outlineIconActivated;
    final Drawable outlineIconActivatedDrawable;
    @DrawableRes final int searchIcon;
    final Drawable searchIconDrawable;
    @DrawableRes final int searchIconActivated;
    final Drawable searchIconActivatedDrawable;
    @DrawableRes final int editAnnotationsIcon;
    final Drawable editAnnotationsIconDrawable;
    @DrawableRes final int editAnnotationsIconActivated;
    final Drawable editAnnotationsIconActivatedDrawable;
    @DrawableRes final int editContentIcon;
    final Drawable editContentIconDrawable;
    @DrawableRes final int editContentIconActivated;
    final Drawable editContentIconActivatedDrawable;
    @DrawableRes final int signatureIcon;
    final Drawable signatureIconDrawable;
    @DrawableRes final int signatureIconActivated;
    final Drawable signatureIconActivatedDrawable;
    @DrawableRes final int shareIcon;
    final Drawable shareIconDrawable;
    @DrawableRes final int printIcon;
    final Drawable printIconDrawable;
    @DrawableRes final int settingsIcon;
    final Drawable settingsIconDrawable;
    @DrawableRes final int settingsIconActivated;
    final Drawable settingsIconActivatedDrawable;
    @DrawableRes final int infoViewIcon;
    final Drawable infoViewIconDrawable;
    @DrawableRes final int infoViewIconActivated;
    final Drawable infoViewIconActivatedDrawable;
    @DrawableRes final int readerViewIcon;
    final Drawable readerViewIconDrawable;
    @DrawableRes final int readerViewIconActivated;
    final Drawable readerViewIconActivatedDrawable;

    public PdfActivityMenuThemeConfiguration(final Context context) {
        // Because the AttributeSet is null, values come only from the style that the theme's
        // pspdf__actionBarIconsStyle attribute points to. If the theme does not set that
        // attribute, they come from PSPDFKit_ActionBarIcons. An attribute that neither style
        // defines takes the default passed to each getter below.
        final TypedArray theme = context.getTheme().obtainStyledAttributes(
                null,
                R.styleable.pspdf__ActionBarIcons,
                R.attr.pspdf__actionBarIconsStyle,
                R.style.PSPDFKit_ActionBarIcons);

        // The second argument is used only when the style has no value for the attribute.
        iconsColor = theme.getColor(R.styleable.pspdf__ActionBarIcons_pspdf__iconsColor,
                ResourceColors.Lookup.resolve(context, R.color.pspdf__color_white));
        iconsColorActivated = theme.getColor(R.styleable.pspdf__ActionBarIcons_pspdf__iconsColorActivated,
                ResourceColors.Lookup.resolve(context, R.color.pspdf__color_white));

        // getResourceId returns the given fallback drawable when the style leaves the attribute
        // unset. The order of these reads doesn't matter, because each one is independent.
        this.outlineIcon = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__outlineIcon, R.drawable.pspdf__ic_outline);
        searchIcon = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__searchIcon, R.drawable.pspdf__ic_search);
        thumbnailGridIcon = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__gridIcon, R.drawable.pspdf__ic_thumbnails);
        editAnnotationsIcon = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__editAnnotationsIcon, R.drawable.pspdf__ic_edit_annotations);
        // Most activated variants fall back to the very same drawable as their normal icon. With
        // no theme override, they then look identical, and only the tint colors can tell the
        // states apart.
        editAnnotationsIconActivated = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__editAnnotationsIconActivated, R.drawable.pspdf__ic_edit_annotations);
        editContentIcon = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__editContentIcon, R.drawable.pspdf__ic_edit_content);
        editContentIconActivated = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__editContentIconActivated, R.drawable.pspdf__ic_edit_content);
        signatureIcon = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__signatureIcon, R.drawable.pspdf__ic_signature);
        signatureIconActivated = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__signatureIconActivated, R.drawable.pspdf__ic_signature);
        shareIcon = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__shareIcon, R.drawable.pspdf__ic_share);
        printIcon = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__printIcon, R.drawable.pspdf__ic_print);
        settingsIcon = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__settingsIcon, R.drawable.pspdf__ic_settings);
        outlineIconActivated = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__outlineIconActivated, R.drawable.pspdf__ic_outline);
        searchIconActivated = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__searchIconActivated, R.drawable.pspdf__ic_search);
        // The grid icon is the one activated variant with its own default drawable, distinct from
        // the normal thumbnails icon.
        thumbnailGridIconActivated = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__gridIconActivated, R.drawable.pspdf__ic_thumbnails_active);
        settingsIconActivated = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__settingsIconActivated, R.drawable.pspdf__ic_settings);
        readerViewIcon = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__readerViewIcon, R.drawable.pspdf__ic_reader_view);
        readerViewIconActivated = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__readerViewIconActivated, R.drawable.pspdf__ic_reader_view);
        infoViewIcon = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__infoViewIcon, R.drawable.pspdf__ic_info);
        infoViewIconActivated = theme.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__infoViewIconActivated, R.drawable.pspdf__ic_info);
        // Recycling must come after the last attribute read, because a recycled TypedArray must
        // not be read again. The ids above are plain ints already copied out, so the drawable
        // loads below don't need the array.
        theme.recycle();

        // Drawables are loaded from the resolved ids, so a theme override of an id also changes
        // the matching Drawable field.
        thumbnailGridIconDrawable = ViewUtils.getDrawable(context, thumbnailGridIcon);
        thumbnailGridIconActivatedDrawable = ViewUtils.getDrawable(context, thumbnailGridIconActivated);
        outlineIconDrawable = ViewUtils.getDrawable(context, outlineIcon);
        outlineIconActivatedDrawable = ViewUtils.getDrawable(context, outlineIconActivated);
        searchIconDrawable = ViewUtils.getDrawable(context, searchIcon);
        searchIconActivatedDrawable = ViewUtils.getDrawable(context, searchIconActivated);
        editAnnotationsIconDrawable = ViewUtils.getDrawable(context, editAnnotationsIcon);
        editAnnotationsIconActivatedDrawable = ViewUtils.getDrawable(context, editAnnotationsIconActivated);
        editContentIconDrawable = ViewUtils.getDrawable(context, editContentIcon);
        editContentIconActivatedDrawable = ViewUtils.getDrawable(context, editContentIconActivated);
        signatureIconDrawable = ViewUtils.getDrawable(context, signatureIcon);
        signatureIconActivatedDrawable = ViewUtils.getDrawable(context, signatureIconActivated);
        shareIconDrawable = ViewUtils.getDrawable(context, shareIcon);
        printIconDrawable = ViewUtils.getDrawable(context, printIcon);
        settingsIconDrawable = ViewUtils.getDrawable(context, settingsIcon);
        settingsIconActivatedDrawable = ViewUtils.getDrawable(context, settingsIconActivated);
        infoViewIconDrawable = ViewUtils.getDrawable(context, infoViewIcon);
        infoViewIconActivatedDrawable = ViewUtils.getDrawable(context, infoViewIconActivated);
        readerViewIconDrawable = ViewUtils.getDrawable(context, readerViewIcon);
        readerViewIconActivatedDrawable = ViewUtils.getDrawable(context, readerViewIconActivated);
    }
}
