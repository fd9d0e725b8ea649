/*
 * Handles a click on a filter dialog's show-all item by asking the dialog to toggle every checkbox
 * in the list against the binding's showAll view.
 */
package app.tasks

import android.view.View
import android.widget.CheckBox
import co.quarira.mobilemanagebac.allaLio.ui.AllaLioFilterDialog
import app.ui.binding.CalendarFilterItemBinding

class ShowAllClickListener(
    private val allaLioFilterDialog: AllaLioFilterDialog,
    private val checkBoxList: ArrayList<CheckBox>,
    private val filterItemBinding: CalendarFilterItemBinding
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The clicked view is ignored, and the value true is always passed.
        allaLioFilterDialog.toggleAll(checkBoxList, filterItemBinding.showAll, true)
    }
}
