package com.pspdfkit.internal.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.util.Pair

import com.pspdfkit.R
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationFlags
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.BaseLineAnnotation
import com.pspdfkit.annotations.FileAnnotation
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.annotations.FreeTextAnnotation.FreeTextAnnotationIntent
import com.pspdfkit.annotations.InkAnnotation
import com.pspdfkit.annotations.LineAnnotation
import com.pspdfkit.annotations.LineEndType
import com.pspdfkit.annotations.NoteAnnotation
import com.pspdfkit.annotations.PolygonAnnotation
import com.pspdfkit.annotations.PolylineAnnotation
import com.pspdfkit.annotations.RedactionAnnotation
import com.pspdfkit.annotations.SoundAnnotation
import com.pspdfkit.annotations.StampAnnotation
import com.pspdfkit.annotations.TextMarkupAnnotation
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.defaults.AnnotationPreferencesManager
import com.pspdfkit.document.DocumentSource
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.forms.FormElement
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.annotations.drawing.StampDrawableUtils
import com.pspdfkit.internal.model.DocumentSourceUtils
import com.pspdfkit.internal.model.InternalPdfDocument
import com.pspdfkit.ui.fonts.Font
import com.pspdfkit.ui.overlay.OverlayLayoutParams
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant
import com.pspdfkit.ui.special_mode.controller.ContentEditingStylingBarItem
import com.pspdfkit.utils.Size

import java.util.Collections

/** Utils class for drawing and gathering constants. */
object PresentationUtils {

    /** Note annotation icon name to be used when none provided. */
    const val DEFAULT_NOTE_ANNOTATION_ICON_NAME: String = "Note"
    /**
     * The integer alpha values are on a 0 to 255 scale: 0xff is fully opaque and 0x80 is about
     * half, matching the float values 1.0 and 0.5.
     */
    const val ENABLED_ITEM_ALPHA: Int = 0xff
    const val DISABLED_ITEM_ALPHA: Int = 0x80
    const val ENABLED_ITEM_ALPHA_FLOAT: Float = 1.0f
    const val DISABLED_ITEM_ALPHA_FLOAT: Float = 0.5f

    /** Default measurement color. */
    @JvmField val DEFAULT_MEASUREMENT_COLOR: Int = Color.rgb(0xc0, 0x27, 0x4c)

    /**
     * Update [Annotation#getCreator()] the default value replaced with creator field set in [AnnotationPreferencesManager].
     */
    @JvmStatic
    fun applyAnnotationCreator(
        annotationPreferences: AnnotationPreferencesManager,
        annotation: Annotation
    ) {
        val creator = annotation.creator
        // We need to sync the current default annotation creator with the annotation being created
        // if we're currently missing a creator for that annotation.
        if (creator == null) {
            val currentDefaultAnnotationCreator: String? =
                annotationPreferences.getAnnotationCreator()
            if (currentDefaultAnnotationCreator != null) {
                annotation.creator = currentDefaultAnnotationCreator
            }
        }
    }

    /** Gets the annotation color. For stamps we need special handling. */
    @JvmStatic
    @ColorInt
    fun getAnnotationColor(annotation: Annotation): Int {
        return if (annotation.type == AnnotationType.STAMP) {
            StampDrawableUtils.getStampColor(annotation as StampAnnotation)
        } else {
            annotation.color
        }
    }

    /**
     * Returns the resource id for an icon that corresponds to the passed annotation. The annotation
     * has to be a FileAnnotation, SoundAnnotation or NoteAnnotation.
     *
     * @param annotation A FileAnnotation, SoundAnnotation or NoteAnnotation.
     * @return The resource id for the icon corresponding to the annotation.
     */
    @DrawableRes
    @JvmStatic
    fun getAnnotationIconRes(annotation: Annotation): Int {
        val iconRes: Int
        when (annotation) {
            is NoteAnnotation -> {
                // An annotation with instant comments shows the comment icon, regardless of its
                // own icon name.
                iconRes =
                    if (annotation.getInternal().hasInstantComments())
                        instantCommentIconResource
                    else getNoteAnnotationIconRes(annotation.iconName)
            }
            is FileAnnotation -> {
                iconRes = getFileAnnotationIconRes(annotation.iconName)
            }
            is SoundAnnotation -> {
                iconRes = getSoundAnnotationIconRes()
            }
            else -> {
                // The message does not mention sound annotations, but sound annotations are
                // handled by the branch above.
                throw IllegalArgumentException("Only note and file annotations are supported.")
            }
        }
        return iconRes
    }

    @JvmStatic
    fun getAnnotationToolForAnnotation(annotation: Annotation): Pair<AnnotationTool, AnnotationToolVariant> {
        var annotationTool = AnnotationTool.NONE
        when (annotation.type) {
            AnnotationType.FREETEXT -> {
                // The type check guards the smart cast. A FREETEXT type on a
                // non-FreeTextAnnotation instance leaves the tool as NONE.
                if (annotation is FreeTextAnnotation) {
                    annotationTool = AnnotationTool.FREETEXT
                    // Any callout point at all marks the annotation as a callout, independent of
                    // its intent.
                    if (annotation.getCallOutPoints().isNotEmpty()) {
                        annotationTool = AnnotationTool.FREETEXT_CALLOUT
                    }
                }
            }
            AnnotationType.CIRCLE -> {
                annotationTool =
                    if (annotation.isMeasurement()) {
                        AnnotationTool.MEASUREMENT_AREA_ELLIPSE
                    } else {
                        AnnotationTool.CIRCLE
                    }
            }
            AnnotationType.SQUARE -> {
                annotationTool =
                    if (annotation.isMeasurement()) {
                        AnnotationTool.MEASUREMENT_AREA_RECT
                    } else {
                        AnnotationTool.SQUARE
                    }
            }
            AnnotationType.LINE -> {
                annotationTool =
                    if (annotation.isMeasurement()) {
                        val lineAnnotation: LineAnnotation? = annotation as? LineAnnotation
                        // Only a measurement line that is a calibration maps to the calibration
                        // tool; every other measurement line maps to distance.
                        if (lineAnnotation != null && lineAnnotation.isCalibration()) {
                            AnnotationTool.MEASUREMENT_SCALE_CALIBRATION
                        } else {
                            AnnotationTool.MEASUREMENT_DISTANCE
                        }
                    } else {
                        AnnotationTool.LINE
                    }
            }
            AnnotationType.POLYGON -> {
                annotationTool =
                    if (annotation.isMeasurement()) {
                        AnnotationTool.MEASUREMENT_AREA_POLYGON
                    } else {
                        AnnotationTool.POLYGON
                    }
            }
            AnnotationType.POLYLINE -> {
                annotationTool =
                    if (annotation.isMeasurement()) {
                        AnnotationTool.MEASUREMENT_PERIMETER
                    } else {
                        AnnotationTool.POLYLINE
                    }
            }
            else -> {
                // For the remaining types, the first tool in enum order whose annotation type
                // matches wins. If none matches, the tool stays NONE.
                for (possibleTool in AnnotationTool.values()) {
                    if (annotation.type == possibleTool.toAnnotationType()) {
                        annotationTool = possibleTool
                        break
                    }
                }
            }
        }
        // The variant is always taken from the annotation, even when no tool matched.
        val annotationToolVariant = annotation.getInternal().getVariant()
        return Pair(annotationTool, annotationToolVariant)
    }

