/*
 * Builds the ordered list of property views that the inspector shows while an annotation creation
 * tool is active, and reports whether a tool has any such views. Each property has a private
 * overload that asks the annotation configuration whether the tool and variant support that
 * property. If not, the overload returns null; otherwise it fetches the matching configuration
 * object and hands it to the inherited builder of the same name. getInspectorViews calls these
 * overloads in a fixed order, drops the nulls, and seeds each picker from the creation
 * controller's current values. Each picker's listener writes a change into the annotation
 * preferences first and then into the controller.
 */
package com.pspdfkit.internal.views.inspector

import com.pspdfkit.R
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.LineEndType
import com.pspdfkit.annotations.configuration.AnnotationAlphaConfiguration
import com.pspdfkit.annotations.configuration.AnnotationBorderStyleConfiguration
import com.pspdfkit.annotations.configuration.AnnotationColorConfiguration
import com.pspdfkit.annotations.configuration.AnnotationFillColorConfiguration
import com.pspdfkit.annotations.configuration.AnnotationFontConfiguration
import com.pspdfkit.annotations.configuration.AnnotationLineEndsConfiguration
import com.pspdfkit.annotations.configuration.AnnotationOutlineColorConfiguration
import com.pspdfkit.annotations.configuration.AnnotationOverlayTextConfiguration
import com.pspdfkit.annotations.configuration.AnnotationPreviewConfiguration
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.AnnotationProperty.ANNOTATION_ALPHA
import com.pspdfkit.annotations.configuration.AnnotationProperty.BORDER_STYLE
import com.pspdfkit.annotations.configuration.AnnotationProperty.COLOR
import com.pspdfkit.annotations.configuration.AnnotationProperty.FILL_COLOR
import com.pspdfkit.annotations.configuration.AnnotationProperty.FONT
import com.pspdfkit.annotations.configuration.AnnotationProperty.LINE_ENDS
import com.pspdfkit.annotations.configuration.AnnotationProperty.LINE_ENDS_FILL_COLOR
import com.pspdfkit.annotations.configuration.AnnotationProperty.OUTLINE_COLOR
import com.pspdfkit.annotations.configuration.AnnotationProperty.OVERLAY_TEXT
import com.pspdfkit.annotations.configuration.AnnotationProperty.REPEAT_OVERLAY_TEXT
import com.pspdfkit.annotations.configuration.AnnotationProperty.SCALE
import com.pspdfkit.annotations.configuration.AnnotationProperty.TEXT_SIZE
import com.pspdfkit.annotations.configuration.AnnotationProperty.THICKNESS
import com.pspdfkit.annotations.configuration.AnnotationTextSizeConfiguration
import com.pspdfkit.annotations.configuration.AnnotationThicknessConfiguration
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.internal.annotations.measurements.TheSelectedMeasurementValueConfiguration
import com.pspdfkit.internal.annotations.shapes.helpers.isMeasurementTool
import com.pspdfkit.internal.ui.inspector.InspectorViewDivider
import com.pspdfkit.internal.ui.inspector.InspectorViewSpacer
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.internal.utilities.PresentationUtils
import com.pspdfkit.ui.fonts.Font
import com.pspdfkit.ui.inspector.PropertyInspectorView
import com.pspdfkit.ui.inspector.views.BorderStylePickerInspectorView
import com.pspdfkit.ui.inspector.views.BorderStylePreset
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView
import com.pspdfkit.ui.inspector.views.EraserPreviewInspectorView
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView
import com.pspdfkit.ui.inspector.views.FreeTextAnnotationPreviewInspectorView
import com.pspdfkit.ui.inspector.views.InkAnnotationPreviewInspectorView
import com.pspdfkit.ui.inspector.views.LineEndTypePickerInspectorView
import com.pspdfkit.ui.inspector.views.RedactionAnnotationPreviewInspectorView
import com.pspdfkit.ui.inspector.views.ShapeAnnotationPreviewInspectorView
import com.pspdfkit.ui.inspector.views.SliderPickerInspectorView
import com.pspdfkit.ui.inspector.views.TextInputInspectorView
import com.pspdfkit.ui.inspector.views.TogglePickerInspectorView
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

/**
 * Specialises the shared inspector factory for creation mode. The controller it receives provides
 * the initial value of every picker and receives every change. The annotationConfiguration,
 * annotationPreferences and context used throughout are inherited from the base class, since this
 * class declares none of them.
 */
