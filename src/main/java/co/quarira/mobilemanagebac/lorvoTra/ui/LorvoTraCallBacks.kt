/*
 * Groups the screen's click handlers into one value; only onBackPress is nullable, so it may be
 * left out.
 */
package co.quarira.mobilemanagebac.lorvoTra.ui

import co.quarira.mobilemanagebac.events.editing.task.data.entity.TaskCategoriesItem

data class LorvoTraCallBacks(
    val onClassClick: () -> Unit,
    val onRotateClick: () -> Unit,
    val onCategoryClick: (TaskCategoriesItem) -> Unit,
    val onBackPress: (() -> Unit)?,
    val onFilterClick: () -> Unit
)
