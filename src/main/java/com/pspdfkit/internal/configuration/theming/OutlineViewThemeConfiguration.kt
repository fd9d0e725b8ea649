/*
 * Reads the outline view's theme from the context's styled attributes once, at construction, and
 * keeps each resolved color and drawable resource id as a read-only field. The constructor queries
 * the pspdf__OutlineView attribute set through the theme's outline view style and falls back to a
 * built-in style. It then reads every value with its own hard-coded default, so each field gets a
 * value even when the theme defines none. The typed array is recycled straight after the last
 * read, so no attribute state outlives the constructor. Fields marked @JvmField are plain fields
 * to Java callers, while the others go through generated getters.
 */
package com.pspdfkit.internal.configuration.theming

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.pspdfkit.R

/**
 * Holds the common, bookmarks, annotations, navigation tab and document info styling for the
 * outline view. It has no mutable state, so a new instance is needed to pick up a changed theme.
 */
internal class OutlineViewThemeConfiguration(context: Context) {

    /**
     * A resolved ARGB color, not a resource id, because it is read with getColor. If the theme
     * sets nothing, it is the pspdf__color_white resource resolved against the given context.
     */
    @JvmField
    @ColorInt
    val backgroundColor: Int

    /**
     * A drawable resource id. It is ResourcesCompat.ID_NULL (0) when the theme sets no selector,
     * so callers must treat 0 as "no selector" rather than load it.
     */
    @JvmField
    @DrawableRes
    val listSelector: Int

    @JvmField
    @ColorInt
    val defaultTextColor: Int

    @JvmField
    @ColorInt
    val bookmarksBarBackgroundColor: Int

    @JvmField
    @ColorInt
    val bookmarksBarIconColor: Int

    /**
     * Defaults to pspdf__color, the same fallback used for the selected navigation tab icons and
     * the document info FAB background.
     */
    @JvmField
    @ColorInt
    val bookmarksCurrentPageColor: Int

    @JvmField
    @DrawableRes
    val bookmarksAddIcon: Int

    @JvmField
    @DrawableRes
    val bookmarksEditIcon: Int

    @JvmField
    @DrawableRes
    val bookmarksDoneIcon: Int

    @JvmField
    @ColorInt
    val groupIndicatorIconColor: Int

    /**
     * Each icon field holds a resource id, so the drawable itself still has to be loaded, and
     * tinted with its matching color field where one exists.
     */
    @JvmField
    @DrawableRes
    val bookmarksDeleteIcon: Int

    @JvmField
    @ColorInt
    val bookmarksDeleteIconColor: Int

    @JvmField
    @ColorInt
    val bookmarksDeleteBackgroundColor: Int

    @JvmField
    @DrawableRes
    val bookmarksDragHandleIcon: Int

    @JvmField
    @ColorInt
    val bookmarksDragHandleIconColor: Int

    @ColorInt
    val annotationsBarBackgroundColor: Int

    @ColorInt
    val annotationsBarIconColor: Int

    @DrawableRes
    val annotationsEditIcon: Int

    @DrawableRes
    val annotationsDoneIcon: Int

    @DrawableRes
    val annotationsDeleteIcon: Int

    @ColorInt
    val annotationsDeleteIconColor: Int

    @DrawableRes
    val annotationsDragHandleIcon: Int

    @ColorInt
    val annotationsDragHandleIconColor: Int

    @JvmField
    @DrawableRes
    val navigationTabOutlineIcon : Int

    @JvmField
    @DrawableRes
    val navigationTabBookmarksIcon : Int

    @JvmField
    @DrawableRes
    val navigationTabAnnotationsIcon: Int

    @JvmField
    @DrawableRes
    val navigationTabEmbeddedFilesIcon: Int

    @JvmField
    @DrawableRes
    val navigationTabDocumentInfoIcon: Int

    @JvmField
    @ColorInt
    val navigationTabIconsColor: Int

    @JvmField
    @ColorInt
    val navigationTabIconsColorSelected: Int

    @JvmField
    @ColorInt
    val navigationTabBackgroundColor: Int

    @ColorInt
    val documentInfoGroupTitleTextColor: Int

    @ColorInt
    val documentInfoItemTitleTextColor: Int

    @ColorInt
    val documentInfoItemValueTextColor: Int

    @ColorInt
    val documentInfoItemValueHintTextColor: Int

    @ColorInt
    val documentInfoGroupIconColor: Int

