/*
 * Builds the EditText for a grade or comment field: prefilled text, grey text, no background, 14sp
 * size and full width. Numeric fields also accept only unsigned decimal numbers of up to six
 * characters.
 */
package talverio

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.TypedValue
import android.widget.EditText
import android.widget.LinearLayout
import co.quarira.mobilemanagebac.R
import androidx.core.content.ContextCompat

class GradeEditTextFactory(
    private val maxLines: Int,
    private val text: String?,
    private val numeric: Boolean,
) : (Context) -> EditText {

    override fun invoke(context: Context): EditText {
        val field = EditText(context)

        // A null text gives an empty field.
        field.setText(text.orEmpty())
        field.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.grey_900
            )
        )
        field.background = null
        field.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        field.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        field.maxLines = maxLines

        if (numeric) {
            // The decimal flag allows a decimal point, but with no sign flag a minus sign cannot
            // be typed.
            field.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // The cap counts every character, so "12.345" fits and "123.456" does not; the new
            // array replaces any filters set earlier.
            field.filters = arrayOf(InputFilter.LengthFilter(6))
        }

        return field
    }
}