    @JvmStatic
    @ColorInt
    fun getDefaultAnnotationColorSetting(context: Context, annotationTool: AnnotationTool): Int {
        return getDefaultAnnotationColorSetting(
            context,
            annotationTool,
            AnnotationToolVariant.defaultVariant()
        )
    }

    @JvmStatic
    @ColorInt
    fun getDefaultAnnotationColorSetting(
        context: Context,
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant
    ): Int {
        // Branches are keyed by the ordinal of the annotation tool.
        return when (annotationTool.ordinal) {
            26 -> Color.TRANSPARENT
            28, 29 ->
                ContextCompat.getColor(context, R.color.pspdf__color_default_highlight)
            5 ->
                ContextCompat.getColor(context, R.color.pspdf__color_default_freetext)
            3 ->
                ContextCompat.getColor(context, R.color.pspdf__color_default_underline)
            4 ->
                ContextCompat.getColor(context, R.color.pspdf__color_default_squiggle)
            2 ->
                ContextCompat.getColor(context, R.color.pspdf__color_default_strikeout)
            1 ->
                ContextCompat.getColor(context, R.color.pspdf__color_default_highlight)
            // Ink draws with the highlight color only for the highlighter preset variant.
            7 ->
                if (annotationToolVariant ==
                        AnnotationToolVariant.fromPreset(AnnotationToolVariant.Preset.HIGHLIGHTER)
                ) {
                    ContextCompat.getColor(context, R.color.pspdf__color_default_highlight)
                } else {
                    ContextCompat.getColor(context, R.color.pspdf__color_default_ink)
                }
            8, 11, 12, 13, 14, 15 ->
                ContextCompat.getColor(context, R.color.pspdf__color_default_ink)
            27 ->
                ContextCompat.getColor(context, R.color.pspdf__color_default_redaction)
            else ->
                ContextCompat.getColor(context, R.color.pspdf__color_default_highlight)
        }
    }

    @JvmStatic
    @ColorInt
    fun getDefaultAnnotationFillColorSetting(annotationTool: AnnotationTool): Int {
        return when (annotationTool) {
            AnnotationTool.REDACTION -> Color.BLACK
            else -> Color.TRANSPARENT
        }
    }

    private fun getDefaultDescription(annotation: Annotation, defaultString: String): String {
        var description: String? = annotation.name
        if (description == null || description.isEmpty()) {
            description = defaultString
        }
        return description
    }

    private fun getDefaultStringForAnnotation(
        context: Context,
        type: AnnotationType,
        hasComments: Boolean
    ): String {
        if (hasComments) {
            return LocalizationUtils.getString(context, R.string.pspdf__annotation_type_instantComments)
        }
        return when (type) {
            AnnotationType.NOTE -> LocalizationUtils.getString(context, R.string.pspdf__annotation_type_note)
            AnnotationType.HIGHLIGHT ->
                LocalizationUtils.getString(context, R.string.pspdf__annotation_type_highlight)
            AnnotationType.STRIKEOUT ->
                LocalizationUtils.getString(context, R.string.pspdf__annotation_type_strikeout)
            AnnotationType.UNDERLINE ->
                LocalizationUtils.getString(context, R.string.pspdf__annotation_type_underline)
            AnnotationType.FREETEXT -> LocalizationUtils.getString(context, R.string.pspdf__annotation_type_freetext)
            AnnotationType.SQUIGGLY -> LocalizationUtils.getString(context, R.string.pspdf__annotation_type_squiggly)
            AnnotationType.INK -> LocalizationUtils.getString(context, R.string.pspdf__annotation_type_ink)
            AnnotationType.LINK -> LocalizationUtils.getString(context, R.string.pspdf__annotation_type_link)
            AnnotationType.CIRCLE -> LocalizationUtils.getString(context, R.string.pspdf__annotation_type_circle)
            AnnotationType.LINE -> LocalizationUtils.getString(context, R.string.pspdf__annotation_type_line)
            AnnotationType.STAMP -> LocalizationUtils.getString(context, R.string.pspdf__annotation_type_stamp)
            AnnotationType.RICHMEDIA ->
                LocalizationUtils.getString(context, R.string.pspdf__annotation_type_rich_media)
            AnnotationType.SCREEN -> LocalizationUtils.getString(context, R.string.pspdf__annotation_type_screen)
            AnnotationType.FILE -> LocalizationUtils.getString(context, R.string.pspdf__annotation_type_file)
            AnnotationType.SQUARE -> LocalizationUtils.getString(context, R.string.pspdf__annotation_type_square)
            AnnotationType.SOUND -> LocalizationUtils.getString(context, R.string.pspdf__annotation_type_sound)
            AnnotationType.POLYGON -> LocalizationUtils.getString(context, R.string.pspdf__annotation_type_polygon)
            AnnotationType.POLYLINE -> LocalizationUtils.getString(context, R.string.pspdf__annotation_type_polyline)
            AnnotationType.REDACT -> LocalizationUtils.getString(context, R.string.pspdf__annotation_type_redaction)
            else -> ""
        }
    }

    @JvmStatic
    fun getDocumentTitle(context: Context, document: PdfDocument): String {
        val internalDocument = document as InternalPdfDocument
        // Image-backed documents take their title from their source, and every other document uses
        // its own title. Each case has its own localized fallback when it has no title.
        return if (internalDocument.getImageDocumentSource() == null) {
            val documentTitle = document.title
            if (documentTitle != null && !documentTitle.isEmpty()) documentTitle
            else
                LocalizationUtils.getString(
                    context,
                    com.pspdfkit.R.string.pspdf__activity_title_unnamed_document
                )
        } else {
            val source: DocumentSource? = internalDocument.getImageDocumentSource()
            val title: String? = if (source != null) DocumentSourceUtils.getTitle(source) else null
            title
                ?: LocalizationUtils.getString(
                    context,
                    com.pspdfkit.R.string.pspdf__unnamed_image_document
                )
        }
    }

    @JvmStatic
    fun getExpectedRenderingSize(layoutParams: ViewGroup.LayoutParams): Int {
        if (layoutParams is OverlayLayoutParams) {
            val screenRect = layoutParams.pageRect.screenRect
            val pageWidth: Int =
                DrawingUtils.clampImageWidthToMaximum(
                    screenRect.width().toInt(),
                    -1,
                    null
                )
            val pageHeight: Int =
                DrawingUtils.clampImageHeightToMaximum(
                    screenRect.height().toInt(),
                    -1,
                    null
                )
            // Estimated bytes for a full-page bitmap at four bytes per pixel, after each side is
            // clamped to the drawing maximum. Example: a 1000 by 1500 screen rect gives 1000 *
            // 1500 * 4 = 6,000,000 when no clamping applies. Layout params of any other type give
            // 0.
            return pageWidth * pageHeight * 4
        }
        return 0
    }

