/*
 * Event carrying the title and subtitle for the quick-add success snackbar.
 */
package co.quarira.mobilemanagebac.quickadd

import app.base.UiEvent

data class ShowQuickAddActionSuccessEvent(
    val titleRes: StringUiData.Resource,
    val subtitleRes: StringUiData.Resource
) : UiEvent
