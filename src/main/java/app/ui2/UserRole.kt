/*
 * Lists the three user roles, each given a label string that is not kept as a property.
 */
package app.ui2

enum class UserRole(label: String) {
    TEACHER("Teacher"),
    STUDENT("Student"),
    PARENT("Parent")
}