    /**
     * Returns the resource id for the icon of a file annotation, or the paperclip icon if the name
     * is not known.
     *
     * @param iconName A String representing the name of an attachment icon. Supports 'Graph',
     *   'PushPin', 'Tag' and 'Paperclip'.
     * @return The resource id for the icon corresponding to the annotation.
     */
    @DrawableRes
    private fun getFileAnnotationIconRes(iconName: String): Int {
        // Unknown names fall back to the paperclip icon, and the lookup is case-sensitive.
        return fileAnnotationIconResources[iconName] ?: defaultFileAnnotationIconResource
    }

    private fun getInkDescription(
        context: Context,
        annotation: Annotation,
        defaultString: String
    ): String {
        val descriptionBuilder = StringBuilder()
        var description: String? = annotation.contents
        if (description != null && !description.isEmpty()) {
            description = descriptionBuilder.append(description).toString()
        } else {
            descriptionBuilder.append(defaultString)
            if (annotation is InkAnnotation) {
                val inkAnnotation = annotation
                // A line count is appended only when there are no contents. Example: two lines
                // give the default string, then ", ", then the plural text for 2.
                val numberOfLines = inkAnnotation.lines.size
                descriptionBuilder.append(", ")
                val linesCount =
                    LocalizationUtils.getQuantityString(
                        context,
                        R.plurals.pspdf__lines_number,
                        null,
                        numberOfLines,
                        *arrayOf(numberOfLines)
                    )
                descriptionBuilder.append(linesCount)
            }
            description = descriptionBuilder.toString()
        }
        return description
    }

    /**
     * Gets the line ends for an annotation, first is start, second is end.
     *
     * @return [Pair] containing the start/end line ends.
     */
    @JvmStatic
    fun getLineEnds(annotation: Annotation): Pair<LineEndType, LineEndType>? {
        var lineEnds: Pair<LineEndType, LineEndType>? = null
        when (annotation.type) {
            AnnotationType.LINE -> {
                lineEnds = (annotation as LineAnnotation).lineEnds
            }
            AnnotationType.POLYLINE -> {
                lineEnds = (annotation as PolylineAnnotation).lineEnds
            }
            AnnotationType.FREETEXT -> {
                val freeTextAnnotation = annotation as FreeTextAnnotation
                // Only callouts report line ends: the start comes from lineEnd and the end is
                // always NONE. Free text without a callout returns null, as do unsupported types.
                if (freeTextAnnotation.intent == FreeTextAnnotationIntent.FREE_TEXT_CALLOUT) {
                    lineEnds =
                        Pair<LineEndType, LineEndType>(
                            freeTextAnnotation.lineEnd,
                            LineEndType.NONE
                        )
                }
            }
            else -> {}
        }
        return lineEnds
    }

    /**
     * Gets a speakable description for the given annotation.
     *
     * @param context A valid Android Context
     * @param annotation The Annotation to get the description for
     * @return A speakable String describing the Annotation
     */
    @SuppressLint("SwitchIntDef")
    @JvmStatic
    fun getLocalizedDescriptionForAnnotation(context: Context, annotation: Annotation): String {
        val annotationType = annotation.type
        // With instant comments this starts as the comment label for every type, and the branches
        // below may still override it.
        var defaultString =
            getDefaultStringForAnnotation(
                context,
                annotationType,
                annotation.getInternal().hasInstantComments()
            )
        when (annotationType) {
            AnnotationType.HIGHLIGHT,
            AnnotationType.STRIKEOUT,
            AnnotationType.UNDERLINE,
            AnnotationType.SQUIGGLY -> {
                defaultString = getMarkupTextDescription(annotation, defaultString)
            }
            AnnotationType.FREETEXT,
            AnnotationType.NOTE,
            AnnotationType.CIRCLE,
            AnnotationType.LINE,
            AnnotationType.FILE,
            AnnotationType.SQUARE,
            AnnotationType.SOUND,
            AnnotationType.POLYGON,
            AnnotationType.POLYLINE,
            AnnotationType.REDACT -> {
                val contents: String? = annotation.contents
                if (contents != null && !contents.isEmpty()) {
                    defaultString = contents
                }
            }
            AnnotationType.LINK -> {
                defaultString = getDefaultDescription(annotation, defaultString)
            }
            AnnotationType.INK -> {
                defaultString = getInkDescription(context, annotation, defaultString)
            }
            AnnotationType.STAMP -> {
                defaultString = getStampDescription(annotation, defaultString)
            }
            AnnotationType.RICHMEDIA, AnnotationType.SCREEN -> {
                // The default string is kept.
            }
            AnnotationType.CARET,
            AnnotationType.WIDGET,
            AnnotationType.POPUP,
            AnnotationType.WATERMARK,
            AnnotationType.TRAPNET,
            AnnotationType.TYPE3D -> {
                // These types use only the annotation's name, with no type label, so the result
                // can be an empty string.
                defaultString = getDefaultDescription(annotation, "")
            }
            else -> {
                defaultString = getDefaultDescription(annotation, "")
            }
        }
        return defaultString
    }

    @SuppressLint("SwitchIntDef")
    private fun getMarkupTextDescription(annotation: Annotation, defaultString: String): String {
        var description: String? = null
        val annotationText: String? = annotation.contents
        val hasComment: Boolean = annotation.getInternal().hasInstantComments()
        // With instant comments the contents are skipped, so the highlighted text or the default
        // string is used instead.
        if (!hasComment) {
            if (annotationText != null && !annotationText.isEmpty()) {
                description = annotationText
            }
        }
        if (description == null && annotation is TextMarkupAnnotation) {
            val highlightedText: String = annotation.highlightedText
            // Non-empty highlighted text always wins over the default string.
            if (highlightedText.length > 0) {
                return highlightedText
            }
        }
        return description ?: defaultString
    }

    /** @return A string resource id for an icon with a given [iconName] */
    @StringRes
    @JvmStatic
    fun getNoteAnnotationIconDisplayNameRes(iconName: String): Int {
        // An unknown name returns 0, which is not a valid resource id.
        return when (iconName) {
            "Insert" -> R.string.pspdf__note_icon_insert_text
            "NewParagraph" -> R.string.pspdf__note_icon_new_paragraph
            "Comment" -> R.string.pspdf__note_icon_comment
            "Paragraph" -> R.string.pspdf__note_icon_paragraph
            "Key" -> R.string.pspdf__note_icon_key
            "Help" -> R.string.pspdf__note_icon_help
            "Note" -> R.string.pspdf__note_icon_text_note
            "Star" -> R.string.pspdf__note_icon_star
            "Check" -> R.string.pspdf__note_icon_checkmark
            "Cross" -> R.string.pspdf__note_icon_cross
            "RightArrow" -> R.string.pspdf__note_icon_right_arrow
            "RightPointer" -> R.string.pspdf__note_icon_right_pointer
            "Circle" -> R.string.pspdf__note_icon_circle
            else -> 0
        }
    }

    /**
     * Returns the resource id for the icon of a note annotation, or the default note icon if the
     * name is not known.
     *
     * @param iconName A String representing the name of a note icon.
     * @return The resource id for the icon corresponding to the annotation.
     */
    @DrawableRes
    @JvmStatic
    fun getNoteAnnotationIconRes(iconName: String): Int {
        return noteAnnotationIconResources[iconName] ?: defaultNoteAnnotationIconResource
    }

