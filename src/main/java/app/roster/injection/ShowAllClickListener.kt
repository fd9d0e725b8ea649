/*
 * On click, calls the fragment's toggleSelectAll with the given checkboxes, the filter item's
 * showAll view and false.
 */
package app.roster.injection

import android.view.View
import android.widget.CheckBox
import app.ui.binding.CalendarFilterItemBinding
import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment

class ShowAllClickListener(
    private val fragment: ClassFilterRosterFragment,
    private val checkBoxList: ArrayList<CheckBox>,
    private val filterItemBinding: CalendarFilterItemBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        val showAllText = filterItemBinding.showAll
        fragment.toggleSelectAll(checkBoxList, showAllText, false)
    }
}
