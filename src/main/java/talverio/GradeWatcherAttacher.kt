/*
 * Attaches a watcher that reports each text change of an EditText to the callback, along with the
 * bound entity. A shared weak map remembers the watcher added to each view, so when a reused view
 * is attached again its old watcher is removed and only one keeps reporting.
 */
package talverio

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.WeakHashMap
import co.quarira.mobilemanagebac.components.assessment.data.TalveRioEntity

class GradeWatcherAttacher(
    private val callback: (TalveRioEntity, String) -> Unit,
    private val entity: TalveRioEntity,
) : (EditText) -> Unit {

    companion object {
        /**
         * Weak keys let a discarded EditText and its watcher be collected. The map sits in the
         * companion object, so every instance shares it, and it is not synchronized.
         */
        private val watchers = WeakHashMap<EditText, TextWatcher>()
    }

    override fun invoke(view: EditText) {
        watchers.remove(view)?.let { view.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {

            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit and passes the whole current text, not just the changed part.
                callback(entity, charSequence.toString())
            }
        }
        watchers[view] = watcher
        view.addTextChangedListener(watcher)
    }
}
