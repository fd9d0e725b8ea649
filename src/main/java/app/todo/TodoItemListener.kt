package app.todo

import androidx.appcompat.app.ScreenHelpers

import app.base.BaseFragmentNew
import app.todo.actions.TodoCheckBoxClickedAction
import app.todo.actions.TodoDeleteAction
import app.todo.actions.TodoSaveAction
import app.todo.data.TodoActionListener
import app.todo.data.TodoVisibility
import androidx.fragment.app.findFragment
import utils.replaceItem
import app.util.extension.setVisible
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.todo.domain.TodoEntity
import co.quarira.mobilemanagebac.components.todo.ui.TodoView
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import dialog.bottom.BottomListDialog

class TodoItemListener(
    val view: TodoView
) : TodoActionListener {

    override fun onStatusChanged(status: Int?, completed: Boolean) {
        // A null status returns early, so no task is launched.
        status ?: return
        val viewModel = view.viewModel
        viewModel.launchTask {
            TodoCheckBoxClickedAction(
                viewModel,
                completed,
                status
            )()
        }
    }

    override fun onActionsAssigned(item: TodoEntity, actions: List<ActionItemResponse>) {
        // findFragment throws IllegalStateException when the view has no fragment. The exception
        // becomes null, and the method then returns without showing the dialog.
        val fragmentManager = try {
            view.findFragment<BaseFragmentNew>().childFragmentManager
        } catch (e: IllegalStateException) {
            null
        } ?: return

        val dialogTitle = view.context.getString(R.string.actions)
        val dialogItems = ScreenHelpers.toDialogItems(actions, view.viewModel.iconsRepository)

        BottomListDialog<ActionItemResponse>().apply {
            title = dialogTitle
            hideCancel = false
            isLoading.value = false
            items = dialogItems
            selectedItem = null
            // Action ids other than "delete" and "edit" do nothing.
            onItemSelected = { action ->
                when (action.id) {
                    "delete" -> {
                        with(this@TodoItemListener.view) {
                            val viewModel = viewModel
                            viewModel.launchTask { TodoDeleteAction(viewModel, item)() }
                        }
                    }

                    "edit" -> {
                        with(this@TodoItemListener.view) {
                            // filterTodoList is called before the state is read, so the current
                            // list is taken after the call.
                            viewModel.filterTodoList()

                            val viewModel = viewModel

                            // Only the copy is changed; the original item is passed to replaceItem
                            // to find the entry to swap.
                            val updatedItem = item.copy(editMode = true)
                            val currentList = viewModel.getState().todoList

                            val updatedList = replaceItem(item, updatedItem, currentList)

                            viewModel.setState(viewModel.getState().copy(todoList = updatedList))
                        }
                    }
                }
            }
        }.show(fragmentManager, "ResponsibleTypeDialog")
    }

    override fun onDeadlineChanged(item: TodoEntity, seconds: Int?) {
        // The binding's root is hidden before the save task is launched.
        view.binding.root.setVisible(false)

        with(view) {
            val viewModel = viewModel
            viewModel.launchTask {
                TodoSaveAction(
                    seconds,
                    viewModel,
                    item
                )()
            }
        }
    }

    override fun onVisibilityChanged(item: TodoEntity, type: TodoVisibility) {
        view.showResponsibleDialog(type, onTypeChanged = { newType ->
            with(view) {
                val viewModel = viewModel
                val currentList = viewModel.getState().todoList

                val updatedItem = item.copy(responsibleGroupEnum = newType)
                val updatedList = replaceItem(item, updatedItem, currentList)

                // The state is read again here instead of reusing an earlier value, so the copy
                // keeps every other field as it is now.
                viewModel.setState(viewModel.getState().copy(todoList = updatedList))
            }
        })
    }

    override fun onDismissed() {
        // The binding's root is hidden, as after a deadline change, before the list is filtered
        // again.
        view.binding.root.setVisible(false)

        with(view) {
            viewModel.filterTodoList()
        }
    }
}
