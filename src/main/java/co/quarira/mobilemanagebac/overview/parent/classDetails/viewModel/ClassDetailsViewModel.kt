/*
 * Builds the class details screen state once, at construction, from navigation arguments held in
 * the saved state: the entity comes from one key and the title choice from another. Nothing
 * reloads afterwards, because initialize is left empty.
 */
package co.quarira.mobilemanagebac.overview.parent.classDetails.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.ui2.ClipboardHelper
import app.ui2.ResourceHelper
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.overview.parent.classDetails.data.ClassDetailsEntity
import co.quarira.mobilemanagebac.quickadd.StringUiData

class ClassDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    internal val repository: ClipboardHelper?,
    internal val resourceManager: ResourceHelper
) : BaseViewModelCompose<ClassDetailsUiState>(ClassDetailsUiState()) {
    init {
        // Null when the argument is absent, in which case the state keeps a null entity.
        val classDetails = savedStateHandle.get<ClassDetailsEntity>("ARG_ClassDetails")
        updateUiState {
            copy(
                classDetails = classDetails,
                title = if (savedStateHandle.get<String?>("KEY_UNION") == "pa") {
                    StringUiData.Resource(R.string.pa_details)
                } else {
                    StringUiData.Resource(R.string.class_details)
                }
            )
        }
    }

    override fun initialize() {}
}
