/*
 * Dispatches a click by kind code to account, report, menu, share, about and overview screen
 * actions, or to static handlers of document views. Codes 0 to 8 are explicit and anything higher
 * goes to the last branch. The share branch asks before leaving when a document is still pending.
 * The overview branch switches to a loading state and then rejoins. Each branch casts the target
 * unchecked, so kind and target must match.
 */
package app.ui.click

import android.graphics.Color
import android.os.Build
import android.view.View

import androidx.media3.ui.c_2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.chat.report.ui.ReportFragment
import co.quarira.mobilemanagebac.components.menu.ui.MenuView
import co.quarira.mobilemanagebac.external.activities.share.ShareFragment
import co.quarira.mobilemanagebac.login.ui.AboutFragment
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import dialogs.DialogUtils
import overview.observers.OverviewRefreshHandler
import share.ShareExitHandler

import com.pspdfkit.internal.document.processor.DocumentComparisonDialogImpl
import com.pspdfkit.internal.ui.tabs.PdfTabBarLayout
import com.pspdfkit.ui.PdfPasswordView

class ProfileActionClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as c_2.f_2).run {
                // Position 0 passes k and position 1 passes o, each with W, which must be non-null
                // or !! throws; any other position, including RecyclerView's NO_POSITION of -1,
                // dismisses q.
                val position = bindingAdapterPosition
                val parent = `this$0`
                val anchor = parent.W
                if (position == 0)
                    parent.e(parent.k, anchor!!)
                else if (position == 1)
                    parent.e(parent.o, anchor!!)
                else parent.q.dismiss()
            }
            1 -> (target as AccountFragment).run {
                // The stored flag defaults to true below Android 13 (API 33), because
                // POST_NOTIFICATIONS needs a runtime request only from that level.
                val enabled = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                // If the flag is true the settings screen opens; otherwise the launcher requests
                // the notification permission.
                if (accountViewModel.preference.store.getBoolean("KEY_PERMISSION_NOTIFICATIONS", enabled)) openNotificationSettings() else permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
            2 -> (target as ReportFragment).run {
                androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
            }
            3 -> MenuView.toggleLayout(target as MenuView)
            4 -> (target as ShareFragment).run {
                // Comparing with true makes a null answer count as no confirmation needed.
                var needsAction = viewModel.needsExitConfirmation() == true
                // The dialog shows the not-uploaded message with the back and discard choices, the
                // latter in red; ShareExitHandler receives the result, while the else path
                // finishes the activity at once.
                if (needsAction) DialogUtils.showDialogWithShowListener(
                    context,
                    null,
                    getString(R.string.doc_not_uploaded),
                    getString(R.string.back_to_review),
                    null,
                    getString(R.string.discard_doc),
                    Color.RED,
                    ShareExitHandler(this),
                ) else requireActivity().finish()
            }
            5 -> (target as AboutFragment).run {
                androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
            }
            6 -> (target as OverviewFragment).run {
                // The content is hidden and the progress bar shown before join, so the view stays
                // in a loading state until the handler responds.
                binding.mainWrapper.visibility = View.GONE
                binding.progressBar.root.visibility = View.VISIBLE
                // KEY_UNION_ID is null when arguments are absent or lack the key, and that null is
                // passed to join as is.
                viewModel.join(arguments?.getString("KEY_UNION_ID"), OverviewRefreshHandler(this))
            }
            7 -> DocumentComparisonDialogImpl.k(target as DocumentComparisonDialogImpl, view)
            8 -> PdfTabBarLayout.TabsAdapter.ViewHolder.b(target as PdfTabBarLayout.TabsAdapter.ViewHolder, view)
            else -> PdfPasswordView.g(target as PdfPasswordView, view)
        }
    }
}
