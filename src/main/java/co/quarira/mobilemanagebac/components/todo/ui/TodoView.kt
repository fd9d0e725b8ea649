package co.quarira.mobilemanagebac.components.todo.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.Job
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.todo.domain.TodoEntity
import co.quarira.mobilemanagebac.components.todo.viewModel.TodoViewModel
import co.quarira.mobilemanagebac.databinding.TodoViewBinding
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import app.base.BaseFragmentNew
import app.todo.TodoBaseView
import app.todo.TodoItemListener
import app.todo.TodoListAdapter
import app.todo.TypeChangeCallbackWrapper
import app.todo.actions.ShowResponsibleDialogEvent
import app.todo.actions.TodoMarker
import app.todo.data.TodoVisibility
import app.util.extension.dpToPx
import app.util.extension.pxToDp
import app.util.extension.setupRecyclerView
import app.util.extension.launchAndCollect
import app.ui2.ShapeDrawables
import app.ui2.TimeZoneParser
import app.analytics.AmplitudeLogger
import decoration.SpaceItemDecoration
import dialog.bottom.BottomListDialog

class TodoView(context: Context, attrs: AttributeSet?) : TodoBaseView(context, attrs) {

    @Inject
    lateinit var analyticTrackingManager: AmplitudeLogger

    @Inject
    lateinit var localDateTimeParser: TimeZoneParser

    internal val viewModel: TodoViewModel by lazy {
        ViewModelProvider(findViewTreeViewModelStoreOwner()!!)[TodoViewModel::class.java]
    }

    private val itemSpacing = dpToPx(54)

    internal val binding by viewBinding(TodoViewBinding::bind)

    private var stateJob: Job? = null
    private var secondaryJob: Job? = null

    init {
        // Inflates the layout into this view as its root, which is what the viewBinding delegate
        // on the binding property binds against.
        inflate(context, R.layout.todo_view, this)
    }

    /**
     * Can be called again for a new deadline. The decoration is only added once, a new adapter
     * replaces the old one, and earlier collector jobs are cancelled before new ones start.
     */
    fun bindTodoView(
        role: String,
        yearGroupId: String,
        deadlineId: String,
    ) {
        viewModel.loadTodo(
            role,
            yearGroupId,
            deadlineId,
        )
        // Bind on click listeners
        when (viewModel.roleManager.isTeacher()) {
            // For teachers, clicking the title adds an "everyone" entry. For everyone else, the
            // title's compound drawables are removed instead.
            true -> binding.tvTitle.setOnClickListener { addEveryone() }
            false -> binding.tvTitle.setCompoundDrawables(null, null, null, null)
        }
        // Toggle background
        val rippleRadius = pxToDp(context.resources.getDimension(R.dimen.radius_large))
        binding.tvShowCompleted.background = ShapeDrawables.createRippleDrawable(
            context = context,
            backgroundColor = ContextCompat.getColor(context, R.color.transparent),
            strokeColor = ContextCompat.getColor(context, R.color.black_20),
            strokeWidth = 1f,
            allCornerRadius = rippleRadius.toFloat()
        )
        // Recycler
        with(binding.recyclerView) {
            setupRecyclerView()
            // Each item gets itemSpacing, which is 54 dp converted to pixels; added on the first
            // bind only, so repeated binds do not stack it.
            if (itemDecorationCount == 0) addItemDecoration(SpaceItemDecoration(itemSpacing))
            adapter =
                TodoListAdapter(
                    isTeacher = viewModel.roleManager.isTeacher(),
                    isStudentEditable = viewModel.roleManager.isStudentEditable(),
                    isStudentDeletable = viewModel.roleManager.isStudentDeletable(),
                    listener = TodoItemListener(this@TodoView),
                    localDateTimeParser = localDateTimeParser
                )
        }
        // Toggle completed items
        binding.tvShowCompleted.setOnClickListener { toggleExpanded() }

        val lifecycleOwner = findViewTreeLifecycleOwner()
        // Without a lifecycle owner, for example when the view is not attached yet, no collectors
        // start and the list stays empty until the next bind.
        if (lifecycleOwner != null) {
            // Cancelling first prevents two collectors from submitting lists to the adapter after
            // a rebind.
            stateJob?.cancel()
            stateJob = viewModel.state
                .flowWithLifecycle(lifecycleOwner.lifecycle)
                .launchAndCollect(lifecycleOwner.lifecycleScope) { state ->
                    (binding.recyclerView.adapter as TodoListAdapter).submitList(state.todoList)
                    setTitle(state.todoList)
                }
            secondaryJob?.cancel()
            // Only ShowResponsibleDialogEvent is handled. Any other event reaches the when and
            // does nothing.
            secondaryJob = viewModel.eventFlow
                .flowWithLifecycle(lifecycleOwner.lifecycle)
                .launchAndCollect(lifecycleOwner.lifecycleScope) { event ->
                    when (event) {
                        is ShowResponsibleDialogEvent -> showResponsibleDialog(
                            event.selectedVisibility,
                            event.listener
                        )
                    }
                }
        }
    }

