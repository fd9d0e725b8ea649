/*
 * Holds the class details screen state: a title text, empty by default, and the details entity,
 * which stays null until the view model fills it in.
 */
package co.quarira.mobilemanagebac.overview.parent.classDetails.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.overview.parent.classDetails.data.ClassDetailsEntity
import co.quarira.mobilemanagebac.quickadd.StringUiData

data class ClassDetailsUiState(
    val title: StringUiData = StringUiData.EMPTY_VALUE,
    val classDetails: ClassDetailsEntity? = null
) : UiState
