/*
 * Shared base for quick-add fragments that reacts to a ShowQuickAddActionSuccessEvent by going
 * back to the quick-add container destination and then showing a long snackbar whose stock layout
 * is swapped for the composable SuccessContent card. The snackbar is attached to the hosting
 * BaseActivity's content view and anchored to its snackBarAnchorView. It is skipped without notice
 * when the activity is not a BaseActivity or either view is missing.
 */
package co.quarira.mobilemanagebac.quickadd

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import app.base.BaseComposeFragment
import app.base.UiEvent
import app.baseactivity.BaseActivity
import app.state.ViewState
import app.state.ViewStateHolder
import co.quarira.mobilemanagebac.R
import com.google.android.material.snackbar.Snackbar

abstract class BaseQuickAddFragment<VM : ViewStateHolder<State>, State : ViewState> : BaseComposeFragment<VM, State>() {

    override fun consumeEvent(event: UiEvent) {
        // Base handling runs first for every event, and only the success event gets extra work
        // here.
        super.consumeEvent(event)

        when (event) {
            is ShowQuickAddActionSuccessEvent -> {
                // With inclusive set to false the container destination stays, so only the screens
                // pushed above it are closed.
                findNavController().popBackStack(R.id.QuickAddContainerFragment, false)

                val baseActivity = (activity as? BaseActivity) ?: return

                val contentView = baseActivity.getContentView() as? ViewGroup ?: return
                val anchorView = (activity as? BaseActivity)?.snackBarAnchorView ?: return
                val context = contentView.context

                val snackBar = Snackbar.make(contentView, "", Snackbar.LENGTH_LONG).apply {
                    setAnchorView(anchorView)
                    val color = ColorStateList.valueOf(context.getColor(R.color.transparent))
                    // Overrides the snackbar root's background tint with the R.color.transparent
                    // resource, so the tint no longer comes from the snackbar's default styling.
                    this.view.backgroundTintList = color

                    val contentComposeView = ComposeView(context).apply {
                        // Disposes the composition once the snackbar view leaves the window after
                        // it is dismissed.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                        setContent {
                            SuccessContent(titleRes = event.titleRes, subtitleRes = event.subtitleRes)
                        }
                    }

                    // Replace the snackbar's default content with the composable success card
                    val snackBarLayout = this.view as? ViewGroup ?: return@apply
                    snackBarLayout.setPadding(0, 0, 0, 0)
                    snackBarLayout.removeAllViews()
                    snackBarLayout.addView(contentComposeView)
                }

                snackBar.show()
            }
        }
    }
}
