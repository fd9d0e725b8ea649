/*
 * Multiplexed click listener for several screens: type picks the branch, and target and extra
 * carry its inputs, which are cast on each click. Type 0 builds the demo role picker from a loaded
 * role list. Type 1 handles a vertical menu entry with optional analytics. Type 2 runs an event
 * action item. Type 3 forwards a submission click. Other types delegate to a static helper on the
 * target view.
 */
package account

import android.view.View
import androidx.core.os.bundleOf
import app.account.coroutines.ChangeRoleFailureHandler
import dialog.bottom.BottomListDialog
import dialog.bottom.NoopStringCallback
import app.eventscreen.coroutines.ActionItemClickCoroutine
import app.eventscreen.inject.EventOverviewFragment
import app.route.NavigateToUrl
import app.ui.base.BaseFragment
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.account.data.RoleEntity
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import id.VerticalMenuAdapter
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.submission.data.models.StudentSubmission
import com.pspdfkit.internal.annotations.note.ui.NoteEditorStyleBoxDetailsView
import submission.ui.StudentSubmissionAdapter

class MultiActionClickListener(
    val type: Int,
    val target: Any?,
    val extra: Any?,
): View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val generalData = target as GeneralResult<List<RoleEntity>>
                val accountFragment = extra as AccountFragment
                // If the result has no role data, the click does nothing.
                generalData.data?.let { roles ->
                    val dialogTitle = accountFragment.getString(R.string.demo_roles_switcher)

                    val items = roles.map { role ->
                        val roleName = "${role.fullName} (${role.role})"
                        // Each role is labelled as its name followed by its role in parentheses,
                        // so fullName X and role Y give "X (Y)". The entry whose id equals the
                        // current account's id starts checked.
                        DialogItemEntity(text = roleName, icon = role.photoUrl, checkable = true, checked = role.id == accountFragment.accountViewModel.accountRepository.getAccount().id, data = role)
                    }

                    val dialog = BottomListDialog<DialogItemEntity>()
                    dialog.title = dialogTitle
                    dialog.hideCancel = true
                    dialog.contentVisible.value = false
                    dialog.onEmojiSelected = NoopStringCallback
                    dialog.items = items
                    dialog.defaultIcon = null
                    // Roles without an id are ignored. Otherwise loading is turned on before the
                    // switch, and ChangeRoleFailureHandler is built from the id and photo URL and
                    // passed along with the switch.
                    dialog.onItemSelected = { data ->
                        val role = data as RoleEntity
                        role.id?.let { id ->
                            val viewModel = accountFragment.accountViewModel
                            viewModel.setLoading(true)

                            viewModel.rentenixManager.switchDemoUser(id, ChangeRoleFailureHandler(viewModel, id, role.photoUrl))
                        }
                    }

                    dialog.show(accountFragment.childFragmentManager, "role")
                }
            }
            1 -> {
                val verticalMenuAdapter = target as VerticalMenuAdapter
                val menuItem = extra as MenuItemEntity
                // The analytics event is logged only when tracking is enabled, the event name is
                // non-empty and a listener is set. The item id is sent as a string.
                if (verticalMenuAdapter.trackingEnabled) {
                    val eventName = verticalMenuAdapter.eventName
                    if (!eventName.isNullOrEmpty()) {
                        verticalMenuAdapter.eventListener?.logFirebaseEvent(bundleOf("item" to menuItem.id.toString()), eventName)
                    }
                }
                val url = menuItem.url
                // An entry with a null or empty URL runs its own onclick. Otherwise the URL and
                // args are opened through the adapter's fragment manager, but only if that is a
                // BaseFragment.
                if (url.isNullOrEmpty()) {
                    menuItem.onclick.invoke()
                } else {
                    val manager = verticalMenuAdapter.fragmentManager
                    if (manager == null || manager is BaseFragment) {
                        (manager as BaseFragment?)?.openUrl(menuItem.url, args = menuItem.args)
                    }
                }
            }
            2 -> {
                val eventOverviewFragment = target as EventOverviewFragment
                val action = extra as ActionItemResponse
                eventOverviewFragment.viewModel.handleActionItem(action)
                // Every action goes to handleActionItem first. The id open_in_ap then launches the
                // follow-up task, and any other action navigates to its URL if it has one.
                if (action.id == "open_in_ap") {
                    eventOverviewFragment.viewModel.launchTask(ActionItemClickCoroutine(eventOverviewFragment.viewModel))
                } else {
                    action.url?.let { url ->
                        eventOverviewFragment.viewModel.sendEvent(NavigateToUrl(url))
                    }
                }
            }
            3 -> {
                val adapter = target as StudentSubmissionAdapter
                val entity = extra as StudentSubmission
                adapter.listener.onSubmissionClicked(entity)
            }
            else -> {
                val detailsView = target as NoteEditorStyleBoxDetailsView
                val typedValue = extra as String
                NoteEditorStyleBoxDetailsView.a(detailsView, typedValue, view)
            }
        }
    }
}
