/*
 * UI event carrying the loaded categories and an optional, nullable selected category.
 */
package app.editevent

import app.base.UiEvent
import co.quarira.mobilemanagebac.events.editing.data.CategoryEntity

class CategoriesLoadedAction(
    val categoryList: List<CategoryEntity>,
    val selectedCategory: CategoryEntity?
) : UiEvent
