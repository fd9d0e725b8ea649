package overview.continuations

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.OverviewViewModel

class StartChatClickAction(
    private val viewModel: OverviewViewModel
): suspend ()->Unit {
    /**
     * Asks for confirmation with a title and description that depend on the union type.
     */
    override suspend operator fun invoke(){
        // Get the required parameters from the viewModel
        val unionType = viewModel.union
        val editChannel = viewModel.editFlow
        val rm = viewModel.resourceManager
        // Only "groups" and "classes" emit anything; any other union type, including null, does
        // nothing.
        if(unionType == "groups"){
            // Emit the group chat creation request
            editChannel.emit(
                rm.getString(R.string.group_chat_create_title) to rm.getString(R.string.group_chat_create_description)
            )
        } else if(unionType == "classes"){
            // Emit the class chat creation request
            editChannel.emit(
                rm.getString(R.string.class_chat_create_title) to rm.getString(R.string.class_chat_create_description)
            )
        }

    }
}
