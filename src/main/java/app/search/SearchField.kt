package app.search

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.view.children

/**
 * A search box holding the EditText the query is typed in; its clear button empties the text and
 * then calls [clearQuery].
 */
open class SearchField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The query input: the first EditText child, or null before one is added. */
    val editText: EditText?
        get() = children.filterIsInstance<EditText>().firstOrNull()

    /** Ends the query input once its text has been cleared. */
    fun clearQuery() {
        // With no EditText child this does nothing. Only focus is dropped, so any text left in the
        // field stays.
        editText?.clearFocus()
    }
}
