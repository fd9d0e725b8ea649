package com.pspdfkit.ui.toolbar.grouping.presets

import com.pspdfkit.R

/**
 * Object containing item groups for use with the annotation creation toolbar.
 */
object AnnotationCreationToolbarItemGroups {
    /**
     * Group of text markup annotation creation-related toolbar items:
     * Highlight, Squiggly, Strikeout, Underline, and Redaction.
     */
    @JvmField
    val MARKUP_GROUP: MenuItem = MenuItem(R.id.pspdf__annotation_creation_toolbar_group_markup, intArrayOf(
        R.id.pspdf__annotation_creation_toolbar_item_highlight,
        R.id.pspdf__annotation_creation_toolbar_item_squiggly,
        R.id.pspdf__annotation_creation_toolbar_item_strikeout,
        R.id.pspdf__annotation_creation_toolbar_item_underline,
        R.id.pspdf__annotation_creation_toolbar_item_redaction))

    /**
     * Group of text markup annotation creation-related toolbar items:
     * Highlight, Squiggly, Strikeout Underline and Redaction and Callout.
     */
    @JvmField
    val MARKUP_GROUP_CALLOUT: MenuItem = MenuItem(R.id.pspdf__annotation_creation_toolbar_group_markup, intArrayOf(
        R.id.pspdf__annotation_creation_toolbar_item_highlight,
        R.id.pspdf__annotation_creation_toolbar_item_squiggly,
        R.id.pspdf__annotation_creation_toolbar_item_strikeout,
        R.id.pspdf__annotation_creation_toolbar_item_underline,
        R.id.pspdf__annotation_creation_toolbar_item_redaction,
        R.id.pspdf__annotation_creation_toolbar_item_freetext_callout))

    /**
     * An extended group of text markup annotation creation-related toolbar items:
     * Highlight, Squiggly, Strikeout, Underline, Redaction, Note, InstantCommentMarker, FreeText,
     * FreeText Callout, Signature, ImageAttachment, Stamp, Camera, Sound.
     */
    @JvmField
    val MARKUP_GROUP_EXTRA: MenuItem = MenuItem(R.id.pspdf__annotation_creation_toolbar_group_markup, intArrayOf(
        R.id.pspdf__annotation_creation_toolbar_item_highlight,
        R.id.pspdf__annotation_creation_toolbar_item_squiggly,
        R.id.pspdf__annotation_creation_toolbar_item_strikeout,
        R.id.pspdf__annotation_creation_toolbar_item_underline,
        R.id.pspdf__annotation_creation_toolbar_item_redaction,
        R.id.pspdf__annotation_creation_toolbar_item_note,
        R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
        R.id.pspdf__annotation_creation_toolbar_item_freetext,
        R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
        R.id.pspdf__annotation_creation_toolbar_item_signature,
        R.id.pspdf__annotation_creation_toolbar_item_image,
        R.id.pspdf__annotation_creation_toolbar_item_stamp,
        R.id.pspdf__annotation_creation_toolbar_item_camera,
        R.id.pspdf__annotation_creation_toolbar_item_sound))

    /**
     * Group of annotation creation-related toolbar items related to annotation writing:
     * Note, InstantCommentMarker, FreeText, FreeText Callout, and Signature.
     */
    @JvmField
    val WRITING_GROUP: MenuItem = MenuItem(R.id.pspdf__annotation_creation_toolbar_group_writing, intArrayOf(
        R.id.pspdf__annotation_creation_toolbar_item_note,
        R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
        R.id.pspdf__annotation_creation_toolbar_item_freetext,
        R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
        R.id.pspdf__annotation_creation_toolbar_item_signature))

    /** Group of annotation creation-related toolbar items:
     * Note, InstantCommentMarker, FreeText, FreeText Callout, Signature, ImageAttachment, Stamp, Camera, Sound.
     */
    @JvmField
    val WRITING_AND_MULTIMEDIA_GROUP: MenuItem = MenuItem(R.id.pspdf__annotation_creation_toolbar_group_writing, intArrayOf(
        R.id.pspdf__annotation_creation_toolbar_item_note,
        R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
        R.id.pspdf__annotation_creation_toolbar_item_freetext,
        R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
        R.id.pspdf__annotation_creation_toolbar_item_signature,
        R.id.pspdf__annotation_creation_toolbar_item_image,
        R.id.pspdf__annotation_creation_toolbar_item_stamp,
        R.id.pspdf__annotation_creation_toolbar_item_camera,
        R.id.pspdf__annotation_creation_toolbar_item_sound))