    @DrawableRes
    val documentInfoContentIcon: Int

    @DrawableRes
    val documentInfoChangesIcon: Int

    @DrawableRes
    val documentInfoSizeIcon: Int

    @ColorInt
    val documentInfoFabBackgroundColor: Int

    @ColorInt
    val documentInfoFabIconColor: Int

    @DrawableRes
    val documentInfoFabEditIcon: Int

    @DrawableRes
    val documentInfoFabDoneIcon: Int

    init {
        // With a null AttributeSet, values come only from the theme: first from the style named by
        // pspdf__outlineViewStyle, else from PSPDFKit_OutlineView, else from the defaults below.
        // For example, if that style defines only pspdf__backgroundColor, backgroundColor takes
        // the themed value and every other field keeps its fallback. apply makes the TypedArray
        // the receiver for each read and returns it, so the trailing recycle acts on this same
        // array.
        context.theme.obtainStyledAttributes(
            null,
            R.styleable.pspdf__OutlineView,
            R.attr.pspdf__outlineViewStyle,
            R.style.PSPDFKit_OutlineView
        ).apply {
            // Common
            backgroundColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__backgroundColor,
                ContextCompat.getColor(context, R.color.pspdf__color_white)
            )

            // getResourceId returns the fallback when the attribute is not defined or does not
            // hold a resource reference.
            listSelector = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__listItemSelector,
                ResourcesCompat.ID_NULL
            )

