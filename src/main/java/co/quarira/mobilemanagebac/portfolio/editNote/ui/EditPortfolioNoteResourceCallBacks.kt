/*
 * Groups the handlers for navigation, done, more-options and gradient preset clicks and for body
 * text changes into one value that is passed around as a unit.
 */
package co.quarira.mobilemanagebac.portfolio.editNote.ui

import co.quarira.mobilemanagebac.portfolio.data.model.GradientPreset

data class EditPortfolioNoteResourceCallBacks(
    val onNavigationButtonClick: () -> Unit,
    val onDoneClick: () -> Unit,
    val onNoteBodyTextChange: (String) ->Unit,
    val onMoreOptionsClick: () -> Unit,
    val onGradientPresetClick: (GradientPreset) -> Unit,
)
