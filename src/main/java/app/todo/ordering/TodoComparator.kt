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
            // A null position on oldItem counts as equal to anything, while a null on newItem is
            // treated as Int.MAX_VALUE. Example: 3 against null gives negative, and null against 3
            // gives 0.
            result = oldItem.position?.compareTo(newItem.position ?: Int.MAX_VALUE) ?: 0
        }
        if (result == 0) {
            // Titles follow the same asymmetry, with a null newItem title treated as the empty
            // string.
            result = oldItem.title?.compareTo(newItem.title ?: "") ?: 0
        }
        return result
    }
}
