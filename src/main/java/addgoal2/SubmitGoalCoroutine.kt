/*
 * Validates the add-goal form and, when it is valid, submits the goal through the repository and
 * announces success. Validation stops at the first failure. An empty title sets titleError;
 * otherwise a date added that falls after the due date sets datesError. In either case nothing is
 * submitted.
 */
package addgoal2

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.ShowQuickAddActionSuccessEvent
import co.quarira.mobilemanagebac.quickadd.StringUiData
import co.quarira.mobilemanagebac.quickadd.addGoal.viewModel.AddGoalViewModel
import app.ui2.DateFormats

internal suspend fun AddGoalViewModel.submitGoal() {
    val title = state.title
    val dateAdded = state.dateAdded
    val dueDate = state.dueDate

    when {
        title.isEmpty() -> {
            updateState(
                state.copy(titleError = resourceManager.getString(R.string.can_t_be_blank))
            )
        }
        // Equal dates pass; only a date added strictly later than the due date is rejected.
        dateAdded > dueDate -> {
            updateState(
                state.copy(datesError = resourceManager.getString(R.string.date_added_less_than_due_date))
            )
        }
        else -> {
            val description = state.descriptionRte
            val formattedDateAdded = DateFormats.serverDateFormatter.format(dateAdded)
            val formattedDueDate = DateFormats.serverDateFormatter.format(dueDate)

            // The flag is cleared again after addGoal returns, on success or failure, because the
            // reset is not inside doOnSuccess.
            updateState(state.copy(loadingAndActionButtonDisabled = true))

            goalRepository.addGoal(
                title,
                description,
                formattedDateAdded,
                formattedDueDate
            ).doOnSuccess {
                sendEvent(
                    ShowQuickAddActionSuccessEvent(
                        titleRes = StringUiData.Resource(R.string.quick_add_action_success_title),
                        subtitleRes = StringUiData.Resource(R.string.goal_add_success_subtitle)
                    )
                )
            }

            updateState(state.copy(loadingAndActionButtonDisabled = false))
        }
    }
}
