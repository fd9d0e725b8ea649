/*
 * Provides one View.OnClickListener whose integer kind decides, at click time, how the click is
 * forwarded: target is cast to the type that kind expects and receives argOne, and the last two
 * branches also receive the clicked view. The companion names four kinds; any other value falls
 * into the annotation-adapter branch. Target and argOne must match the kind, otherwise the casts
 * throw ClassCastException only when the view is clicked.
 */
package ui.beldaren.observers

import android.view.View
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.submission.ui.SubmissionFilesAdapter
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment
import app.submission.files.SubmissionFile
import app.rentenix.ui.SidebarEventMapper
import com.pspdfkit.internal.views.adapters.OutlineAdapter
import com.pspdfkit.internal.views.outline.annotations.AnnotationRecyclerAdapter
import com.pspdfkit.internal.views.outline.annotations.ListItem
import yeargroup.YearGroupEntity

/*
 * Shared click listener: [kind] selects how the click is forwarded to the
 * captured target and argument.
 */
class DispatchingClickListener(
    val kind: Int,
    private val target: Any,
    private val argOne: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            KIND_YEARGROUP_ROSTER_ITEM_CLICK ->
                (target as YearGroupRosterAdapter).onItemClick((argOne as YearGroupEntity))
            KIND_FILES_ON_CLICK ->
                (target as SubmissionFilesAdapter).listener.onFileClick((argOne as SubmissionFile))
            KIND_EXTENDED_MENU_ACTIONS ->
                (target as RentenixFragment).apply {
                    // Here argOne must be a MainActivity, while target is the RentenixFragment.
                    val mainActivity = argOne as MainActivity
                    // No popup appears when the page metadata or its action buttons are null or
                    // empty; otherwise the buttons are spread into an Object array and shown with
                    // a SidebarEventMapper built on this fragment.
                    val actionButtons = viewModel.pageMetaData?.actionButtons
                    if (!actionButtons.isNullOrEmpty()) {
                        mainActivity.showPopupActions(arrayOf<Any?>(*actionButtons), SidebarEventMapper(this))
                    }
                }
            KIND_OUTLINE_CONTAINER_CLICK ->
                OutlineAdapter.i(target as OutlineAdapter, argOne as View, view)
            else ->
                AnnotationRecyclerAdapter.c(target as AnnotationRecyclerAdapter, argOne as ListItem, view)
        }
    }

    companion object {
        const val KIND_YEARGROUP_ROSTER_ITEM_CLICK = 0
        const val KIND_FILES_ON_CLICK = 1
        const val KIND_EXTENDED_MENU_ACTIONS = 2
        const val KIND_OUTLINE_CONTAINER_CLICK = 3
    }
}
