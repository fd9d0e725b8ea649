package meldarex

import app.roster.classes.ClassEntity
import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment
import zl.PinClassLambda
import zl.UnpinClassLambda
import co.quarira.mobilemanagebac.roster.domain.entity.ActionEntity

/**
 * Maps a class action to a view model dispatch or a url open, using the class at the given list
 * position.
 */
class ActionClickHandler(
    private val position: Int,
    private val union: ClassEntity,
    private val fragment: MeldaRexFragment
) : (ActionEntity) -> Unit {
    override fun invoke(action: ActionEntity) {
        when (action.type) {
            ActionEntity.ActionType.LEAVE -> {
                // The row shows its progress before the leave is dispatched.
                fragment.viewModel.leaveClass(union.id, position)
            }
            ActionEntity.ActionType.PIN -> fragment.viewModel.dispatch(
                PinClassLambda(
                    fragment.viewModel,
                    union.id
                )
            )
            ActionEntity.ActionType.UNPIN -> fragment.viewModel.dispatch(
                UnpinClassLambda(
                    fragment.viewModel,
                    union.id
                )
            )
            // Any other action type, or none, opens the action's url, passing the class name under
            // "KEY_UNION_NAME".
            else -> fragment.openUrl(
                action.url,
                replacements = listOf("KEY_UNION_NAME" to union.name)
            )
        }
    }
}
