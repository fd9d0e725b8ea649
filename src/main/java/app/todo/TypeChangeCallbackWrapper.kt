package app.todo

import app.todo.data.TodoVisibility

/**
 * Delegates every invoke straight to the wrapped callback.
 */
internal class TypeChangeCallbackWrapper(
    private val callback: (TodoVisibility) -> Unit
) : (TodoVisibility) -> Unit {
    override fun invoke(type: TodoVisibility) = callback(type)
}
