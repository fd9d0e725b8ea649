/*
 * Sends edits in the search field to the view model as a query update, and only afterTextChanged
 * acts.
 */
package meldarex

import android.text.Editable
import android.text.TextWatcher
import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment
import zl.UpdateQueryLambda

class SearchTextWatcher(
    private val fragment: MeldaRexFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Only edits made while the field has focus count, so text set in code while the field is
        // unfocused sends no query.
        if (fragment.binding.etSearchField.hasFocus()) {
            fragment.viewModel.dispatch(
                UpdateQueryLambda(
                    fragment.viewModel,
                    s.toString()
                )
            )
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
