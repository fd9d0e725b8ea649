/*
 * Lists three actions: advance, replace and restore.
 */
package co.quarira.mobilemanagebac.util

enum class TLAction {
    advance, replace, restore
}