class AnnotationCreationInspectorFactory(
    override val controller: AnnotationCreationController,
) : AnnotationInspectorFactoryBase(controller) {

    /**
     * Returns null when the tool and variant do not support ANNOTATION_ALPHA, so the caller can
     * skip the picker. Otherwise it delegates to the base overload with the tool's alpha
     * configuration. Every create overload below follows the same steps: check support, fetch the
     * configuration, delegate. Only the property and the configuration class differ.
     */
    private fun createAlphaPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        alpha: Float,
        listener: SliderPickerInspectorView.SliderPickerListener,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, ANNOTATION_ALPHA)) {
            return null
        }
        val alphaConfiguration =
            annotationConfiguration.get(
                annotationTool,
                annotationToolVariant,
                AnnotationAlphaConfiguration::class.java,
            )
        return createAlphaPicker(alphaConfiguration, alpha, listener)
    }

    /**
     * The property checked is BORDER_STYLE; initialPreset is passed through unchanged to the base
     * builder.
     */
    private fun createBorderStylePicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        initialPreset: BorderStylePreset,
        listener: BorderStylePickerInspectorView.BorderStylePickerListener,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, BORDER_STYLE)) {
            return null
        }
        val borderStyleConfig =
            annotationConfiguration.get(
                annotationTool,
                annotationToolVariant,
                AnnotationBorderStyleConfiguration::class.java,
            )
        return createBorderStylePicker(borderStyleConfig, initialPreset, listener)
    }

    /**
     * Checks the same COLOR property and reads the same AnnotationColorConfiguration as
     * createForegroundColorPicker, but delegates to the detailed builder. getInspectorViews calls
     * it only when the compact color picker would otherwise be the only view.
     */
    private fun createDetailedForegroundColorPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        initialColor: Int,
        listener: ColorPickerInspectorView.ColorPickerListener,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, COLOR)) {
            return null
        }
        val colorConfiguration =
            annotationConfiguration.get(
                annotationTool,
                annotationToolVariant,
                AnnotationColorConfiguration::class.java,
            )
        return createDetailedForegroundColorPicker(colorConfiguration, initialColor, listener)
    }

    private fun createFillColorPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        initialColor: Int,
        listener: ColorPickerInspectorView.ColorPickerListener,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, FILL_COLOR)) {
            return null
        }
        val fillColorConfiguration =
            annotationConfiguration.get(
                annotationTool,
                annotationToolVariant,
                AnnotationFillColorConfiguration::class.java,
            )
        return createFillColorPicker(fillColorConfiguration, initialColor, listener)
    }

    /**
     * Gated on FONT; the font argument is the value shown as selected when the picker opens.
     */
    private fun createFontPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        font: Font,
        listener: FontPickerInspectorView.FontPickerListener,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, FONT)) {
            return null
        }
        val fontConfiguration =
            annotationConfiguration.get(
                annotationTool,
                annotationToolVariant,
                AnnotationFontConfiguration::class.java,
            )
        return createFontPicker(fontConfiguration, font, listener)
    }

    /**
     * Besides the color configuration, passes the base builder a flag saying whether the same tool
     * and variant also support TEXT_SIZE. For example, a tool that supports color but not text
     * size passes false.
     */
    private fun createForegroundColorPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        initialColor: Int,
        listener: ColorPickerInspectorView.ColorPickerListener,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, COLOR)) {
            return null
        }
        val colorConfiguration =
            annotationConfiguration.get(
                annotationTool,
                annotationToolVariant,
                AnnotationColorConfiguration::class.java,
            )
        return createForegroundColorPicker(
            colorConfiguration,
            initialColor,
            annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, TEXT_SIZE),
            listener,
        )
    }

    /**
     * Gated on LINE_ENDS_FILL_COLOR but reads AnnotationFillColorConfiguration, the same
     * configuration class the plain fill color picker uses.
     */
    private fun createLineEndFillColorPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        initialColor: Int,
        listener: ColorPickerInspectorView.ColorPickerListener,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, LINE_ENDS_FILL_COLOR)) {
            return null
        }
        val lineEndFillColorConfiguration =
            annotationConfiguration.get(
                annotationTool,
                annotationToolVariant,
                AnnotationFillColorConfiguration::class.java,
            )
        return createLineEndFillColorPicker(lineEndFillColorConfiguration, initialColor, listener)
    }

    /**
     * Unlike the other overloads, this one builds its own listener instead of taking one. A change
     * must replace one element of the controller's lineEnds pair while keeping the other, and
     * which element that is depends on isStart and isTextAnnotationTool.
     */
    private fun createLineEndPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        lineEnd: LineEndType,
        isStart: Boolean,
        isTextAnnotationTool: Boolean,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, LINE_ENDS)) {
            return null
        }

        val lineEndConfiguration =
            annotationConfiguration.get(
                annotationTool,
                annotationToolVariant,
                AnnotationLineEndsConfiguration::class.java,
            )
        // The title depends only on isStart, so the single callout picker (isStart = false) is
        // titled as a line end.
        val title = LocalizationUtils.getString(context, if (isStart) R.string.pspdf__picker_line_start else R.string.pspdf__picker_line_end)

        return createLineEndPicker(
            lineEndConfiguration,
            lineEnd,
            title,
            isStart,
        ) { _: LineEndTypePickerInspectorView, value: LineEndType ->
            if ((isStart && !isTextAnnotationTool) || (!isStart && isTextAnnotationTool)) {
                // This branch writes the first element when isStart differs from
                // isTextAnnotationTool. That covers the start picker of line tools and the single
                // end picker of FREETEXT_CALLOUT (isStart false, isTextAnnotationTool true), which
                // getInspectorViews seeds from lineEnds.first. The untouched end is re-read from
                // controller.lineEnds so it is carried over unchanged, and preferences are written
                // before the controller.
                annotationPreferences.setLineEnds(annotationTool, annotationToolVariant, value, controller.lineEnds.second)
                controller.setLineEnds(value, controller.lineEnds.second)
            } else {
                // Reached for the end picker of line tools (isStart false, isTextAnnotationTool
                // false), and also if both flags were true. It replaces the second element and
                // keeps the first.
                annotationPreferences.setLineEnds(annotationTool, annotationToolVariant, controller.lineEnds.first, value)
                controller.setLineEnds(controller.lineEnds.first, value)
            }
        }
    }

    private fun createOutlineColorPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        initialColor: Int,
        listener: ColorPickerInspectorView.ColorPickerListener,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, OUTLINE_COLOR)) {
            return null
        }
        val outlineColorConfiguration =
            annotationConfiguration.get(
                annotationTool,
                annotationToolVariant,
                AnnotationOutlineColorConfiguration::class.java,
            )
        return createOutlineColorPicker(outlineColorConfiguration, initialColor, listener)
    }

    /**
     * Gated on OVERLAY_TEXT; initialText is the text the input field starts with.
     */
    private fun createOverlayTextPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        initialText: String,
        listener: TextInputInspectorView.TextInputListener,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, OVERLAY_TEXT)) {
            return null
        }
        val overLayTextConfiguration =
            annotationConfiguration.get(
                annotationTool,
                annotationToolVariant,
                AnnotationOverlayTextConfiguration::class.java,
            )
        return createOverlayTextPicker(overLayTextConfiguration, initialText, listener)
    }

    /**
     * Gated on its own property, REPEAT_OVERLAY_TEXT, but reads the same
     * AnnotationOverlayTextConfiguration as the overlay text picker.
     */
    private fun createRepeatOverlayTextPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        checked: Boolean,
        listener: TogglePickerInspectorView.TogglePickerListener,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, REPEAT_OVERLAY_TEXT)) {
            return null
        }
        val overlayTextConfiguration =
            annotationConfiguration.get(
                annotationTool,
                annotationToolVariant,
                AnnotationOverlayTextConfiguration::class.java,
            )

        return createRepeatOverlayTextPicker(overlayTextConfiguration, checked, listener)
    }

    /**
     * Gated on TEXT_SIZE. This is the same property whose support is passed as a flag to the
     * compact foreground color builder.
     */
    private fun createTextSizePicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        textSize: Float,
        listener: SliderPickerInspectorView.SliderPickerListener,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, TEXT_SIZE)) {
            return null
        }
        val textSizeConfiguration =
            annotationConfiguration.get(
                annotationTool,
                annotationToolVariant,
                AnnotationTextSizeConfiguration::class.java,
            )
        return createTextSizePicker(textSizeConfiguration, textSize, listener)
    }

    /**
     * Gated on THICKNESS. The eraser preview in getInspectorViews reads the same
     * AnnotationThicknessConfiguration independently.
     */
    private fun createThicknessPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        thickness: Float,
        listener: SliderPickerInspectorView.SliderPickerListener,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, THICKNESS)) {
            return null
        }
        val thicknessConfiguration =
            annotationConfiguration.get(
                annotationTool,
                annotationToolVariant,
                AnnotationThicknessConfiguration::class.java,
            )
        return createThicknessPicker(thicknessConfiguration, thickness, listener)
    }

    /**
     * Returns whether or not this tool can have an inspector at all.
     *
     * @param tool The tool to check.
     * @return True, if you can have an inspector, false otherwise.
     */
    private fun hasInspector(tool: AnnotationTool): Boolean {
        // The answer depends only on the tool, not the variant. Every tool other than these two
        // passes.
        return tool != AnnotationTool.SIGNATURE && tool != AnnotationTool.NOTE
    }

    /**
     * Shared by the compact and the detailed color pickers. Whichever one fires saves the color
     * for this tool and variant, then applies it to the controller.
     */
    private fun onForegroundColorPicked(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        newColor: Int,
    ) {
        annotationPreferences.setColor(annotationTool, annotationToolVariant, newColor)
        controller.setColor(newColor)
    }

    /**
     * Gets the inspector views to be displayed when [annotationTool] is active.
     *
     * @param annotationTool The annotation tool to return the inspector views for.
     * @return The inspector views that should be displayed when [annotationTool] is available.
     */
    fun getInspectorViews(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
    ): List<PropertyInspectorView> {
        // Signature and note tools get an empty list before any configuration is read.
        if (!hasInspector(annotationTool)) {
            return emptyList()
        }
        // Views are appended in this order: measurement spacer, preview, scale, measurement
        // divider, font, overlay text, repeat toggle, color, outline, fill, thickness, text size,
        // border style, line ends, and finally alpha. The only exception is the detailed color
        // picker swap near the end.
        val result = mutableListOf<PropertyInspectorView>()

        // Measurement tools get a leading spacer.
        if (annotationTool.isMeasurementTool()) {
            result += InspectorViewSpacer(context)
        }

        val previewConfiguration =
            annotationConfiguration.get(
                annotationTool,
                annotationToolVariant,
                AnnotationPreviewConfiguration::class.java,
            )

        // Only the shape preview below uses this type. The conversion still runs for every tool
        // that reaches this point.
        val annotationType: AnnotationType = annotationTool.toAnnotationType()

        // A missing preview configuration is treated like a disabled one: no preview view is
        // added. Tools not listed in the when also get none.
        if (previewConfiguration != null && previewConfiguration.isPreviewEnabled) {
            when (annotationTool) {
                AnnotationTool.FREETEXT -> {
                    result += FreeTextAnnotationPreviewInspectorView(context, controller)
                }
                AnnotationTool.INK -> {
                    result += InkAnnotationPreviewInspectorView(context, controller)
                }
                // MAGIC_INK reuses the ink preview view.
                AnnotationTool.MAGIC_INK -> {
                    result += InkAnnotationPreviewInspectorView(context, controller)
                }
                AnnotationTool.LINE,
                AnnotationTool.SQUARE,
                AnnotationTool.CIRCLE,
                AnnotationTool.POLYGON,
                AnnotationTool.POLYLINE,
                -> {
                    // All five shape tools share one preview class and are told apart by the
                    // annotation type computed above.
                    result += ShapeAnnotationPreviewInspectorView(context, annotationType, controller)
                }
                AnnotationTool.REDACTION -> {
                    result += RedactionAnnotationPreviewInspectorView(context, controller)
                }
                // The eraser preview is built from the tool's thickness configuration, not from
                // the controller alone.
                AnnotationTool.ERASER -> {
                    val thicknessConfiguration =
                        annotationConfiguration.get(
                            annotationTool,
                            annotationToolVariant,
                            AnnotationThicknessConfiguration::class.java,
                        )
                    // If no thickness configuration exists, the eraser gets no preview even when
                    // previews are enabled.
                    if (thicknessConfiguration != null) {
                        result += EraserPreviewInspectorView(context, controller, thicknessConfiguration)
                    }
                }
                else -> {}
            }
        }

        // Local helper so each optional picker can be appended in one call. A null result, meaning
        // the property is unsupported, adds nothing.
        fun PropertyInspectorView?.addPicker() {
            if (this != null) {
                result += this
            }
        }

        // The scale picker starts from the currently selected measurement value configuration. If
        // the picker reports null, the default configuration is sent to the controller instead.
        // Unlike the other pickers, this choice is not written to annotationPreferences.
        if (annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, SCALE)) {
            createScaleSelectionPicker(
                TheSelectedMeasurementValueConfiguration.getSelected(),
            ) { configuration ->
                controller.setMeasurementValueConfiguration(
                    configuration ?: MeasurementValueConfiguration.defaultConfiguration(),
                )
            }.addPicker()
        }

        // Measurement tools get a divider after their fields.
        if (annotationTool.isMeasurementTool()) {
            // Because the leading spacer and this divider are both added for measurement tools,
            // the list holds at least two views for them before any property picker.
            result += InspectorViewDivider(context)
        }

        /*
         * Displays all picker views that are suitable for the given annotation tool.
         */
        createFontPicker(
            annotationTool = annotationTool,
            annotationToolVariant = annotationToolVariant,
            font = controller.font,
            listener = { selectedFont ->
                annotationPreferences.setFont(annotationTool, annotationToolVariant, selectedFont)
                controller.setFont(selectedFont)
            },
        ).addPicker()

        // The overlay text and repeat toggle listeners follow the shared rule: save to preferences
        // for this tool and variant, then apply to the controller.
        createOverlayTextPicker(
            annotationTool = annotationTool,
            annotationToolVariant = annotationToolVariant,
            initialText = controller.overlayText,
            listener = { _, value ->
                annotationPreferences.setOverlayText(annotationTool, annotationToolVariant, value)
                controller.setOverlayText(value)
            },
        ).addPicker()

        createRepeatOverlayTextPicker(
            annotationTool = annotationTool,
            annotationToolVariant = annotationToolVariant,
            checked = controller.repeatOverlayText,
            listener = { _, isChecked ->
                annotationPreferences.setRepeatOverlayText(annotationTool, annotationToolVariant, isChecked)
                controller.setRepeatOverlayText(isChecked)
            },
        ).addPicker()

        // Kept in a variable, unlike the other pickers, because the single-view check after the
        // line-end section needs to know whether it was created.
        val colorPicker =
            createForegroundColorPicker(
                annotationTool = annotationTool,
                annotationToolVariant = annotationToolVariant,
                initialColor = controller.color,
                listener = { _, color -> onForegroundColorPicked(annotationTool, annotationToolVariant, color) },
            )
        colorPicker.addPicker()

        // The outline and fill color pickers are seeded from separate controller values,
        // outlineColor and fillColor, and write to separate preference setters.
        createOutlineColorPicker(
            annotationTool = annotationTool,
            annotationToolVariant = annotationToolVariant,
            initialColor = controller.outlineColor,
            listener = { _, color ->
                annotationPreferences.setOutlineColor(annotationTool, annotationToolVariant, color)
                controller.setOutlineColor(color)
            },
        ).addPicker()

        createFillColorPicker(
            annotationTool = annotationTool,
            annotationToolVariant = annotationToolVariant,
            initialColor = controller.fillColor,
            listener = { _, color ->
                annotationPreferences.setFillColor(annotationTool, annotationToolVariant, color)
                controller.setFillColor(color)
            },
        ).addPicker()

        // The thickness and text size listeners convert the picker value with toFloat before
        // storing it in both preferences and controller.
        createThicknessPicker(
            annotationTool = annotationTool,
            annotationToolVariant = annotationToolVariant,
            thickness = controller.thickness,
            listener = { _, thickness ->
                annotationPreferences.setThickness(annotationTool, annotationToolVariant, thickness.toFloat())
                controller.setThickness(thickness.toFloat())
            },
        ).addPicker()

        createTextSizePicker(
            annotationTool = annotationTool,
            annotationToolVariant = annotationToolVariant,
            textSize = controller.textSize,
        ) { _, size ->
            annotationPreferences.setTextSize(annotationTool, annotationToolVariant, size.toFloat())
            controller.setTextSize(size.toFloat())
        }.addPicker()

        // The border style preset is saved and applied as a whole preset object.
        createBorderStylePicker(
            annotationTool = annotationTool,
            annotationToolVariant = annotationToolVariant,
            initialPreset = controller.borderStylePreset,
            listener = { _, preset ->
                annotationPreferences.setBorderStylePreset(annotationTool, annotationToolVariant, preset)
                controller.setBorderStylePreset(preset)
            },
        ).addPicker()

        // Which line end pickers appear depends on the tool, not only on the configuration.
        // Callouts get one end picker. Line, polyline, distance and perimeter tools get a start
        // picker, an end picker and the line end fill color picker. Any other tool gets none,
        // whatever its LINE_ENDS support.
        when (annotationTool) {
            AnnotationTool.FREETEXT_CALLOUT -> {
                // isStart is false and isTextAnnotationTool is true, so the picker is titled as a
                // line end while its listener edits lineEnds.first. That matches the value it is
                // seeded with here.
                createLineEndPicker(
                    annotationTool = annotationTool,
                    annotationToolVariant = annotationToolVariant,
                    lineEnd = controller.lineEnds.first,
                    isStart = false,
                    isTextAnnotationTool = true,
                ).addPicker()
            }
            AnnotationTool.LINE,
            AnnotationTool.POLYLINE,
            AnnotationTool.DISTANCE_MEASUREMENT,
            AnnotationTool.PERIMETER_MEASUREMENT,
            -> {
                // For line-like tools the start picker is seeded from lineEnds.first and the end
                // picker from lineEnds.second. The listener in createLineEndPicker writes to those
                // same positions.
                createLineEndPicker(
                    annotationTool = annotationTool,
                    annotationToolVariant = annotationToolVariant,
                    lineEnd = controller.lineEnds.first,
                    isStart = true,
                    isTextAnnotationTool = false,
                ).addPicker()

                createLineEndPicker(
                    annotationTool = annotationTool,
                    annotationToolVariant = annotationToolVariant,
                    lineEnd = controller.lineEnds.second,
                    isStart = false,
                    isTextAnnotationTool = false,
                ).addPicker()

                // Seeded from controller.fillColor and writing through the same setFillColor calls
                // as the fill color picker above, so both pickers edit one shared value.
                createLineEndFillColorPicker(
                    annotationTool = annotationTool,
                    annotationToolVariant = annotationToolVariant,
                    initialColor = controller.fillColor,
                    listener = { _, color ->
                        annotationPreferences.setFillColor(annotationTool, annotationToolVariant, color)
                        controller.setFillColor(color)
                    },
                ).addPicker()
            }
            else -> {}
        }

        // When the color picker is the only view, show the detailed color picker instead.
        if (colorPicker != null && result.size == 1) {
            // When colorPicker is non-null, a size of 1 means the compact picker is the only
            // entry. That cannot happen for measurement tools or when a preview was added, because
            // those views come first. If the detailed builder returns null, the compact picker
            // stays.
            createDetailedForegroundColorPicker(
                annotationTool = annotationTool,
                annotationToolVariant = annotationToolVariant,
                initialColor = controller.color,
                listener = { _, color -> onForegroundColorPicked(annotationTool, annotationToolVariant, color) },
            )?.let {
                // Clearing removes the compact picker so that only the detailed one remains. The
                // alpha picker is appended after this check, so it never counts toward the
                // single-view test.
                result.clear()
                result += it
            }
        }

        // The alpha picker goes last.
        createAlphaPicker(
            annotationTool = annotationTool,
            annotationToolVariant = annotationToolVariant,
            alpha = controller.alpha,
            listener = { _, value ->
                val alpha = value / 100f
                annotationPreferences.setAlpha(annotationTool, annotationToolVariant, alpha)
                controller.setAlpha(alpha)
            },
        ).addPicker()

        // The alpha picker appended just before this divides its slider value by 100 before
        // saving. A slider value of 40 is stored and applied as 0.4f.
        return result
    }

    /**
     * Checks if the [annotationTool] has any inspector views that will be displayed in the
     * inspector views.
     *
     * @param annotationTool The annotation tool to return the inspector views for.
     *
     * @return True if the [annotationTool] has properties that will be exposed in the inspector views, false
     * otherwise.
     */
    fun hasInspectorViews(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
    ): Boolean {
        // Uses the same tool exclusion as getInspectorViews, so signature and note tools report
        // false.
        if (!hasInspector(annotationTool)) {
            return false
        }
        // Checks every property, skipping those PresentationUtils says the inspector does not
        // present, and returns true at the first remaining one the tool and variant support. The
        // answer depends only on property support. It does not consider the preview configuration
        // or the measurement spacer and divider that getInspectorViews may add.
        for (annotationProperty in AnnotationProperty.values()) {
            if (!PresentationUtils.isSupportedByAnnotationInspector(annotationProperty)) {
                continue
            }
            if (annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, annotationProperty)) {
                return true
            }
        }
        // Reached only when no presentable property is supported for this tool and variant.
        return false
    }
}
