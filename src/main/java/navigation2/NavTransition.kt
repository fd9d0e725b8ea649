/*
 * Lists the kinds of move a navigation between NavPoints can make.
 */
package navigation2

enum class NavTransition {
    PUSH,
    UPDATE,
    REPLACE,
    BACK,
    CLEAR_TO
}
