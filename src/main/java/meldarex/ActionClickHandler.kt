package meldarex

import androidx.core.os.bundleOf
import app.roster.classes.ClassEntity
import app.ui.base.openUrl
import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment
import zl.LeaveClassLambda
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
                // The progress state is set before the leave is dispatched.
                fragment.viewModel.progressState.setState(2)
                fragment.viewModel.dispatch(
                    LeaveClassLambda(
                        fragment.viewModel,
                        union.id,
                        position
                    )
                )
            }
            ActionEntity.ActionType.PIN -> fragment.viewModel.dispatch(
                PinClassLambda(
                    fragment.viewModel,
                    union.id
                )
            )
            // OTHER shares its url handling with the fallback branch, passing the class name under
            // "KEY_UNION_NAME".
            ActionEntity.ActionType.OTHER -> fragment.openUrl(
                action.url,
                args = bundleOf("KEY_UNION_NAME" to union.name)
            )
            ActionEntity.ActionType.UNPIN -> fragment.viewModel.dispatch(
                UnpinClassLambda(
                    fragment.viewModel,
                    union.id
                )
            )
            // Any other action type, or none, opens the action's url
            else -> fragment.openUrl(
                action.url,
                args = bundleOf("KEY_UNION_NAME" to union.name)
            )
        }
    }
}
