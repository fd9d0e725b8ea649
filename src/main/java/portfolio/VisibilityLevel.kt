/*
 * Each visibility level lists role strings, and ALL has an empty list.
 */
package portfolio

enum class VisibilityLevel(val roles: List<String>) {
    ALL(emptyList()),
    PARENTS_TEACHERS(listOf("teacher", "parent")),
    TEACHERS(listOf("teacher"))
}
