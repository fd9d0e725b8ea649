package app.todo.data

import co.quarira.mobilemanagebac.R

/**
 * apiValue is the string sent to the server; labelRes is the shown label.
 */
enum class TodoVisibility(val labelRes: Int, val apiValue: String) {
    EVERYONE(R.string.everyone, "everyone"),
    STUDENTS(R.string.only_students, "students"),
    ADVISORS(R.string.only_advisors, "advisors")
}
