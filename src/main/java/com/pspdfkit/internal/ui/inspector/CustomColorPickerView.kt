package com.pspdfkit.internal.ui.inspector

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.core.graphics.ColorUtils
import com.google.android.material.textfield.TextInputLayout
import com.pspdfkit.R
import com.pspdfkit.internal.ui.views.ValueSliderView
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.internal.utilities.StringUtils

/**
 * Customiseable view for customising individual colours, supports three different modes (RGB, HSL and Hex).
 */
internal class CustomColorPickerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0
) : LinearLayout(context, attributeSet, defaultStyle) {
    /** Listeners interested when a user selects a colour for the custom picker view. */
    interface OnColorPickedListener {
        /** Colour picked returns the current custom picked colour. */
        fun onColorPicked(color: Int)
    }

    // The mode switcher.
    private val modeSwitcher: RadioGroup

    // The seek bar container.
    private val sliderContainer: View

    // The seek bars and their listener.
    private val slider1: ValueSliderView
    private val slider2: ValueSliderView
    private val slider3: ValueSliderView

    // The clipboard manager used to paste colours from the clipboard.
    private val clipboardManager: ClipboardManager

    // The Hex view with its container and a paste button.
    private val hexContainer: View
    private val hexEditText: EditText
    private val hexEditContainer: TextInputLayout
    private val pasteHexButton: Button

    // A listener for different events inside this view.
    var listener: OnColorPickedListener? = null

    // The current state of the current colour.
    private var _currentColor: Int = Color.RED

    var currentColor: Int
        get() = _currentColor
        set(value) {
            // Fields are refreshed only on a real change, so setting the same colour does not
            // overwrite what the user is typing.
            var shouldUpdate = false
            if (_currentColor != value) {
                shouldUpdate = true
            }

            _currentColor = value
            if (shouldUpdate) {
                updateFieldsWithColor()
            }
        }

    var currentMode: Int
        @IdRes get() = modeSwitcher.checkedRadioButtonId
        set(@IdRes mode) = modeSwitcher.check(mode)

    init {
        clipboardManager = context.getSystemService("clipboard") as ClipboardManager

        LayoutInflater.from(context).inflate(R.layout.pspdf__custom_color_picker, this)
        orientation = VERTICAL

        sliderContainer = findViewById(R.id.pspdf__slider_container)
        slider1 = findViewById(R.id.pspdf__custom_color_slider_1)
        slider1.setListener { updateColorWithFields(true) }
        slider2 = findViewById(R.id.pspdf__custom_color_slider_2)
        slider2.setListener { updateColorWithFields(true) }
        slider3 = findViewById(R.id.pspdf__custom_color_slider_3)
        slider3.setListener { updateColorWithFields(true) }
        modeSwitcher = findViewById(R.id.pspdf__custom_color_picker_switcher)
        modeSwitcher.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.pspdf__custom_color_picker_hsl -> setupForHSL()
                R.id.pspdf__custom_color_picker_rgb -> setupForRGB()
                R.id.pspdf__custom_color_picker_hex -> setupForHex()
            }
        }
        hexContainer = findViewById(R.id.pspdf__hex_container)
        hexEditContainer = findViewById(R.id.pspdf__hex_entry_container)
        hexEditText = findViewById<EditText>(R.id.pspdf__hex_entry).apply {
            setOnEditorActionListener { _, _, _ ->
                updateColorWithFields(true)
                // Returning false lets the editor keep its default action handling, such as
                // closing the keyboard.
                return@setOnEditorActionListener false
            }
        }
        pasteHexButton = findViewById<Button>(R.id.pspdf__paste_hex_button).apply {
            setOnClickListener { onPasteHexClicked(context) }
        }

        // HSL is the initial mode, and the fields are filled from the default red colour.
        setupForHSL()
    }

    /** Called when the user clicks the paste Hex button. */
    private fun onPasteHexClicked(context: Context) {
        // Retrieve text from clipboard.
        val clipData = clipboardManager.primaryClip
        if (clipData != null && (clipData.description.hasMimeType("text/plain") || clipData.description.hasMimeType("text/html"))) {
            // Only the first clip item is read; non-text content makes text null and would not
            // reach the parse.
            var clipboardText: CharSequence = clipData.getItemAt(0).text ?: return

            // Try parsing the set color.
            try {
                // Add leading "#" if needed.
                if (!clipboardText.startsWith('#')) {
                    clipboardText = "#$clipboardText"
                }
                // Set new color.
                val color = Color.parseColor(clipboardText.toString())
                // The setter already refreshes the fields when the colour changes; the explicit
                // refresh also covers pasting the current colour.
                currentColor = color
                updateFieldsWithColor()
                listener?.onColorPicked(color)
            } catch (e: IllegalArgumentException) {
                // Color was not a valid hex color value, show a toast message letting the user know the issue.
                Toast.makeText(context, LocalizationUtils.getString(context, R.string.pspdf__color_picker_invalid_color_value), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** Sets up the fields for the HSL color view. */
    private fun setupForHSL() {
        sliderContainer.visibility = View.VISIBLE
        hexContainer.visibility = View.INVISIBLE
        // Each mode change reconfigures the same three sliders before the fields are refilled from
        // the current colour.
        slider1.setup(LocalizationUtils.getString(context, R.string.pspdf__color_picker_hue), 0, HUE_MAX, 0)
        slider2.setup(LocalizationUtils.getString(context, R.string.pspdf__color_picker_saturation), 0, PERCENT_MAX, 0)
        slider3.setup(LocalizationUtils.getString(context, R.string.pspdf__color_picker_lightness), 0, PERCENT_MAX, 0)
        // Checking the button fires the mode listener, which calls this setup again; this is
        // harmless because the second check is a no-op.
        modeSwitcher.check(R.id.pspdf__custom_color_picker_hsl)

        updateFieldsWithColor()
    }

    /** Sets up the fields for the Hex color view. */
    private fun setupForHex() {
        sliderContainer.visibility = View.INVISIBLE
        hexContainer.visibility = View.VISIBLE
        modeSwitcher.check(R.id.pspdf__custom_color_picker_hex)

        updateFieldsWithColor()
    }

    /** Sets up the fields for the RGB color view. */
    private fun setupForRGB() {
        sliderContainer.visibility = View.VISIBLE
        hexContainer.visibility = View.INVISIBLE
        slider1.setup(LocalizationUtils.getString(context, R.string.pspdf__color_red), 0, RGB_MAX, 0)
        slider2.setup(LocalizationUtils.getString(context, R.string.pspdf__color_green), 0, RGB_MAX, 0)
        slider3.setup(LocalizationUtils.getString(context, R.string.pspdf__color_blue), 0, RGB_MAX, 0)
        modeSwitcher.check(R.id.pspdf__custom_color_picker_rgb)

        updateFieldsWithColor()
    }

    /** Updates the color using the fields as input. */
    private fun updateColorWithFields(notifyListeners: Boolean = false) {
        when (modeSwitcher.checkedRadioButtonId) {
            R.id.pspdf__custom_color_picker_hsl -> {
                // Hue is used as degrees 0 to 360, while saturation and lightness sliders run 0 to
                // 100 and are scaled to 0 to 1; for example 50 becomes 0.5.
                val hsl = floatArrayOf(slider1.value.toFloat(), slider2.value / 100f, slider3.value / 100f)
                _currentColor = ColorUtils.HSLToColor(hsl)
            }
            R.id.pspdf__custom_color_picker_rgb -> _currentColor = Color.rgb(slider1.value, slider2.value, slider3.value)
            R.id.pspdf__custom_color_picker_hex -> {
                try {
                    // On invalid input the previous colour is kept, and listeners are still
                    // notified with that unchanged colour.
                    _currentColor = Color.parseColor("#" + hexEditText.text.toString())
                    hexEditContainer.error = null
                } catch (exception: IllegalArgumentException) {
                    hexEditContainer.error = LocalizationUtils.getString(context, R.string.pspdf__color_picker_invalid_color_value)
                }
            }
        }
        if (notifyListeners) {
            listener?.onColorPicked(_currentColor)
        }
    }

    /** Updates the fields using the current color. */
    private fun updateFieldsWithColor() {
        when (modeSwitcher.checkedRadioButtonId) {
            R.id.pspdf__custom_color_picker_hsl -> {
                val hsl = FloatArray(3)
                ColorUtils.RGBToHSL(Color.red(_currentColor), Color.green(_currentColor), Color.blue(_currentColor), hsl)
                slider1.setValue(hsl[0].toInt(), false)
                // Fractions are truncated, not rounded, so converting a colour to HSL and back can
                // shift it slightly; 0.499 becomes 49.
                slider2.setValue((hsl[1] * 100).toInt(), false)
                slider3.setValue((hsl[2] * 100).toInt(), false)
            }
            R.id.pspdf__custom_color_picker_rgb -> {
                slider1.setValue(Color.red(_currentColor), false)
                slider2.setValue(Color.green(_currentColor), false)
                slider3.setValue(Color.blue(_currentColor), false)
            }
            R.id.pspdf__custom_color_picker_hex -> {
                // The hex text is written without "#", matching updateColorWithFields, which
                // prepends it when parsing.
                hexEditText.setText(StringUtils.colorToHexColor(_currentColor, false, false))
            }
        }
    }

    companion object {
        private const val RGB_MAX = 0xFF
        private const val HUE_MAX = 360
        private const val PERCENT_MAX = 100
    }
}