    /**
     * Group of annotation creation-related toolbar items related to drawing:
     * Ink, MagicInk, Line, LineArrow, Square, Circle, Polygon, Cloudy, Polyline, Eraser, MultiSelect.
     */
    @JvmField
    val DRAWING_GROUP: MenuItem = MenuItem(R.id.pspdf__annotation_creation_toolbar_group_drawing, intArrayOf(
        R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
        R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
        R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
        R.id.pspdf__annotation_creation_toolbar_item_line,
        R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
        R.id.pspdf__annotation_creation_toolbar_item_square,
        R.id.pspdf__annotation_creation_toolbar_item_circle,
        R.id.pspdf__annotation_creation_toolbar_item_polygon,
        R.id.pspdf__annotation_creation_toolbar_item_cloudy,
        R.id.pspdf__annotation_creation_toolbar_item_polyline,
        R.id.pspdf__annotation_creation_toolbar_item_eraser,
        R.id.pspdf__annotation_creation_toolbar_item_multi_selection))

    /**
     * Group of annotation creation-related toolbar items related to drawing, without the eraser:
     * Ink, MagicInk, Line, LineArrow, Square, Circle, Polygon, Cloudy, Polyline, MultiSelect.
     */
    @JvmField
    val DRAWING_GROUP_NO_ERASER: MenuItem = MenuItem(R.id.pspdf__annotation_creation_toolbar_group_drawing, intArrayOf(
        R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
        R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
        R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
        R.id.pspdf__annotation_creation_toolbar_item_line,
        R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
        R.id.pspdf__annotation_creation_toolbar_item_square,
        R.id.pspdf__annotation_creation_toolbar_item_circle,
        R.id.pspdf__annotation_creation_toolbar_item_polygon,
        R.id.pspdf__annotation_creation_toolbar_item_cloudy,
        R.id.pspdf__annotation_creation_toolbar_item_polyline,
        R.id.pspdf__annotation_creation_toolbar_item_multi_selection))

    /**
     * Group of annotation creation-related toolbar items related to drawings plus measurements:
     * Ink, MagicInk, Line, LineArrow, Square, Circle, Polygon, Cloudy, Polyline, Distance, Perimeter, AreaPolygon, AreaEllipse, AreaRectangle, Eraser, MultiSelect, ScaleCalibration.
     */
    @JvmField
    val DRAWING_GROUP_PLUS_MEASUREMENTS: MenuItem = MenuItem(R.id.pspdf__annotation_creation_toolbar_group_drawing, intArrayOf(
        R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
        R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
        R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
        R.id.pspdf__annotation_creation_toolbar_item_line,
        R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
        R.id.pspdf__annotation_creation_toolbar_item_square,
        R.id.pspdf__annotation_creation_toolbar_item_circle,
        R.id.pspdf__annotation_creation_toolbar_item_polygon,
        R.id.pspdf__annotation_creation_toolbar_item_cloudy,
        R.id.pspdf__annotation_creation_toolbar_item_polyline,
        R.id.pspdf__annotation_creation_toolbar_item_measurement_distance,
        R.id.pspdf__annotation_creation_toolbar_item_measurement_perimeter,
        R.id.pspdf__annotation_creation_toolbar_item_measurement_area_polygon,
        R.id.pspdf__annotation_creation_toolbar_item_measurement_area_ellipse,
        R.id.pspdf__annotation_creation_toolbar_item_measurement_area_rect,
        R.id.pspdf__annotation_creation_toolbar_item_eraser,
        R.id.pspdf__annotation_creation_toolbar_item_multi_selection,
        R.id.pspdf__annotation_creation_toolbar_item_measurement_scale_calibration))

    /**
     * Group of annotation creation-related toolbar items related to multimedia:
     * ImageAttachment, Stamp, Camera, Sound.
     */
    @JvmField
    val MULTIMEDIA_GROUP: MenuItem = MenuItem(R.id.pspdf__annotation_creation_toolbar_group_multimedia, intArrayOf(
        R.id.pspdf__annotation_creation_toolbar_item_image,
        R.id.pspdf__annotation_creation_toolbar_item_stamp,
        R.id.pspdf__annotation_creation_toolbar_item_camera,
        R.id.pspdf__annotation_creation_toolbar_item_sound))

    /**
     * Group of annotation creation-related toolbar items related to undo/redo:
     * Undo, Redo.
     */
    @JvmField
    val UNDO_REDO_GROUP: MenuItem = MenuItem(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, intArrayOf(
        R.id.pspdf__annotation_creation_toolbar_item_undo,
        R.id.pspdf__annotation_creation_toolbar_item_redo))

    /**
     * Group of annotation creation-related toolbar items related to measurements:
     * Distance, Perimeter, AreaPolygon, AreaEllipse, AreaRectangle, ScaleCalibration.
     */
    @JvmField
    val MEASUREMENTS_GROUP: MenuItem = MenuItem(R.id.pspdf__annotation_creation_toolbar_group_measurement, intArrayOf(
        R.id.pspdf__annotation_creation_toolbar_item_measurement_distance,
        R.id.pspdf__annotation_creation_toolbar_item_measurement_perimeter,
        R.id.pspdf__annotation_creation_toolbar_item_measurement_area_polygon,
        R.id.pspdf__annotation_creation_toolbar_item_measurement_area_ellipse,
        R.id.pspdf__annotation_creation_toolbar_item_measurement_area_rect,
        R.id.pspdf__annotation_creation_toolbar_item_measurement_scale_calibration))
}
