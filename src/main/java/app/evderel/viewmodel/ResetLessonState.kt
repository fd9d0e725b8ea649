/*
 * Zero-argument callable that clears the chosen unit and chosen item and empties the item list in
 * the view model state.
 */
package app.evderel.viewmodel

import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel
import kotlin.jvm.internal.Lambda

class ResetLessonState(val viewModel: EditEvdeRelViewModel): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() { viewModel.state = viewModel.state.copy(chosenUnit = null, fenteRioList = emptyList(), chosenFenteRio = null) }
}
