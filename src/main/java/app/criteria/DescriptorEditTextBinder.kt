package app.criteria

import android.text.TextWatcher
import android.widget.EditText
import co.quarira.mobilemanagebac.eventScreen.data.dto.CriterionsDescriptors

class DescriptorEditTextBinder(
    private val onCriteriaDescriptorChange: (CriterionsDescriptors, String) -> Unit,
    private val descriptors: CriterionsDescriptors
) : (EditText) -> Unit {
    /**
     * Each call replaces the watcher of the call before (kept in the view's tag), so one view holds
     * one watcher, for the current descriptor.
     */
    override fun invoke(view: EditText) {
        (view.tag as? TextWatcher)?.let { view.removeTextChangedListener(it) }
        view.addTextChangedListener(
            DescriptorTextWatcher(
                onChange = onCriteriaDescriptorChange,
                descriptors = descriptors
            ).also { view.tag = it }
        )
    }
}
