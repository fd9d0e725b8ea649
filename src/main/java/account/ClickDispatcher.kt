/*
 * One click listener whose integer id picks one of four actions, casting the two untyped fields to
 * the types that branch needs. Id 0 calls openScreen("Settings") and opens the menu entry's URL if
 * there is one. Id 1 opens the grade-scale bottom sheet from an assessment view. Id 2 and every
 * other id hand the click to static handlers of note and annotation views.
 */
package account

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.findFragment
import app.base.BaseFragmentNew
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.account.data.AccountMenuEntity
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.components.assessment.AssessmentView
import co.quarira.mobilemanagebac.components.assessment.data.TalveRio
import com.pspdfkit.internal.annotations.note.adapter.viewholder.ContentCardItemViewHolder
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract
import com.pspdfkit.internal.views.outline.AnnotationListView
import app.ui2.ArgumentsParcelable as ActionDirections
import androidx.navigation.fragment.NavHostFragment

class ClickDispatcher(val id: Int, val t1: Any?, val t2: Any?) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        val i = id
        val t1 = t1
        when (i) {
            // Here t1 and t2 must be the fragment and the menu entry, because a mismatch makes the
            // cast throw ClassCastException.
            0 -> {
                t1 as AccountFragment
                t2 as AccountMenuEntity
                t1.openScreen("Settings")
                // A null URL skips only the open, since openScreen has already run.
                t2.url?.let {
                    t1.openUrl(it)
                }
            }
            1 -> {
                t1 as AssessmentView
                t2 as TalveRio
                // findFragment throws IllegalStateException when the view has no fragment. That
                // case and a fragment of the wrong type both become null, so the click is then
                // ignored.
                val fragment = try {
                    t1.findFragment<BaseFragmentNew>()
                } catch (e: IllegalStateException) {
                    null
                } catch (e: ClassCastException) {
                    null
                }
                if (fragment != null) {
                    // The TalveRio value goes into the arguments bundle under "description", where
                    // the destination can read it.
                    NavHostFragment.findNavController(fragment).navigate(
                        ActionDirections(
                            R.id.actionGlobalGradeScalesBottomSheetDialog,
                            bundleOf("description" to t2)
                        )
                    )
                }
            }
            2 -> {
                val t2 = t2
                ContentCardItemViewHolder.f(
                    t1 as ContentCardItemViewHolder,
                    t2 as NoteEditorContract.AdapterCallbacks,
                    v
                )
            }
            else -> {
                // Any id other than 0, 1 or 2 lands here, so t1 must be a Context and t2 the list
                // view.
                AnnotationListView.b(t1 as Context, t2 as AnnotationListView, v)
            }
        }
    }

}
