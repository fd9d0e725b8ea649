/*
 * Immutable UI state holding a class, its terms and charts, text fields and category selections.
 * Every field has a default, so LorvoTraUiState() is an empty, not-loading state. Changes replace
 * the whole object through copy, as GetChartsResultCoroutine does for chartList.
 */
package app.calteno

import app.base.UiState
import app.roster.classes.ClassEntity
import co.quarira.mobilemanagebac.lorvoTra.data.ChartItem
import co.quarira.mobilemanagebac.events.editing.task.data.entity.TaskCategoriesItem
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem

data class LorvoTraUiState(
    val loading: Boolean = false,
    val className: String = "",
    val classId: Int? = null,
    val termList: List<TermItem> = emptyList(),
    val chosenTerm: TermItem? = null,
    val chartList: List<ChartItem> = emptyList(),
    val title: String = "",
    val description: String = "",
    val categoriesList: List<TaskCategoriesItem> = emptyList(),
    val classList: List<ClassEntity> = emptyList(),
    val chosenCategories: List<TaskCategoriesItem> = emptyList(),
    val orientation: Int = 0
) : UiState
