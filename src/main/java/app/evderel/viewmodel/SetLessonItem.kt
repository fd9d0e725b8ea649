/*
 * Zero-argument callable that makes the given item the chosen item in the view model state,
 * leaving the item list and chosen unit unchanged.
 */
package app.evderel.viewmodel

import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem
import kotlin.jvm.internal.Lambda

class SetLessonItem(val viewModel: EditEvdeRelViewModel,val lessonItem: FenteRioItem): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() { viewModel.state = viewModel.state.copy(chosenFenteRio = lessonItem) }
}
