/*
 * Reacts to the outcome of a join or leave action on the overview screen. An instance is passed
 * wherever a (Boolean) -> Unit callback is expected, and it is invoked with whether the action
 * succeeded.
 */
package overview.observers

import androidx.navigation.fragment.findNavController
import app.util.extension.MessageUtils
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment

internal class ActionResultHandler(
    private val actionResponseItem: ActionItemResponse,
    private val fragment: OverviewFragment
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            // Join ids reload the screen's data through onStart, while leave ids pop the fragment
            // off the back stack. Any other id does nothing on success.
            when (actionResponseItem.id) {
                "join_class"        -> fragment.viewModel.onStart()
                "leave_class"       -> fragment.findNavController().popBackStack()
                "join_group"       -> fragment.viewModel.onStart()
                "leave_group"      -> fragment.findNavController().popBackStack()
                "join_year_group"  -> fragment.viewModel.onStart()
                "leave_year_group" -> fragment.findNavController().popBackStack()
                "join_pa"          -> fragment.viewModel.onStart()
                "leave_pa"         -> fragment.findNavController().popBackStack()
            }
        } else {
            MessageUtils.showMessage(fragment, R.string.something_went_wrong)
        }
    }
}
