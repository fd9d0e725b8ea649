package app.todo

import android.text.Editable
import android.text.TextWatcher
import co.quarira.mobilemanagebac.components.todo.domain.TodoEntity

class TodoTitleWatcher(val item: TodoEntity) : TextWatcher {
    override
    fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {}
    override
    fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {}
    override
    fun afterTextChanged(s: Editable?) {
        // A null Editable would store the text "null", because Kotlin's toString accepts a null
        // receiver.
        item.title = s.toString()
    }
}
