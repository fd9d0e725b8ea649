/*
 * Models the Quick Add list's rows: clickable buttons with an optional label, and section headers.
 */
package co.quarira.mobilemanagebac.quickadd.ui

sealed interface QuickAddItem {
    data class Button(
        val id: String,
        val icon: String,
        val title: String,
        val labelText: String?,
    ) : QuickAddItem
    data class SectionTitle(
        val title: String,
    ) : QuickAddItem
}
