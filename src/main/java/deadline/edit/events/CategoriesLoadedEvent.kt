/*
 * UI event carrying the loaded category names and an optional selected category that may be null.
 */
package deadline.edit.events

import app.base.UiEvent

class CategoriesLoadedEvent(
    val categoryList: List<String>,
    val selectedCategory: String?
) : UiEvent
