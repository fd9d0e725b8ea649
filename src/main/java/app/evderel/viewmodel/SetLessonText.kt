/*
 * Stores the given text, null included, as the unit search text in the view model state.
 */
package app.evderel.viewmodel

import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel
import kotlin.jvm.internal.Lambda

class SetLessonText(val viewModel: EditEvdeRelViewModel,val text: String?): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() { viewModel.state = viewModel.state.copy(searchUnitText = text) }
}
