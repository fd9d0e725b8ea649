/*
 * Direction of a scroll, with Unknown when none is known.
 */
package co.quarira.mobilemanagebac.fragments

enum class ScrollDirection {
    Unknown, Down, Up
}
