/*
 * Builds the bare EditText for one descriptor. The formative flag picks its starting text, and
 * taskSpecificClarificationChecked sets its colour and whether it can be edited. As a (Context) ->
 * EditText it can be passed straight to AndroidView; it adds no listener, which the binder does
 * afterwards.
 */
package app.criteria

import android.content.Context
import android.util.TypedValue
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.events.criteria.CriteriaDescriptorUiState
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.eventScreen.data.dto.CriterionsDescriptors

class DescriptorEditTextFactory(
    private val state: CriteriaDescriptorUiState,
    private val descriptors: CriterionsDescriptors,
) : (Context) -> EditText {
    override fun invoke(context: Context): EditText {
        return EditText(context).apply {
            // A null descriptor text becomes an empty field.
            setText(if (state.formativeDescriptor) descriptors.formativeDescriptor ?: "" else descriptors.descriptor ?: "")
            setTextColor(if (state.taskSpecificClarificationChecked) ContextCompat.getColor(context, R.color.grey_900) else ContextCompat.getColor(context, R.color.grey_600))
            // Removes EditText's default background drawable, so the enclosing Card frames the
            // field.
            background = null
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The same flag that picks the darker grey also enables editing, so a disabled field
            // shows the lighter colour.
            isEnabled = state.taskSpecificClarificationChecked
        }
    }
}
