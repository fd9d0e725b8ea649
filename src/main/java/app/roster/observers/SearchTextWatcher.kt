/*
 * Sends the search text to the view model as the query after each edit; the before and during
 * hooks do nothing.
 */
package app.roster.observers

import android.text.Editable
import android.text.TextWatcher
import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment

class SearchTextWatcher(val fragment: GroupRosterFragment) : TextWatcher {

    override fun afterTextChanged(editableText: Editable?) {
        // Only edits made while the field has focus count, so text set from code without focus
        // does not resend the query.
        if (fragment.binding.etSearchField.hasFocus()) {
            fragment.viewModel.updateQuery(editableText.toString())
        }
    }

    override fun beforeTextChanged(value: CharSequence?, index: Int, size: Int, replacement: Int) = run { }

    override fun onTextChanged(value: CharSequence?, index: Int, beforeCount: Int, afterCount: Int) = run { }
}
