/*
 * On any dialog button, asks the view model to join the union named by the fragment's KEY_UNION_ID
 * argument and passes a FragmentRefreshFunction for this fragment.
 */
package overview.observers

import android.content.DialogInterface
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment

class UnionFilterDialogListener(
    private val fragment: OverviewFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // unionId is null when the fragment has no arguments or no such key, and join receives it
        // unchanged.
        fragment.viewModel.join(
            unionId = fragment.arguments?.getString("KEY_UNION_ID"),
            refreshFunction = FragmentRefreshFunction(fragment)
        )
    }
}
