/*
 * Forwards the whole field text to a query callback after each edit; the before and during
 * notifications do nothing.
 */
package app.differentiation

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val onQueryChanged: (String) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No-op
    }

    override fun afterTextChanged(s: Editable?) {
        // Null text becomes an empty query.
        onQueryChanged(s?.toString().orEmpty())
    }
}
