/*
 * Builds the parent-side class details screen as a Compose view, passing the view model's state
 * and a set of callbacks into the shared content composable. Back presses pop the navigation
 * stack. Teacher taps open a dialog listing the teachers. Choosing a non-empty e-mail there closes
 * the dialog, copies the address through the view model's repository and, only on success, sends a
 * confirmation message event.
 */
package co.quarira.mobilemanagebac.overview.parent.classDetails.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.classdetails.injection.BaseClassDetailsFragment
import app.classdetails.injection.ClassDetailsContent
import app.classdetails.injection.TeacherRow
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.overview.parent.classDetails.viewModel.ClassDetailsUiState
import co.quarira.mobilemanagebac.overview.parent.classDetails.viewModel.ClassDetailsViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogComposeManager
import app.route.ErrorMessage
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import app.ui2.createComposeView

@AndroidEntryPoint
class ClassDetailsFragment : BaseClassDetailsFragment<ClassDetailsViewModel, ClassDetailsUiState>() {

    /**
     * Hilt fills this field during fragment attach, so it is ready before onCreateView builds the
     * callbacks.
     */
    @Inject
    lateinit var dialogComposeManager: DialogComposeManager

    override val viewModel by viewModels<ClassDetailsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built on each view creation; findNavController needs the fragment to be hosted in a
        // navigation graph.
        val callbacks = ClassDetailsCallBacks(
            onBackPress = findNavController()::popBackStack,
            onTeacherClick = { teacherList ->
                dialogComposeManager.show(
                    title = getString(R.string.teachers),
                    items = teacherList.toImmutableList(),
                    fragmentManager = childFragmentManager
                ) { item, dialog ->
                    // Tapping a teacher copies their e-mail to the clipboard
                    TeacherRow(item, onEmailClick = {
                        dialog.dismiss()
                        item.email?.takeIf { it.isNotEmpty() }?.let {
                            // Label shown with the clipboard entry, resolved through the view
                            // model's resource manager.
                            val label = viewModel.resourceManager.getString(R.string.e_mail)
                            // A null repository and a failed copy both compare unequal to true, so
                            // neither one sends the confirmation.
                            val isCopied = viewModel.repository?.copyToClipboard(label, it) == true
                            if (isCopied) {
                                viewModel.sendEvent(
                                    ErrorMessage(viewModel.resourceManager.getString(R.string.email_was_copied))
                                )
                            }
                        }
                    })
                }
            }
        )

        // The state object itself is handed over, and ClassDetailsContent reads it as it renders.
        return createComposeView(requireContext()) {
            ClassDetailsContent(
                uiState = viewModel.state,
                callBacks = callbacks
            )
        }
    }
}
