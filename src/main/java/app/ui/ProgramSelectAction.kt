/*
 * Binds one programme to a nullable select callback. If the callback is null, invoking does
 * nothing.
 */
package app.ui

import co.quarira.mobilemanagebac.school.domain.model.Program

class ProgramSelectAction(
    private val onSelect: ((Program) -> Unit)?,
    private val program: Program
) : Function0<Unit> {
    override fun invoke() {
        onSelect?.invoke(program)
    }
}
