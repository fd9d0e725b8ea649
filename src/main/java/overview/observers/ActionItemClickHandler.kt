/*
 * Turns a tapped overview action item into work in two passes. The first pass logs a trigger
 * action for the create, add, post and edit ids. The second pass runs only when the item has no
 * url. Then join and leave ids call the view model with the fragment's union id and an
 * ActionResultHandler, and start_chat launches a chat action. When a url is present, the view
 * model's handleOpenUrl decides whether the fragment opens it.
 */
package overview.observers

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import overview.continuations.StartChatClickAction
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import timber.log.Timber

class ActionItemClickHandler(private val overviewFragment: OverviewFragment) : Function1<ActionItemResponse, Unit> {
    override fun invoke(actionItem: ActionItemResponse) {
        // Read once before both passes, so every join or leave call in this click uses the same
        // union id.
        val uid = overviewFragment.viewModel.unionId
        // A null id skips all logging. Ids not listed here, such as the join and leave ids, log
        // nothing in this pass.
        actionItem.id?.let { id ->
            when (id) {
                "create_unit" -> {
                    overviewFragment.viewModel.logTriggerAction("unit.create")
                }

                "create_task" -> {
                    overviewFragment.viewModel.logTriggerAction("task.create")
                }

                "add_deadline" -> {
                    overviewFragment.viewModel.logTriggerAction("deadline.add")
                }

                "add_cas" -> {
                    overviewFragment.viewModel.logTriggerAction("cas.add")
                }

                "add_event" -> {
                    overviewFragment.viewModel.logTriggerAction("event.add")
                }

                "post_message" -> {
                    overviewFragment.viewModel.logTriggerAction("discussion.create")
                }

                "add_online_lesson" -> {
                    overviewFragment.viewModel.logTriggerAction("online_lesson.add")
                }

                "edit_class_settings" -> {
                    // The class, group, pa and year group edit ids all log EDIT_SETTINGS; the
                    // settings screen itself opens from the item's url below.
                    overviewFragment.viewModel.logTriggerAction("edit.settings")
                }

                "edit_group" -> {
                    overviewFragment.viewModel.logTriggerAction("edit.settings")
                }

                "edit_pa" -> {
                    overviewFragment.viewModel.logTriggerAction("edit.settings")
                }

                "edit_year_group" -> {
                    overviewFragment.viewModel.logTriggerAction("edit.settings")
                }
            }
        }
        // The let block ends in an if statement, so it yields Unit rather than null. The run
        // fallback therefore executes only when url is null, not when handleOpenUrl returns false.
        actionItem.url?.let { url ->
            if (overviewFragment.viewModel.handleOpenUrl(actionItem.id)) {
                overviewFragment.openUrl(url)
            }
        } ?: run {
            val overviewViewModel = overviewFragment.viewModel
            // Built once per click and shared by all join and leave branches, which pass it on as
            // their result callback.
            val onActionResult = ActionResultHandler(actionItem, overviewFragment)

            actionItem.id?.let {
                when (it) {
                    "join_class" -> {
                        overviewViewModel.join(uid, onActionResult)
                    }

                    "join_group" -> {
                        overviewViewModel.join(uid, onActionResult)
                    }

                    "join_pa" -> {
                        overviewViewModel.join(uid, onActionResult)
                    }

                    "start_chat" -> {
                        // start_chat is the only id in this pass that is also logged; join and
                        // leave reach the view model without a trigger log.
                        overviewViewModel.logTriggerAction("chat.start")
                        overviewViewModel.launchAction(StartChatClickAction(overviewViewModel))
                    }

                    "leave_class" -> {
                        overviewViewModel.leave(uid, onActionResult)
                    }

                    "leave_group" -> {
                        overviewViewModel.leave(uid, onActionResult)
                    }

                    "leave_pa" -> {
                        overviewViewModel.leave(uid, onActionResult)
                    }

                    "open_chat" -> {
                        // open_chat only writes a debug log and starts no action. Ids matched by
                        // no branch do nothing.
                        Timber.d("onOpenChatClick")
                    }

                    "join_year_group" -> {
                        overviewViewModel.join(uid, onActionResult)
                    }

                    "leave_year_group" -> {
                        overviewViewModel.leave(uid, onActionResult)
                    }
                }
            }
        }
    }
}
