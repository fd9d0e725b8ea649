package app.todo

import android.content.ContextWrapper

import app.base.UiEvent
import app.route.ErrorMessage2
import app.todo.actions.TodoMarker
import app.util.extension.MessageUtils
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.components.todo.ui.TodoView

internal suspend fun handleEvent(event: UiEvent, view: TodoView) {
    with(view) {
        when (event) {
            is TodoMarker -> binding.recyclerView.scrollToPosition(0)

            is ErrorMessage2 -> {
                // Unwrap the context until the hosting activity is reached
                var context = view.context
                // The loop stops at the first MainActivity, or at the first context that is not a
                // ContextWrapper.
                while (context is ContextWrapper && context !is MainActivity) {
                    context = context.baseContext
                }
                // If no MainActivity was reached, the cast passes null to showMessage.
                MessageUtils.showMessage(context as? MainActivity, event.message)
            }

            else -> {}
        }
    }
}
