package app.todo

import android.view.View
import android.widget.CheckBox
import app.ui.binding.CalendarFilterItemBinding
import co.quarira.mobilemanagebac.components.todo.domain.TodoEntity
import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment
import co.quarira.mobilemanagebac.ui.adapter.SubItemAdapter.SubItemView

// Shared click handler; kind selects the action
class ClickDispatcher(
    val owner: Any,
    val arg1: Any,
    val arg2: Any,
    val kind: Int,
):View.OnClickListener {
    /**
     * Casts depend on kind; a wrong pairing of kind and arguments throws ClassCastException.
     */
    override fun onClick(
        v:
        View?,
    ) {
        when(kind){
            // arg2 must be the action list matching the item passed in arg1.
            0   ->
                (owner as TodoListAdapter )
                    .listener
                    .onActionsAssigned(
                        (arg1 as TodoEntity),
                        (arg2 as List<SubItemView>),
                    )
            else->
                (owner                         as ClassFilterRosterFragment)
                    .toggleSelectAll(
                        (arg1                  as ArrayList<CheckBox>),
                        ((arg2                 as CalendarFilterItemBinding ) .showAll),
                        true,
                    )
        }
    }
}
