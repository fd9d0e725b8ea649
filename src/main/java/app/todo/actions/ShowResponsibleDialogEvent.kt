package app.todo.actions

import app.base.UiEvent
import app.todo.data.TodoVisibility

/**
 * Asks the to-do view to open the "responsible" picker with [selectedVisibility] chosen;
 * [listener] gets the picked visibility.
 */
class ShowResponsibleDialogEvent(
    val selectedVisibility: TodoVisibility,
    val listener: (TodoVisibility) -> Unit,
) : UiEvent