    internal fun setTitle(todoList: List<TodoEntity>) {
        with(binding) {
            val completedTodos = todoList.filter { it.completed }
            tvTitle.text = tvTitle.context.getString(
                R.string.todos,
                completedTodos.size,
                todoList.size
            )
            // Posting defers showing the title until the view's message queue runs, after the text
            // has been set.
            tvTitle.post {
                binding.tvTitle.visibility = View.VISIBLE
            }
        }
    }


    fun showResponsibleDialog(
        selectedVisibility: TodoVisibility,
        onTypeChanged: (TodoVisibility) -> Unit,
    ) {
        // findFragment throws IllegalStateException when the view is not inside a fragment. The
        // manager is then null and no dialog is shown.
        val manager = try {
            findFragment<BaseFragmentNew>().childFragmentManager
        } catch (e: IllegalStateException) {
            null
        }
        manager?.let {
            val title = context.getString(R.string.responsible)
            val selectedVisibilityInt = selectedVisibility.labelRes
            val items = TodoVisibility.entries.map {
                DialogItemEntity(
                    titleRes = it.labelRes,
                    chosen = selectedVisibilityInt?.equals(it.labelRes) == true,
                    source = it
                )
            }
            val listener = TypeChangeCallbackWrapper(onTypeChanged)
            BottomListDialog.newInstance(
                title = title,
                items = items,
                onItemSelected = listener,
                hideCancel = true
            ).apply {
                show(
                    manager,
                    "ResponsibleTypeDialog"
                )
            }
        }
    }

    private fun toggleExpanded() {
        // Flips showCompleted on a copy of the state, for example false becomes true, and hands
        // the copy back to the view model.
        val isExpanded = viewModel.state.value.showCompleted
        viewModel.setState(viewModel.getState().copy(showCompleted = !isExpanded))
    }

    private fun addEveryone() {
        // Filtering runs first, so the duplicate check below sees the filtered list.
        viewModel.filterTodoList()
        with(viewModel) {
            // Adds the "everyone" entry only when no entry without an id exists yet
            if (state.value.todoList.none { todoEntity -> todoEntity.id == null }) {
                val everyoneTodo = TodoEntity(
                    title = "everyone",
                    responsibleGroupEnum = TodoVisibility.EVERYONE,
                    id = null,
                    editMode = true
                )
                val todoList = ArrayList<TodoEntity>()
                todoList.add(everyoneTodo)
                // Each existing item gets clearEditMode before the list is rebuilt, with the new
                // editable entry first and the existing items after it.
                state.value.todoList.forEach { item -> item.clearEditMode() }
                todoList.addAll(state.value.todoList)
                setState(getState().copy(todoList = todoList))
                // Sent after the new state is set, so anything handling the marker sees the list
                // that already includes the new entry.
                sendEvent(TodoMarker())
            }
        }
    }
}
