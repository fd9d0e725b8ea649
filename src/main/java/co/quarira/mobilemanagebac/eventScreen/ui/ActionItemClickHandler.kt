/*
 * Routes a tapped action item on the event screen. The view model's handleActionItem receives
 * every item first. The item's id then picks one of four outcomes: the delete dialog, a submission
 * lock change, a reminder, or opening the item's URL.
 */
package co.quarira.mobilemanagebac.eventScreen.ui

import app.util.extension.openUrl
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import kotlinx.coroutines.launch

/**
 * Implements Function1, so an instance can be passed wherever an (ActionItemResponse) -> Unit
 * click callback is expected.
 */
class ActionItemClickHandler(private val fragment: EventFragment):Function1<ActionItemResponse, Unit> {


    override fun invoke(item: ActionItemResponse) {
        fragment.viewModel.handleActionItem(item)

        when (val id = item.id){
            "delete_online_lesson",
            "delete_assignment",
            "delete_task",
            "delete_deadline",
            "delete_event"->{
                fragment.showDeleteEventDialog()
            }
            "unlock_all_submissions",
            "lock_all_submissions"->{
                val model = fragment.viewModel
                // Both lock ids share this branch, and only "lock_all_submissions" yields true, so
                // "unlock_all_submissions" passes false.
                val locked = id == "lock_all_submissions"
                model.scope.launch {
                    model.changeLockSubmissionState(locked)
                }
            }
            "remind_online_lesson",
            "remind_task",
            "remind_deadline",
            "remind_event" ->{
                val model = fragment.viewModel
                model.launchTask {
                    model.remindEvent()
                }
            }
            else->{
                // Any other action opens its URL, if it has one
                val url = item.url
                if (url!=null)fragment.openUrl(url)
            }
        }
    }



}
