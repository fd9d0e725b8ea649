/*
 * On first creation the fragment opens the quick-add web page and sets the view model's enabled
 * flag. When the flag is already set, it navigates back instead. In both cases it returns an empty
 * View.
 */
package quickadd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.base.BaseFragment
import app.basevm.BaseViewModel
import co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddTeacherViewModel

class QuickAddTeacherFragment : BaseFragment() {

    private val viewModel: QuickAddTeacherViewModel by viewModels()
    override val presenter: BaseViewModel get() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (viewModel.enabled) { // the quick-add page was already opened, so leave this screen
            navigateBack()
        } else {
            val url = "https://" +
                viewModel.mbSharedPreferences.getString("shareHost") +
                "/" + viewModel.rolesManager.roleName + "/quick-add"
            openUrl(url, replacements = listOf("KEY_HIDE_NAVIGATION" to "true"))
            viewModel.enabled = true
        }
        return View(context)
    }
}