            // The color fallbacks are resolved eagerly through ContextCompat.getColor on every
            // construction, even when the theme supplies a value and the fallback goes unused.
            defaultTextColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__defaultTextColor,
                ContextCompat.getColor(context, R.color.pspdf__color_black)
            )

            // Bookmarks tab attributes
            bookmarksBarBackgroundColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__bookmarksBarBackgroundColor,
                ContextCompat.getColor(context, R.color.pspdf__color_white)
            )

            bookmarksBarIconColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__bookmarksBarIconColor,
                ContextCompat.getColor(context, R.color.pspdf__color_black)
            )

            bookmarksCurrentPageColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__bookmarksCurrentPageColor,
                ContextCompat.getColor(context, R.color.pspdf__color)
            )

            bookmarksAddIcon = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__bookmarksAddIcon,
                R.drawable.pspdf__ic_add
            )

            bookmarksEditIcon = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__bookmarksEditIcon,
                R.drawable.pspdf__ic_edit
            )

            bookmarksDoneIcon = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__bookmarksDoneIcon,
                R.drawable.pspdf__ic_done
            )

            groupIndicatorIconColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__bookmarksGroupIndicatorIconColor,
                ContextCompat.getColor(context, R.color.pspdf__color_black)
            )

            bookmarksDeleteIcon = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__bookmarksDeleteIcon,
                R.drawable.pspdf__ic_delete
            )

            // These two fallbacks are framework color constants rather than app color resources. A
            // theme can change them only by setting the attribute.
            bookmarksDeleteIconColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__bookmarksDeleteIconColor,
                Color.WHITE
            )

            bookmarksDeleteBackgroundColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__bookmarksDeleteBackgroundColor,
                Color.RED
            )

            // The bookmarks and annotations lists fall back to the same drag handle, edit, done
            // and delete drawables. A theme that sets only one side leaves the other on the
            // default.
            bookmarksDragHandleIcon = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__bookmarksDragHandleIcon,
                R.drawable.pspdf__ic_drag_handle
            )

            bookmarksDragHandleIconColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__bookmarksDragHandleIconColor,
                ContextCompat.getColor(context, R.color.pspdf__color_black)
            )

            // Annotations tab attributes
            annotationsBarBackgroundColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__annotationsBarBackgroundColor,
                ContextCompat.getColor(context, R.color.pspdf__color_white)
            )

            annotationsBarIconColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__annotationsBarIconColor,
                ContextCompat.getColor(context, R.color.pspdf__color_black)
            )

            annotationsEditIcon = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__annotationsEditIcon,
                R.drawable.pspdf__ic_edit
            )

            annotationsDoneIcon = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__annotationsDoneIcon,
                R.drawable.pspdf__ic_done
            )

            annotationsDeleteIcon = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__annotationsDeleteIcon,
                R.drawable.pspdf__ic_delete
            )

            // This fallback is pspdf__color_black, whereas the bookmarks delete icon falls back to
            // white. A theme that sets only one of the two leaves the icons different.
            annotationsDeleteIconColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__annotationsDeleteIconColor,
                ContextCompat.getColor(context, R.color.pspdf__color_black)
            )

            annotationsDragHandleIcon = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__annotationsDragHandleIcon,
                R.drawable.pspdf__ic_drag_handle
            )

            annotationsDragHandleIconColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__annotationsDragHandleIconColor,
                ContextCompat.getColor(context, R.color.pspdf__color_black)
            )

            // Navigation tabs
            navigationTabOutlineIcon = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__navigationTabOutlineIcon,
                R.drawable.pspdf__ic_outline_view_outline
            )

            navigationTabBookmarksIcon = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__navigationTabBookmarksIcon,
                R.drawable.pspdf__ic_outline_view_bookmarks
            )

            navigationTabAnnotationsIcon = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__navigationTabAnnotationsIcon,
                R.drawable.pspdf__ic_outline_view_annotations
            )

            // Defaults to the paperclip file icon rather than one of the outline view tab icons
            // used by the other tabs.
            navigationTabEmbeddedFilesIcon = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__navigationTabEmbeddedFilesIcon,
                R.drawable.pspdf__file_icon_paperclip
            )

            navigationTabDocumentInfoIcon = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__navigationTabDocumentInfoIcon,
                R.drawable.pspdf__ic_outline_view_information
            )

            // The unselected tab icons fall back to pspdf__color_gray. Selected ones fall back to
            // pspdf__color, so the two states differ even with no theme values.
            navigationTabIconsColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__navigationTabIconsColor,
                ContextCompat.getColor(context, R.color.pspdf__color_gray)
            )

            navigationTabIconsColorSelected = getColor(
                R.styleable.pspdf__OutlineView_pspdf__navigationTabIconsColorSelected,
                ContextCompat.getColor(context, R.color.pspdf__color)
            )

            navigationTabBackgroundColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__navigationTabBackgroundColor,
                ContextCompat.getColor(context, R.color.pspdf__color_white)
            )

            // Document info attributes
            documentInfoGroupTitleTextColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__documentInfoGroupTitleTextColor,
                ContextCompat.getColor(context, R.color.pspdf__document_info_group_title_text_color)
            )

            documentInfoItemTitleTextColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__documentInfoItemTitleTextColor,
                ContextCompat.getColor(context, R.color.pspdf__document_info_item_title_text_color)
            )

            documentInfoItemValueTextColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__documentInfoItemValueTextColor,
                ContextCompat.getColor(context, R.color.pspdf__document_info_item_value_text_color)
            )

            documentInfoItemValueHintTextColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__documentInfoItemValueHintTextColor,
                ContextCompat.getColor(context, R.color.pspdf__document_info_item_value_hint_text_color)
            )

            documentInfoGroupIconColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__documentInfoGroupIconColor,
                ContextCompat.getColor(context, R.color.pspdf__color_gray)
            )

            // The three group icons fall back to generic outline, info and size drawables. They
            // are meant to be tinted with documentInfoGroupIconColor, read just above.
            documentInfoContentIcon = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__documentInfoContentIcon,
                R.drawable.pspdf__ic_outline
            )

            documentInfoChangesIcon = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__documentInfoChangesIcon,
                R.drawable.pspdf__ic_info
            )

            documentInfoSizeIcon = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__documentInfoSizeIcon,
                R.drawable.pspdf__ic_size
            )

            // The FAB background and icon fallbacks are pspdf__color and white, the reverse of the
            // navigation tab background and its selected icon color.
            documentInfoFabBackgroundColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__documentInfoFabBackgroundColor,
                ContextCompat.getColor(context, R.color.pspdf__color)
            )

            documentInfoFabIconColor = getColor(
                R.styleable.pspdf__OutlineView_pspdf__documentInfoFabIconColor,
                ContextCompat.getColor(context, R.color.pspdf__color_white)
            )

            documentInfoFabEditIcon = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__documentInfoFabEditIcon,
                R.drawable.pspdf__ic_edit
            )

            // This is the last attribute read. It has to stay before recycle, because a recycled
            // TypedArray must not be read again, and any new attribute must be read inside this
            // apply block.
            documentInfoFabDoneIcon = getResourceId(
                R.styleable.pspdf__OutlineView_pspdf__documentInfoFabDoneIcon,
                R.drawable.pspdf__ic_done
            )
        }.recycle()
    }
}
