package app.todo.ordering

import co.quarira.mobilemanagebac.components.todo.domain.TodoEntity

class TodoComparator : Comparator<TodoEntity> {

    /**
     * Incomplete items sort before completed ones, because false compares below true.
     */
    override fun compare(oldItem: TodoEntity, newItem: TodoEntity): Int {
        var result: Int
        result = oldItem.completed.compareTo(newItem.completed)
        if (result == 0) {
            // A null position on either item is treated as Int.MAX_VALUE. Example: 3 against null
            // gives negative, and null against 3 gives positive.
            result = (oldItem.position ?: Int.MAX_VALUE).compareTo(newItem.position ?: Int.MAX_VALUE)
        }
        if (result == 0) {
            // Titles follow the same rule, with a null title on either item treated as the empty
            // string.
            result = (oldItem.title ?: "").compareTo(newItem.title ?: "")
        }
        return result
    }
}
