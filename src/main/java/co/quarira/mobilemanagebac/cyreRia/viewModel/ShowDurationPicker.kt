/*
 * UI event carrying the current duration label and the labels to choose from.
 */
package co.quarira.mobilemanagebac.cyreRia.viewModel

import app.base.UiEvent

data class ShowDurationPicker(
    val chosenDuration: String,
    val durations: List<String>
) : UiEvent
