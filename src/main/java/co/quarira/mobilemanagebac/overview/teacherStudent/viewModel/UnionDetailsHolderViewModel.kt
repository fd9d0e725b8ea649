/*
 * Holds the union key for the union details screen and logs entry to it as "<screen>.detail". The
 * raw key is used with hyphens kept, so "year-groups" logs "yeargroup.detail", and an unknown
 * union logs nothing.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.viewModel

import androidx.lifecycle.SavedStateHandle
import app.basevm.BaseViewModel
import app.ui2.UserRoleResolver

class UnionDetailsHolderViewModel(
    savedStateHandle: SavedStateHandle,
    internal val rolesManager: UserRoleResolver
) : BaseViewModel() {

    val unionName: String = savedStateHandle.get<String>("KEY_UNION").orEmpty()

    override fun logEnterScreen() {
        when (unionName) {
            "groups" -> "group"
            "ib" -> "yeargroup"
            "pa" -> "pa"
            "classes" -> "class"
            "year-groups" -> "yeargroup"
            else -> return
        }.let { screenName ->
            analyticsTracker.logEnterScreenName("$screenName.detail")
        }
    }

}
