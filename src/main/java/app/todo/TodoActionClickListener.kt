/*
 * Dispatches a click on kind to one of five actions, casting target and extra to the types that
 * branch expects. Kinds 0 to 3 are fixed, and any other value goes to the thumbnail bar branch.
 */
package app.todo

import android.view.View
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.components.todo.domain.TodoEntity
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment
import app.baseactivity.BaseActivity
import app.rentenix.ui.ActivityResetAction
import com.google.android.material.snackbar.Snackbar
import com.pspdfkit.internal.views.outline.annotations.AnnotationRecyclerAdapter
import com.pspdfkit.internal.views.outline.annotations.ListItem
import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar
import com.pspdfkit.internal.ui.thumbnail.ThumbnailPosition

// Shared click handler; kind selects the action
class TodoActionClickListener(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {

            /* ---------- TodoAdapter ---------- --------- */
            0 -> {
                val entity = target as TodoEntity
                val adapter = extra as TodoListAdapter
                entity.responsibleGroupEnum?.let {
                    adapter.listener.onVisibilityChanged(entity, it)
                }
            }

            /* ---------- MainActivity ----------- ------- */
            1 -> {
                val activity = target as MainActivity
                val fragment = extra as RentenixFragment
                // Activity and fragment are wrapped in an ActivityResetAction and handed to
                // BaseActivity.postToMainThread instead of being acted on here.
                BaseActivity.postToMainThread(ActivityResetAction(activity, fragment))
            }

            /* ---------- Snackbar action ------- ------ */
            2 -> {
                val snackbar = target as Snackbar
                (extra as View.OnClickListener ). onClick(v)
                snackbar.dismiss()
            }

            /* ---------- AnnotationRecyclerAdapter ---------- ---- */
            3 -> AnnotationRecyclerAdapter.e(
                (target as AnnotationRecyclerAdapter ), (extra as ListItem ), v)

            /* ---------- PdfStaticThumbnailBar - - */
            else -> PdfStaticThumbnailBar.d(
                (target as PdfStaticThumbnailBar ), (extra as ThumbnailPosition ), v)
        }
    }
}
