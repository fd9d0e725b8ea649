/*
 * Forwards each text change, with the descriptor it was built for, to onChange. Only onTextChanged
 * acts, and a null text is sent as an empty string.
 */
package app.criteria

import android.text.Editable
import android.text.TextWatcher
import co.quarira.mobilemanagebac.eventScreen.data.dto.CriterionsDescriptors

class DescriptorTextWatcher(
    private val onChange: (CriterionsDescriptors, String) -> Unit,
    private val descriptors: CriterionsDescriptors
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onChange(descriptors, s?.toString() ?: "")
    }

    override fun afterTextChanged(editable: Editable?) {}
}
