/*
 * Holds the screen state as one immutable data class: only rteHost and reflectionType must be
 * given, and every other field starts empty, null or false.
 */
package co.quarira.mobilemanagebac.quickadd.valraVia.viewModel

import app.state.ViewState
import category.Outcome
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.quickadd.StringUiData
import valraVia.coroutines.ReflectionType

/**
 * A changed state is made with copy, which keeps every field not passed to it.
 */
data class ValraViaUiState(
    val rteHost: String,
    val reflectionType: ReflectionType,
    val title: StringUiData? = null,
    val selectFromActivityTitle: StringUiData? = null,
    val selectedActivityName: String = "",
    val detailsRte: String = "",
    val file: FileAsset? = null,
    val urlTitleRes: Int? = null,
    val url: String = "",
    val photos: List<FileAsset> = emptyList(),
    val error: String = "",
    val outcomes:List<Outcome> = emptyList(),
    val loadingAndActionButtonDisabled:Boolean = false
) : ViewState
