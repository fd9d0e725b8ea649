package app.todo

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.extension.showKeyboard
import app.todo.data.TodoActionListener
import app.todo.data.TodoVisibility
import app.ui.binding.TodoItemBinding
import app.util.extension.colorToHex
import app.util.extension.pxToDp
import app.util.extension.setVisible
import app.ui2.DateFormats
import app.ui2.ShapeDrawables
import app.ui2.TimeZoneParser
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.todo.domain.TodoEntity
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity

class TodoListAdapter(
    val isTeacher: Boolean,
    val isStudentEditable: Boolean,
    val isStudentDeletable: Boolean,
    val listener: TodoActionListener,
    val localDateTimeParser: TimeZoneParser
) : ListAdapter<TodoEntity, TodoListAdapter.TodoViewHolder>(TodoDiffCallback()) {

    /**
     * Rows are matched by entity equality, and their contents are judged by title alone; DiffUtil
     * asks about contents only for pairs that already matched.
     */
    class TodoDiffCallback: DiffUtil.ItemCallback<TodoEntity>() {
        override fun areItemsTheSame(oldItem: TodoEntity, newItem: TodoEntity): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: TodoEntity, newItem: TodoEntity): Boolean {
            return oldItem.title == newItem.title
        }
    }

    inner class TodoViewHolder(val binding: TodoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept on the holder so the next bind can detach the watcher it added; only edit-mode
         * binds set it.
         */
        var titleWatcher: TodoTitleWatcher? = null
    }

    override fun onBindViewHolder(holder: TodoViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            val context = root.context
            val isEdit = item.editMode
            // Detaching first matters because setText below would otherwise fire the previous
            // bind's watcher and write this title into whatever entity that holder showed before.
            holder.titleWatcher?.let(etTitle::removeTextChangedListener)
            holder.titleWatcher = null
            val buttonRadius = pxToDp(context.resources.getDimension(R.dimen.radius_large)).toFloat()
            val todoTitle = if (isTeacher) tvTitle else tvStudentTitle
            tvTitle.setVisible(isTeacher)
            tvStudentTitle.setVisible(isTeacher.not())
            todoTitle.text = item.title
            if (item.completed) {
                todoTitle.paintFlags = tvTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                todoTitle.paintFlags = tvTitle.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
            checkBox.isChecked = item.completed
            // Completion can only be toggled outside edit mode and when the responsible group allows it
            checkBox.isEnabled = isEdit.not() && when (item.responsibleGroupEnum) {
                TodoVisibility.STUDENTS -> true
                TodoVisibility.ADVISORS -> isStudentDeletable || isStudentEditable
                else -> true
            }
            checkBox.setOnCheckedChangeListener(
                TodoCheckListener(
                    isReadOnly = isEdit,
                    adapter = this@TodoListAdapter,
                    item = item,
                )
            )
            // The editor controls appear only for a teacher in edit mode, and the plain title and
            // actions icon only outside it.
            barrierBottom.setVisible(isTeacher && isEdit)
            divider.root.setVisible(isTeacher && isEdit)
            tvCancel.setVisible(isTeacher && isEdit)
            tvAdd.setVisible(isTeacher && isEdit)
            etTitle.setVisible(isTeacher && isEdit)
            ivAction.setVisible(isTeacher && isEdit.not())
            // This overrides the earlier teacher-only rule and hides the teacher title while the
            // editor is shown.
            tvTitle.setVisible(isTeacher && isEdit.not())
            tagView.setVisible(isTeacher)
            if (isTeacher) {
                val actions = item.actions
                // For teachers this replaces the visibility set just above, so the icon then
                // depends only on whether there are actions.
                ivAction.setVisible(actions.isNullOrEmpty().not())
                if (!actions.isNullOrEmpty()) {
                    ivAction.setOnClickListener { listener.onActionsAssigned(item, actions.filterNotNull()) }
                }
                val labels = mutableListOf<LabelItemEntity>()
                if (isEdit.not() && item.completed && !item.completedAt.isNullOrEmpty()) {
                    labels.add(
                        LabelItemEntity(
                            title = localDateTimeParser.parseDateTime(item.completedAt)
                                ?.let(DateFormats.serverDateFormatter_MMM_DD_YYYY::format),
                            textColor = context.colorToHex(R.color.green_50),
                            color = context.colorToHex(R.color.green_600),
                            borderColor = context.colorToHex(R.color.green_600)
                        )
                    )
                }
                item.responsibleGroupEnum?.let { visibility ->
                    labels.add(
                        LabelItemEntity(
                            title = context.getString(visibility.labelRes),
                            textColor = context.colorToHex(R.color.grey_50),
                            color = context.colorToHex(R.color.grey_600),
                            borderColor = context.colorToHex(R.color.grey_600)
                        )
                    )
                }
                tagView.setTags(labels)
                // Cleared on every bind so that a recycled row shown outside edit mode loses the
                // edit-mode tag listener.
                tagView.setOnClickListener(null)
                if (isEdit) {
                    val normalBackground = ShapeDrawables.createRippleDrawable(
                        context = context,
                        backgroundColor = ContextCompat.getColor(context, R.color.white),
                        strokeColor = ContextCompat.getColor(context, R.color.black_20),
                        strokeWidth = 1F,
                        allCornerRadius = buttonRadius,
                    )
                    tvCancel.background = normalBackground
                    tvCancel.setOnClickListener {
                        etTitle.clearFocus()
                        listener.onDismissed()
                    }
                    tvAdd.background = ShapeDrawables.createRippleDrawable(
                        context = context,
                        backgroundColor = ContextCompat.getColor(context, R.color.blue_600),
                        allCornerRadius = buttonRadius,
                    )
                    tvAdd.text =
                        if (item.id == null) context.getString(R.string.add) else context.getString(R.string.save)
                    tvAdd.setOnClickListener(TodoSaveClickListener(this, item, this@TodoListAdapter))
                    tagView.setOnClickListener(
                        TodoActionClickListener(
                            kind = 0,
                            target = item,
                            extra = this@TodoListAdapter,
                        )
                    )
                    // The text is set while no watcher is attached. The cursor then goes to the
                    // end: a 5-character title puts it at 5, and a null title at 0.
                    etTitle.setText(item.title)
                    etTitle.requestFocus()
                    etTitle.setSelection(item.title?.length ?: 0)
                    // Posted so that showKeyboard runs after this bind returns rather than during
                    // it.
                    etTitle.post { etTitle.showKeyboard() }
                    // The watcher from the previous bind is removed first, and the current one
                    // writes the typed text into item.title.
                    val watcher = TodoTitleWatcher(item)
                    holder.titleWatcher = watcher
                    etTitle.addTextChangedListener(watcher)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodoViewHolder {
        val binding = TodoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TodoViewHolder(binding)
    }
}