    /**
     * Gets the available points for the given annotation.
     *
     * @param annotation The annotation which points to get.
     * @return A list of the available PointF, empty list if annotation doesn't support points.
     */
    @JvmStatic
    fun getPoints(annotation: Annotation): List<PointF> {
        return when (annotation.type) {
            AnnotationType.FREETEXT -> (annotation as FreeTextAnnotation).callOutPoints
            // Expects the line's points as a pair and returns exactly two points.
            AnnotationType.LINE -> {
                val lineAnnotation: LineAnnotation = annotation as LineAnnotation
                val pointsList = lineAnnotation.points
                listOf(pointsList.first, pointsList.second)
            }
            AnnotationType.POLYGON -> (annotation as PolygonAnnotation).points
            AnnotationType.POLYLINE -> (annotation as PolylineAnnotation).points
            else -> emptyList()
        }
    }

    /** Gets the resource id for a the annotation icon of a sound annotation. */
    @DrawableRes
    private fun getSoundAnnotationIconRes(): Int {
        return R.drawable.pspdf__ic_sound
    }

    private fun getStampDescription(annotation: Annotation, defaultString: String): String {
        var hasTitle = false
        val descriptionBuilder = StringBuilder()
        if (annotation is StampAnnotation) {
            val title = annotation.title
            if (title != null && !title.isEmpty()) {
                descriptionBuilder.append(title)
                hasTitle = true
            }
        }
        val contents = annotation.contents
        if (contents != null && !contents.isEmpty()) {
            // Example: title "Approved" and contents "ok" give "Approved: ok". If both are empty,
            // the default string is returned.
            if (hasTitle) {
                descriptionBuilder.append(": ")
            }
            descriptionBuilder.append(contents)
        }
        val description = descriptionBuilder.toString()
        return if (description.isNotEmpty()) description else defaultString
    }

    /**
     * Gets the annotation tool title.
     *
     * @param annotationTool The annotation tool to fetch the title for.
     * @return The title resource id.
     */
    @StringRes
    @JvmStatic
    fun getTitleForAnnotationTool(annotationTool: AnnotationTool): Int {
        return when (annotationTool) {
            AnnotationTool.MEASUREMENT_AREA_ELLIPSE ->
                R.string.pspdf__annotation_type_measure_elliptical_area
            AnnotationTool.MEASUREMENT_AREA_POLYGON ->
                R.string.pspdf__annotation_type_measure_polygonal_area
            AnnotationTool.MEASUREMENT_AREA_RECT ->
                R.string.pspdf__annotation_type_measure_rectangular_area
            AnnotationTool.MEASUREMENT_DISTANCE ->
                R.string.pspdf__annotation_type_measure_distance
            AnnotationTool.MEASUREMENT_PERIMETER ->
                R.string.pspdf__annotation_type_measure_perimeter
            AnnotationTool.MEASUREMENT_SCALE_CALIBRATION -> R.string.pspdf__calibrate_scale
            AnnotationTool.INSTANT_HIGHLIGHT_COMMENT,
            AnnotationTool.INSTANT_COMMENT_MARKER ->
                R.string.pspdf__annotation_type_instantComments
            AnnotationTool.ERASER -> R.string.pspdf__annotation_type_eraser
            // Otherwise use the annotation type.
            else -> getTitleForAnnotationType(annotationTool.toAnnotationType())
        }
    }

    /**
     * Gets the annotation type title.
     *
     * @param annotationType The annotationType to fetch the title for.
     * @return The title resource id.
     */
    @StringRes
    @JvmStatic
    fun getTitleForAnnotationType(annotationType: AnnotationType): Int {
        return when (annotationType) {
            AnnotationType.HIGHLIGHT -> R.string.pspdf__edit_menu_highlight
            AnnotationType.STRIKEOUT -> R.string.pspdf__edit_menu_strikeout
            AnnotationType.UNDERLINE -> R.string.pspdf__edit_menu_underline
            AnnotationType.SQUIGGLY -> R.string.pspdf__edit_menu_squiggly
            AnnotationType.FREETEXT -> R.string.pspdf__edit_menu_freetext
            AnnotationType.INK -> R.string.pspdf__edit_menu_ink
            AnnotationType.CIRCLE -> R.string.pspdf__annotation_type_circle
            AnnotationType.LINE -> R.string.pspdf__annotation_type_line
            AnnotationType.SQUARE -> R.string.pspdf__annotation_type_square
            AnnotationType.POLYGON -> R.string.pspdf__annotation_type_polygon
            AnnotationType.POLYLINE -> R.string.pspdf__annotation_type_polyline
            AnnotationType.STAMP -> R.string.pspdf__annotation_type_stamp
            AnnotationType.REDACT -> R.string.pspdf__annotation_type_redaction
            else -> R.string.pspdf__annotations
        }
    }

    /**
     * Gets the title used for sheets for styling content editor annotations.
     *
     * @param activeContentEditingStylingItem The styling item to get the sheet title for.
     */
    @JvmStatic
    fun getTitleForContentEditingStylingSheet(
        context: Context,
        activeContentEditingStylingItem: ContentEditingStylingBarItem
    ): String {
        return when (activeContentEditingStylingItem) {
            ContentEditingStylingBarItem.FONT_SIZE -> context.getString(R.string.pspdf__size)
            ContentEditingStylingBarItem.FONT_NAME -> context.getString(R.string.pspdf__picker_font)
            ContentEditingStylingBarItem.FONT_COLOR ->
                context.getString(R.string.pspdf__edit_menu_text_color)
            ContentEditingStylingBarItem.LINE_SPACING ->
                context.getString(R.string.pspdf__content_editing_line_spacing)
        }
    }

    /** Return true if annotation is considered editable. */
    @JvmStatic
    fun isAnnotationEditable(annotation: Annotation?): Boolean {
        if (annotation == null) {
            return false
        }
        // A hidden, non-viewable or reply annotation is never editable, even when it is not
        // read-only.
        return isAnnotationRendered(annotation) && !annotation.hasFlag(AnnotationFlags.READONLY)
    }

