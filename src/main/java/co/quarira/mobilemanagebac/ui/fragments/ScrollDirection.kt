/*
 * Names a scroll direction, with Unknown as a separate state.
 */
package co.quarira.mobilemanagebac.ui.fragments

enum class ScrollDirection {
    Unknown,
    Down,
    Up
}
