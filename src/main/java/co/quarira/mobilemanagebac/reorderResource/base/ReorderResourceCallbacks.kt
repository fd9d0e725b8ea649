/*
 * Bundles the drag, drag-end and back-navigation handlers a reorder list invokes.
 */
package co.quarira.mobilemanagebac.reorderResource.base

data class ReorderResourceCallbacks(
    val onItemReorder: (from: Int, to: Int) -> Unit,
    val onItemReorderedEnd: () -> Unit,
    val onNavigationButtonClick: () -> Unit
)
