/*
 * Zero-argument callable that copies the view model state with unitChangeLoading set to the given
 * flag, keeping other fields.
 */
package app.evderel.viewmodel

import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel
import kotlin.jvm.internal.Lambda

class SetLessonFlagOne(val viewModel: EditEvdeRelViewModel,val enabled: Boolean): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() { viewModel.state = viewModel.state.copy(unitChangeLoading = enabled) }
}
