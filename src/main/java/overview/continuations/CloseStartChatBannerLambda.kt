/*
 * Emits a title and message pair to the view model's chat flow for the union type: class chat
 * warning strings when union is "classes", group ones when it is "groups", and nothing for any
 * other value.
 */
package overview.continuations

import co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.OverviewViewModel

internal class CloseStartChatBannerLambda(private val viewModel: OverviewViewModel) {

    suspend fun invoke() {
        val isClassOrGroup = viewModel.union == "classes"
        val isGroup = viewModel.union == "groups"
        val emitter = viewModel.chatFlow
        val resources = viewModel.resourceManager

        // The two checks compare one value against different strings, so at most one branch runs
        // and only one pair is emitted per call.
        if (isClassOrGroup) {
            val title = resources.getString(co.quarira.mobilemanagebac.R.string.class_chat_warning_alert_title)
            val message = resources.getString(co.quarira.mobilemanagebac.R.string.class_chat_warning_alert_message)
            emitter.emit(Pair(title, message))
        } else if (isGroup) {
            val title = resources.getString(co.quarira.mobilemanagebac.R.string.group_chat_warning_alert_title)
            val message = resources.getString(co.quarira.mobilemanagebac.R.string.group_chat_warning_alert_message)
            emitter.emit(Pair(title, message))
        }
    }
}