    /** Check if the specified annotation is supported by the annotation note view. */
    @JvmStatic
    fun isAnnotationNoteSupported(annotation: Annotation): Boolean {
        // Free text and note annotations never use the note view.
        if (annotation.type == AnnotationType.FREETEXT || annotation.type == AnnotationType.NOTE) {
            return false
        }
        // With instant comments the editability and contents checks are skipped and the answer is
        // true.
        if (!annotation.getInternal().hasInstantComments()) {
            if (!isAnnotationEditable(annotation) &&
                    (annotation.contents == null || annotation.contents.isEmpty())
            ) {
                return false
            }
            if (isAutoCadShxText(annotation)) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun isAnnotationRendered(annotation: Annotation?): Boolean {
        if (annotation == null) {
            return false
        }
        return !annotation.hasFlag(AnnotationFlags.HIDDEN) &&
                !annotation.hasFlag(AnnotationFlags.NOVIEW) &&
                !annotation.isReply()
    }

    @JvmStatic
    fun isAutoCadShxText(annotation: Annotation): Boolean {
        // The comparison ignores case, and a null creator gives false.
        return "AutoCAD SHX Text".equals(annotation.creator, ignoreCase = true)
    }

    /** Return true if the given [FormElement] is neither read-only nor locked. */
    @JvmStatic
    fun isFormElementFillable(formElement: FormElement?): Boolean {
        return formElement != null &&
                !formElement.isReadOnly &&
                !formElement.annotation.hasLockedContents()
    }

    /** Call this method to alter [FreeTextAnnotation] for measurements. */
    @JvmStatic
    fun setDefaultMeasurementTextProperties(annotation: Annotation) {
        // Properties are written under numeric keys: 1001 takes the font name, 1002 the text size,
        // and 1005 the justification ordinal stored as a byte. The font lookup blocks the calling
        // thread until the font manager's result arrives.
        annotation.getInternal()
            .properties
            .put(
                1001,
                Modules.getSystemFontManager().getDefaultAnnotationFont().blockingGet().name
            ) // Default font.
        annotation.getInternal()
            .properties
            .put(
                1002,
                DEFAULT_TEXT_SIZE_PT
            ) // Default text size: 18pt.
        annotation.getInternal()
            .properties
            .put(
                1005,
                FreeTextAnnotation.FreeTextTextJustification.CENTER.ordinal.toByte()
            ) // Default text justification: centered.
    }

    /**
     * Sets the line ends for an annotation supporting line ends.
     *
     * @param annotation The annotation to set the line ends on.
     * @param lineEndType1 The start line end type.
     * @param lineEndType2 The end line end type.
     * @return true, if the line ends could be set successfully, false otherwise.
     */
    @JvmStatic
    fun setLineEnds(
        annotation: Annotation,
        lineEndType1: LineEndType,
        lineEndType2: LineEndType
    ): Boolean {
        when (annotation.type) {
            AnnotationType.LINE -> {
                val lineAnnotation = annotation as LineAnnotation
                lineAnnotation.setLineEnds(lineEndType1, lineEndType2)
            }
            AnnotationType.POLYLINE -> {
                val polylineAnnotation = annotation as PolylineAnnotation
                polylineAnnotation.setLineEnds(lineEndType1, lineEndType2)
            }
            AnnotationType.FREETEXT -> {
                val freeTextAnnotation = annotation as FreeTextAnnotation
                // A callout has only an end, which getLineEnds reports as the first value, so
                // lineEndType2 is ignored here.
                if (freeTextAnnotation.intent == FreeTextAnnotationIntent.FREE_TEXT_CALLOUT) {
                    // Only the end is changed and there is no start.
                    freeTextAnnotation.lineEnd = lineEndType1
                } else {
                    return false
                }
            }
            else -> return false
        }
        return true
    }

    private fun updateFreeTextSize(
        annotation: FreeTextAnnotation,
        registry: AnnotationConfigurationRegistry,
        size: Size
    ) {
        // Update the size of the free text annotation following its configuration.
        FreeTextAnnotationExtensions.updateFollowingConfiguration(annotation, registry, size, null)
    }

    /**
     * Get font that should be used for annotation. NOTE: Only [FreeTextAnnotation]'s have the
     * concept of fonts, all other annotations return null.
     *
     * @return [Font] or null if one was not set.
     */
    fun getAnnotationFont(annotation: Annotation): Font? {
        return when (annotation.type) {
            AnnotationType.FREETEXT -> {
                val freeTextAnnotation = annotation as FreeTextAnnotation
                val fontName = freeTextAnnotation.fontName
                var font: Font? =
                    Modules.getSystemFontManager().getFontByName(fontName)
                // When the font manager does not know the name, a Font is made from the bare name.
                // A null or empty name gives null.
                if (font == null && fontName != null && !fontName.isEmpty()) {
                    // Fall back to a font with the set name.
                    font = Font(fontName)
                }
                font
            }
            else -> null
        }
    }

    /**
     * Get the annotation outline color that should be used for annotation. NOTE: Only [RedactionAnnotation]'s
     * have the concept of the outline color, all other annotations return
     * [Color.TRANSPARENT]
     *
     * @return The color int value or [Color.TRANSPARENT].
     */
    fun getAnnotationOutlineColor(annotation: Annotation): Int {
        return when (annotation.type) {
            AnnotationType.REDACT -> (annotation as RedactionAnnotation).outlineColor
            else -> Color.TRANSPARENT
        }
    }

    /**
     * Get the annotation overlay text that should be used for annotation. NOTE: Only [RedactionAnnotation]'s
     * have the concept of the overlay text, all other annotations return null.
     *
     * @return The overlay text or null.
     */
    fun getAnnotationOverlayText(annotation: Annotation): String? {
        return when (annotation.type) {
            AnnotationType.REDACT -> (annotation as RedactionAnnotation).overlayText
            else -> null
        }
    }

    /**
     * Get annotation repeat overlay text property that should be used for annotation. NOTE: Only
     * [RedactionAnnotation]'s have the concept of the repeat overlay text property, all other
     * annotations return false.
     *
     * @return True if should repeat overlay text.
     */
    fun getAnnotationRepeatOverlayText(annotation: Annotation): Boolean {
        return when (annotation.type) {
            AnnotationType.REDACT -> (annotation as RedactionAnnotation).shouldRepeatOverlayText()
            else -> false
        }
    }

    /**
     * Get the font size that should be used for annotation. NOTE: Only [FreeTextAnnotation]'s have
     * the concept of the font size, all other annotations return -1.
     *
     * @return Size in points or -1 if one was not set.
     */
    fun getAnnotationTextSize(annotation: Annotation): Int {
        return when (annotation.type) {
            AnnotationType.FREETEXT -> {
                val freeTextAnnotation = annotation as FreeTextAnnotation
                // The text size is truncated toward zero. Example: 12.7 becomes 12.
                freeTextAnnotation.getTextSize().toInt()
            }
            else -> -1
        }
    }

    /**
     * Get the annotation thickness that should be used for annotation. NOTE: Only free text,
     * circle, square, ink, line, polygon and polyline annotations have the concept of thickness,
     * all other annotations return -1.
     *
     * @return Thickness in points or -1 if one was not set.
     */
    fun getAnnotationThickness(annotation: Annotation): Int {
        val thickness: Float
        when (annotation.type) {
            AnnotationType.LINE,
            AnnotationType.POLYGON,
            AnnotationType.POLYLINE -> {
                val baseLineAnnotation: BaseLineAnnotation = annotation as BaseLineAnnotation
                thickness = baseLineAnnotation.lineWidth
            }
            AnnotationType.INK -> {
                val inkAnnotation: InkAnnotation = annotation as InkAnnotation
                thickness = inkAnnotation.lineWidth
            }
            AnnotationType.FREETEXT,
            AnnotationType.CIRCLE,
            AnnotationType.SQUARE -> thickness = annotation.borderWidth
            else -> return INVALID_THICKNESS
        }
        // The width is truncated toward zero. Example: a width of 2.9 reports 2.
        return thickness.toInt()
    }

    @DrawableRes
    fun getAnnotationTypeIcon(annotation: Annotation): Int? {
        if (annotation.getInternal().hasInstantComments()) {
            return R.drawable.pspdf__ic_instant_comment
        }
        return when (annotation.type) {
            AnnotationType.NOTE -> getNoteAnnotationIconRes((annotation as NoteAnnotation).iconName)
            AnnotationType.HIGHLIGHT -> R.drawable.pspdf__ic_highlight
            AnnotationType.STRIKEOUT -> R.drawable.pspdf__ic_strikeout
            AnnotationType.UNDERLINE -> R.drawable.pspdf__ic_underline
            AnnotationType.SQUIGGLY -> R.drawable.pspdf__ic_squiggly
            AnnotationType.INK -> R.drawable.pspdf__ic_stylus
            AnnotationType.FREETEXT -> if ((annotation as FreeTextAnnotation).intent == FreeTextAnnotationIntent.FREE_TEXT_CALLOUT) R.drawable.pspdf__ic_freetext_callout else R.drawable.pspdf__ic_freetext
            AnnotationType.LINK -> R.drawable.pspdf__ic_link
            AnnotationType.CIRCLE -> R.drawable.pspdf__ic_circle
            AnnotationType.LINE -> R.drawable.pspdf__ic_line
            AnnotationType.SQUARE -> R.drawable.pspdf__ic_square
            AnnotationType.WIDGET -> R.drawable.pspdf__ic_widget
            AnnotationType.SCREEN, AnnotationType.RICHMEDIA -> R.drawable.pspdf__ic_richmedia
            AnnotationType.POLYGON -> R.drawable.pspdf__ic_polygon
            AnnotationType.POLYLINE -> R.drawable.pspdf__ic_polyline
            AnnotationType.CARET -> R.drawable.pspdf__ic_caret
            AnnotationType.SOUND -> R.drawable.pspdf__ic_sound
            AnnotationType.STAMP -> R.drawable.pspdf__ic_stamp
            AnnotationType.FILE -> R.drawable.pspdf__ic_file
            AnnotationType.REDACT -> R.drawable.pspdf__ic_redaction
            else -> null
        }
    }

    /** Returns whether a selection bounding box is used for the [Annotation]. */
    fun hasSelectionBoundingBox(annotation: Annotation): Boolean {
        // Branches are keyed by the ordinal of the annotation type.
        return when (annotation.type.ordinal) {
            11, 19 -> false
            20, 21 -> !annotation.isMeasurement()
            else -> true
        }
    }

    // Returns true if the annotation is draggable.
    fun isAnnotationDraggable(annotation: Annotation): Boolean {
        return when (annotation.type) {
            AnnotationType.HIGHLIGHT,
            AnnotationType.REDACT,
            AnnotationType.STRIKEOUT,
            AnnotationType.UNDERLINE,
            AnnotationType.SQUIGGLY -> false
            else -> true
        }
    }

    // Returns true if the annotation has callout style.
    fun isAnnotationStyleCallout(annotation: Annotation): Boolean {
        return annotation.type == AnnotationType.FREETEXT &&
                (annotation as FreeTextAnnotation).intent == FreeTextAnnotationIntent.FREE_TEXT_CALLOUT
    }

    /** Returns true if the given property is supported by the annotation inspector. */
    fun isSupportedByAnnotationInspector(property: AnnotationProperty): Boolean {
        return when (property) {
            AnnotationProperty.ANNOTATION_NOTE -> false
            else -> true
        }
    }

    /**
     * Set font that should be used for annotation. NOTE: Only [FreeTextAnnotation]'s have the
     * concept of the font, all other annotations will ignore this call.
     *
     * @param annotation Annotation to set font for.
     * @param font Instance of [Font] for specifying font name.
     * @param size Current size of the text annotation.
     * @param registry AnnotationConfigurationRegistry to be used when updating the text annotation.
     * @return Boolean if applying font was successful or not.
     */
    fun setAnnotationFont(
        annotation: Annotation,
        font: Font,
        size: Size?,
        registry: AnnotationConfigurationRegistry?,
    ): Boolean {
        return when (annotation.type) {
            AnnotationType.FREETEXT -> {
                val freeTextAnnotation = annotation as FreeTextAnnotation
                freeTextAnnotation.fontName = font.name
                // Resizing to follow the configuration happens only when both size and registry
                // are given. Otherwise only the font name changes.
                if (size != null && registry != null) {
                    updateFreeTextSize(freeTextAnnotation, registry, size)
                }
                true
            }
            else -> false
        }
    }

    /**
     * Set the annotation outline color that should be used for annotation. NOTE: Only
     * [RedactionAnnotation]'s have the concept of the outline color, all other annotations will
     * ignore this call and return false.
     *
     * @return Boolean if the operation was successful or not.
     */
    fun setAnnotationOutlineColor(annotation: Annotation, @ColorInt outlineColor: Int): Boolean {
        return when (annotation.type) {
            AnnotationType.REDACT -> {
                (annotation as RedactionAnnotation).outlineColor = outlineColor
                true
            }
            else -> false
        }
    }

    /**
     * Set the annotation overlay text that should be used for annotation. NOTE: Only
     * [RedactionAnnotation]'s have the concept of the overlay text, all other annotations will
     * ignore this call and return false.
     *
     * @return Boolean if the operation was successful or not.
     */
    fun setAnnotationOverlayText(annotation: Annotation, overlayText: String?): Boolean {
        return when (annotation.type) {
            AnnotationType.REDACT -> {
                (annotation as RedactionAnnotation).overlayText = overlayText
                true
            }
            else -> false
        }
    }

    /**
     * Set the repeat overlay text property for annotation. NOTE: Only [RedactionAnnotation]'s have
     * the concept of the repeat overlay text property, all other annotations will ignore this call
     * and return false.
     *
     * @return Boolean if the operation was successful or not.
     */
    fun setAnnotationRepeatOverlayText(annotation: Annotation, repeatText: Boolean): Boolean {
        return when (annotation.type) {
            AnnotationType.REDACT -> {
                (annotation as RedactionAnnotation).setRepeatOverlayText(repeatText)
                true
            }
            else -> false
        }
    }

    /**
     * Set the font size that should be used for annotation. NOTE: Only [FreeTextAnnotation]'s have
     * the concept of the font size, all other annotations will ignore this call.
     *
     * @param annotation Annotation to set text size for.
     * @param textSize Size of the text used for annotation in points.
     * @param size Current size of the text annotation.
     * @param registry AnnotationConfigurationRegistry to be used when updating the text annotation.
     * @return Boolean if applying text size was successful or not.
     */
    fun setAnnotationTextSize(
        annotation: Annotation,
        textSize: Int,
        size: Size?,
        registry: AnnotationConfigurationRegistry?,
    ): Boolean {
        if (annotation.type == AnnotationType.FREETEXT) {
            val freeTextAnnotation: FreeTextAnnotation = annotation as FreeTextAnnotation
            freeTextAnnotation.textSize = textSize.toFloat()
            if (size != null && registry != null) {
                updateFreeTextSize(freeTextAnnotation, registry, size)
            }
            return true
        }
        return false
    }

    /**
     * Set the annotation thickness that should be used for annotation. NOTE: Only free text,
     * circle, square, ink, line, polygon and polyline annotations have the concept of thickness,
     * all other annotations will ignore this call and return false.
     *
     * @param annotation Annotation to set thickness for.
     * @param thickness Thickness value in points.
     * @param size Current size of the text annotation.
     * @param registry AnnotationConfigurationRegistry to be used when updating the text annotation.
     * @return Boolean if applying thickness was successful or not.
     */
    fun setAnnotationThickness(
        annotation: Annotation,
        thickness: Int,
        size: Size?,
        registry: AnnotationConfigurationRegistry?
    ): Boolean {
        when (annotation.type) {
            AnnotationType.LINE,
            AnnotationType.POLYGON,
            AnnotationType.POLYLINE -> {
                val baseLineAnnotation: BaseLineAnnotation = annotation as BaseLineAnnotation
                baseLineAnnotation.lineWidth = thickness.toFloat()
            }
            AnnotationType.INK -> {
                val inkAnnotation: InkAnnotation = annotation as InkAnnotation
                inkAnnotation.lineWidth = thickness.toFloat()
            }
            AnnotationType.FREETEXT,
            AnnotationType.CIRCLE,
            AnnotationType.SQUARE -> {
                annotation.borderWidth = thickness.toFloat()
                // Only free text is resized. Circles and squares just get the new border width.
                if (annotation is FreeTextAnnotation && size != null && registry != null) {
                    updateFreeTextSize(annotation, registry, size)
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * Sets the available points for the given annotation.
     *
     * @param annotation The annotation which points to set.
     * @param points A list of PointF containing the necessary points for the given annotation type.
     * @param doNotSyncWithCore If set to true the annotation points will not be synced with Core engine.
     * @return Boolean if operation was successful or not.
     */
    fun setPoints(
        annotation: Annotation,
        points: List<PointF>,
        doNotSyncWithCore: Boolean
    ): Boolean {
        when (annotation.type) {
            AnnotationType.FREETEXT -> {
                // Free text annotations are always updated, whatever doNotSyncWithCore says.
                val freeTextAnnotation: FreeTextAnnotation = annotation as FreeTextAnnotation
                // Callout points are replaced as given, with no check on their count.
                freeTextAnnotation.callOutPoints = points
            }
            AnnotationType.LINE -> {
                // A line needs two points. With fewer, nothing changes and false is returned; any
                // points after the second are ignored on the core-synced path.
                if (points.size < 2) return false
                // Don't sync with core if explicitly requested.
                if (!doNotSyncWithCore) {
                    val lineAnnotation: LineAnnotation = annotation as LineAnnotation
                    lineAnnotation.setPoints(points[0], points[1])
                } else {
                    // The without-sync path receives the whole list, not just the first two
                    // points.
                    annotation.getInternal().setPointsWithoutCoreSync(points)
                }
            }
            AnnotationType.POLYGON -> {
                if (!doNotSyncWithCore) {
                    val polygonAnnotation: PolygonAnnotation = annotation as PolygonAnnotation
                    polygonAnnotation.setPoints(points)
                } else {
                    annotation.getInternal().setPointsWithoutCoreSync(points)
                }
            }
            AnnotationType.POLYLINE -> {
                if (!doNotSyncWithCore) {
                    val polylineAnnotation: PolylineAnnotation = annotation as PolylineAnnotation
                    polylineAnnotation.setPoints(points)
                } else {
                    annotation.getInternal().setPointsWithoutCoreSync(points)
                }
            }
            else -> return false // Not supported.
        }
        // Supported.
        return true
    }

    fun shouldMaintainAnnotationAspectRatio(annotation: Annotation): Boolean {
        // Only stamps keep their aspect ratio.
        return annotation.type == AnnotationType.STAMP
    }

    fun shouldSnapToResizeGuides(annotation: Annotation): Boolean {
        // Line annotations never snap, and neither do measurements.
        return annotation.isResizable &&
                !annotation.isMeasurement() &&
                annotation.type != AnnotationType.LINE
    }

    @JvmField
    val ANNOTATION_PICKER_DEFAULT_COLORS: List<Int> =
        Collections.unmodifiableList(
            listOf(
                Color.rgb(0xff, 0xff, 0xff),
                Color.rgb(0xbc, 0xc6, 0xcb),
                Color.rgb(0x82, 0x8d, 0x93),
                Color.rgb(0x55, 0x5d, 0x61),
                Color.rgb(0x00, 0x00, 0x00),
                Color.rgb(0x6d, 0x50, 0x34),
                Color.rgb(0xc0, 0x27, 0x4c),
                Color.rgb(0xdf, 0x47, 0x4f),
                Color.rgb(0xf5, 0xa4, 0x2a),
                Color.rgb(0xfe, 0xe8, 0x31),
                Color.rgb(0x9e, 0xd6, 0x00),
                Color.rgb(0x3f, 0xb3, 0x3c),
                Color.rgb(0x08, 0xcc, 0xb4),
                Color.rgb(0x22, 0x93, 0xfb),
                Color.rgb(0x4b, 0x64, 0xe3),
                Color.rgb(0x8f, 0x5b, 0xff),
                Color.rgb(0xe2, 0x43, 0xfc),
                Color.rgb(0xfd, 0x63, 0x91)
            )
        )

    /** Default fill colors for the color picker. */
    val ANNOTATION_PICKER_DEFAULT_FILL_COLORS: List<Int> =
        Collections.unmodifiableList(
            listOf(
                Color.TRANSPARENT,
                Color.rgb(0xff, 0xff, 0xff),
                Color.rgb(0xbc, 0xc6, 0xcb),
                Color.rgb(0x82, 0x8d, 0x93),
                Color.rgb(0x55, 0x5d, 0x61),
                Color.rgb(0x00, 0x00, 0x00),
                Color.rgb(0xc0, 0x27, 0x4c),
                Color.rgb(0xdf, 0x47, 0x4f),
                Color.rgb(0xf5, 0xa4, 0x2a),
                Color.rgb(0xfe, 0xe8, 0x31),
                Color.rgb(0x9e, 0xd6, 0x00),
                Color.rgb(0x3f, 0xb3, 0x3c),
                Color.rgb(0x08, 0xcc, 0xb4),
                Color.rgb(0x22, 0x93, 0xfb),
                Color.rgb(0x4b, 0x64, 0xe3),
                Color.rgb(0x8f, 0x5b, 0xff),
                Color.rgb(0xe2, 0x43, 0xfc),
                Color.rgb(0xfd, 0x63, 0x91)
            )
        )

    /** Default fill colors for the color picker in content editing. */
    val CONTENT_EDITING_PICKER_DEFAULT_FILL_COLORS: List<Int> =
        ANNOTATION_PICKER_DEFAULT_FILL_COLORS

    @JvmField
    val ANNOTATION_PICKER_DEFAULT_NOTE_COLORS: List<Int> =
        Collections.unmodifiableList(
            listOf(
                Color.rgb(0xFF, 0xEE, 0x58),
                Color.rgb(0xFF, 0xA7, 0x26),
                Color.rgb(0xEF, 0x53, 0x50),
                Color.rgb(0xEC, 0x40, 0x7A),
                Color.rgb(0x42, 0xA5, 0xF5),
                Color.rgb(0x66, 0xBB, 0x6A)
            )
        )

    val ANNOTATION_PICKER_DEFAULT_HIGHLIGHT_COLORS: List<Int> =
        Collections.unmodifiableList(
            listOf(
                Color.rgb(0xF4, 0x43, 0x36),
                Color.rgb(0x8B, 0xC3, 0x4A),
                Color.rgb(0x21, 0x96, 0xF3),
                Color.rgb(0xFC, 0xED, 0x8C),
                Color.rgb(0xE9, 0x1E, 0x63),
                Color.rgb(0xFA, 0xFA, 0xFA),
                Color.rgb(0xE0, 0xE0, 0xE0),
                Color.rgb(0x9E, 0x9E, 0x9E),
                Color.rgb(0x42, 0x42, 0x42),
                Color.rgb(0x21, 0x21, 0x21)
            )
        )

    @JvmField
    val ANNOTATION_PICKER_DEFAULT_CUSTOM_STAMP_COLORS: List<Int> =
        Collections.unmodifiableList(
            listOf(
                0xff7a000e.toInt(),
                0xff35581a.toInt(),
                0xff141b4f.toInt(),
                0xff32246d.toInt(),
                0xffc9a043.toInt(),
                Color.rgb(0xF4, 0x43, 0x36),
                Color.rgb(0x8B, 0xC3, 0x4A),
                Color.rgb(0x21, 0x96, 0xF3),
                Color.rgb(0xFC, 0xED, 0x8C),
                Color.rgb(0xE9, 0x1E, 0x63),
                0xff58000a.toInt(),
                Color.rgb(0xE0, 0xE0, 0xE0),
                Color.rgb(0x9E, 0x9E, 0x9E),
                Color.rgb(0x42, 0x42, 0x42),
                Color.rgb(0x00, 0x00, 0x00)
            )
        )

    /** The list of note annotation icon names offered by default. */
    val DEFAULT_NOTE_ANNOTATION_ICON_NAMES: List<String> =
        Collections.unmodifiableList(
            listOf(
                "Comment",
                "RightPointer",
                "RightArrow",
                "Check",
                "Circle",
                "Cross",
                "Insert",
                "NewParagraph",
                DEFAULT_NOTE_ANNOTATION_ICON_NAME,
                "Paragraph",
                "Help",
                "Star"
            )
        )

    /** Resources for icons of note annotations. Associates icon names with drawable resources. */
    private val noteAnnotationIconResources: Map<String, Int> =
        Utilities.unmodifiableMap(
            Utilities.MapEntry.put(
                DEFAULT_NOTE_ANNOTATION_ICON_NAMES[0],
                R.drawable.pspdf__note_icon_comment
            ),
            Utilities.MapEntry.put(
                DEFAULT_NOTE_ANNOTATION_ICON_NAMES[1],
                R.drawable.pspdf__note_icon_right_pointer
            ),
            Utilities.MapEntry.put(
                DEFAULT_NOTE_ANNOTATION_ICON_NAMES[2],
                R.drawable.pspdf__note_icon_right_arrow
            ),
            Utilities.MapEntry.put(
                DEFAULT_NOTE_ANNOTATION_ICON_NAMES[3],
                R.drawable.pspdf__note_icon_check
            ),
            Utilities.MapEntry.put(
                DEFAULT_NOTE_ANNOTATION_ICON_NAMES[4],
                R.drawable.pspdf__note_icon_circle
            ),
            Utilities.MapEntry.put(
                DEFAULT_NOTE_ANNOTATION_ICON_NAMES[5],
                R.drawable.pspdf__note_icon_cross
            ),
            Utilities.MapEntry.put(
                DEFAULT_NOTE_ANNOTATION_ICON_NAMES[6],
                R.drawable.pspdf__note_icon_insert
            ),
            Utilities.MapEntry.put(
                DEFAULT_NOTE_ANNOTATION_ICON_NAMES[7],
                R.drawable.pspdf__note_icon_new_paragraph
            ),
            Utilities.MapEntry.put(
                DEFAULT_NOTE_ANNOTATION_ICON_NAMES[8],
                R.drawable.pspdf__note_icon_note
            ),
            Utilities.MapEntry.put(
                DEFAULT_NOTE_ANNOTATION_ICON_NAMES[9],
                R.drawable.pspdf__note_icon_paragraph
            ),
            Utilities.MapEntry.put(
                DEFAULT_NOTE_ANNOTATION_ICON_NAMES[10],
                R.drawable.pspdf__note_icon_help
            ),
            Utilities.MapEntry.put(
                DEFAULT_NOTE_ANNOTATION_ICON_NAMES[11],
                R.drawable.pspdf__note_icon_star
            ),
            Utilities.MapEntry.put("Key", R.drawable.pspdf__note_icon_key)
        )

    @DrawableRes
    private val defaultNoteAnnotationIconResource: Int =
        noteAnnotationIconResources[DEFAULT_NOTE_ANNOTATION_ICON_NAME]!!

    @DrawableRes private val instantCommentIconResource: Int = R.drawable.pspdf__note_icon_instant_comment

    /** Resources for icons of file annotations. Associates icon names with drawable resources. */
    private val fileAnnotationIconResources: Map<String, Int> =
        Utilities.unmodifiableMap(
            Utilities.MapEntry.put("Graph", R.drawable.pspdf__file_icon_graph),
            Utilities.MapEntry.put("Paperclip", R.drawable.pspdf__file_icon_paperclip),
            Utilities.MapEntry.put("PushPin", R.drawable.pspdf__file_icon_push_pin),
            Utilities.MapEntry.put("Tag", R.drawable.pspdf__file_icon_tag)
        )

    @DrawableRes
    private val defaultFileAnnotationIconResource: Int = R.drawable.pspdf__file_icon_paperclip

    // The minimum annotation alpha value.
    const val DEFAULT_MIN_ANNOTATION_ALPHA: Float = 0.0f
    // The alpha value that annotations use by default.
    const val DEFAULT_ANNOTATION_ALPHA: Float = 1.0f
    // The maximum annotation alpha value.
    const val DEFAULT_MAX_ANNOTATION_ALPHA: Float = 1.0f

    /**
     * Both bounds come from the first and last entries of FONT_SIZE_STEPS, so that list has to be
     * non-empty and sorted ascending.
     */
    val DEFAULT_MIN_TEXT_SIZE_PT: Float = TextDrawingUtils.FONT_SIZE_STEPS.first()
    val DEFAULT_MAX_TEXT_SIZE_PT: Float = TextDrawingUtils.FONT_SIZE_STEPS.last()
    const val DEFAULT_TEXT_SIZE_PT: Float = 18.0f
    const val DEFAULT_THICKNESS_PT: Float = 5.0f
    const val DEFAULT_MIN_THICKNESS_PT: Float = 1.0f
    const val DEFAULT_THICKNESS_MEASUREMENTS_PT: Float = 2.0f
    const val DEFAULT_MAX_THICKNESS_MEASUREMENTS_PT: Float = 20.0f
    const val DEFAULT_MAX_THICKNESS_PT: Float = 40.0f
    const val DEFAULT_HIGHLIGHTER_THICKNESS_PT: Float = 30.0f
    const val DEFAULT_HIGHLIGHTER_ALPHA: Float = 0.35f
    const val DEFAULT_THICKNESS_ERASER_PT: Float = 13.0f
    const val DEFAULT_MIN_THICKNESS_ERASER_PT: Float = 1.0f

    // The number of PDF points the note icon should be.
    const val NOTE_ANNOTATION_PDF_SIZE: Float = 32f

    /**
     * Returned by getAnnotationThickness for types that have no thickness.
     */
    private const val INVALID_THICKNESS: Int = -1
}
