/*
 * Resolves the measurement value popup background color from the measurement tools style at
 * construction.
 */
package com.pspdfkit.internal.configuration.theming

import android.content.Context
import androidx.core.content.ContextCompat
import com.pspdfkit.R

/** Configuration class used to retrieve theme attributes needed for measurement tools themed components. */
internal class MeasurementToolsThemeConfiguration(val context: Context) {
    val measurementValuePopupBackgroundColor: Int

    /**
     * Initialized before the init block because it is declared above it, and the init block reads
     * it.
     */
    private val attrs = context.theme.obtainStyledAttributes(
        null,
        R.styleable.pspdf__MeasurementTool,
        R.attr.pspdf__measurementToolsStyle,
        R.style.PSPDFKit_MeasurementTools
    )

    init {
        // Plain TypedArray.getColor with a resolved resource color as the default.
        measurementValuePopupBackgroundColor =
            attrs.getColor(R.styleable.pspdf__MeasurementTool_pspdf__measurementValuePopupBackgroundColor, ContextCompat.getColor(context, R.color.pspdf__measurement_popup_value_background))
    }
}
