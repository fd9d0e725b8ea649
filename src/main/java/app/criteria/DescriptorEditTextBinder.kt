package app.criteria

import android.widget.EditText
import co.quarira.mobilemanagebac.eventScreen.data.dto.CriterionsDescriptors

class DescriptorEditTextBinder(
    private val onCriteriaDescriptorChange: (CriterionsDescriptors, String) -> Unit,
    private val descriptors: CriterionsDescriptors
) : (EditText) -> Unit {
    /**
     * Each call attaches a new watcher and none is removed, so repeated calls on one view stack
     * listeners.
     */
    override fun invoke(view: EditText) {
        view.addTextChangedListener(
            DescriptorTextWatcher(
                onChange = onCriteriaDescriptorChange,
                descriptors = descriptors
            )
        )
    }
}
