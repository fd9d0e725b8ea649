/*
 * Immutable dialog state; chosenClassId is null until a class is chosen, and every field has an
 * empty default.
 */
package app.viewmodel

import app.base.UiState
import app.roster.classes.ClassEntity

data class ClassDialogUiState(
    val loading: Boolean = false,
    val classList: List<ClassEntity> = emptyList(),
    val chosenClassId: Int? = null,
    val searchQuery: String = ""
) : UiState
