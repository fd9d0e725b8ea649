/*
 * Hosts a Compose screen for editing one attendance item's status and note, and checks the input
 * before handing the edited item back to the previous screen. onCreateView builds callbacks that
 * read and replace the view model's uiState. The Done path either sets an error field or sends a
 * CommentSavedEvent. consumeEvent answers a saved event by publishing a fragment result and
 * popping the back stack. It answers a category click by opening an editor dialog whose callbacks
 * write to the same view model.
 */
package co.quarira.mobilemanagebac.attendance.comment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.attendance.comment.viewModel.AttendanceCommentUiState
import co.quarira.mobilemanagebac.attendance.comment.viewModel.AttendanceCommentViewModel
import co.quarira.mobilemanagebac.quickadd.StringUiData
import common.AttendanceCommentScreen
import app.base.BaseComposeFragment
import app.ui2.createComposeView
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogComposeManager
import editor.AttendanceItemEditor
import events.CategoryClickEvent
import events.CommentSavedEvent
import extensions.FragmentResults
import javax.inject.Inject

/**
 * Hilt injects dialogComposeManager, and the view model comes from the fragment-scoped viewModels
 * delegate, so the dialog callbacks and the screen share one instance.
 */
@AndroidEntryPoint
class AttendanceCommentFragment : BaseComposeFragment<AttendanceCommentViewModel, AttendanceCommentUiState>() {

    @Inject
    lateinit var dialogComposeManager: DialogComposeManager

    override val viewModel: AttendanceCommentViewModel by viewModels()

    /**
     * The base handling runs first, then the two event types this screen owns; any other event is
     * ignored here.
     */
    override fun consumeEvent(event: UiEvent) {
        super.consumeEvent(event)
        when (event) {
            is CommentSavedEvent -> {
                // The same string serves as the bundle key and the result key, so a listener
                // registered under it finds the item under that key too.
                FragmentResults.setResult(
                    bundleOf("KEY_RESULT_ATTENDANCE_COMMENT" to event.attendanceItem),
                    this@AttendanceCommentFragment,
                    "KEY_RESULT_ATTENDANCE_COMMENT"
                )
                // Popping only after the result is set lets the previous destination receive it
                // when it returns.
                findNavController().popBackStack()
            }

            is CategoryClickEvent -> {
                // AttendanceItemCallbacks wraps the same view model, so choices made in the dialog
                // update this screen's state.
                dialogComposeManager.show(childFragmentManager, "dialog", false) { controller ->
                    AttendanceItemEditor(
                        item = event.attendanceItem,
                        dialogController = controller,
                        categories = event.categories,
                        selectedCategory = event.selectedCategory,
                        callBacks = AttendanceItemCallbacks(viewModel)
                    )
                }
            }

            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Resolved once here and captured by the back-button lambda.
        val navController = findNavController()
        val callbacks = AttendanceCommentCallBacks(
            onNavigationButtonClick = {
                navController.popBackStack()
            },
            onCategoryClick = {
                viewModel.uiState.attendanceItem?.let {
                    // Nothing is sent while no attendance item is loaded.
                    viewModel.sendEvent(
                        CategoryClickEvent(
                            it,
                            viewModel.uiState.categories
                        )
                    )
                }
            },
            onDoneClick = {
                val currentCategory =
                    viewModel.uiState.attendanceItem?.attendanceCategory?.status
                val noteLength = viewModel.uiState.attendanceItem?.notes?.trim()?.length ?: 0
                if (currentCategory == null || currentCategory == -1) {
                    // A status of -1 counts the same as no category, so Done stays blocked until a
                    // real status is picked.
                    viewModel.updateUiState(
                        viewModel.uiState.copy(
                            statusError = StringUiData.Resource(R.string.please_select_an_attendance_status_for_the_student)
                        )
                    )
                } else if (noteLength > 255) {
                    // Length is measured after trimming, so 250 letters followed by 10 spaces pass
                    // here even though onCommentChange flagged 260 characters.
                    viewModel.updateUiState(
                        viewModel.uiState.copy(
                            commentError = StringUiData.Resource(R.string.comment_must_be_less_than_255_characters)
                        )
                    )
                } else {
                    // Only statusError is cleared on success; commentError keeps whatever
                    // onCommentChange last set.
                    viewModel.updateUiState(
                        viewModel.uiState.copy(statusError = StringUiData.EMPTY_VALUE)
                    )
                    // The saved item carries the trimmed note, while uiState keeps the untrimmed
                    // text.
                    viewModel.uiState.attendanceItem?.let {
                        it.copy(
                            notes = it.notes?.trim()
                        )
                    }
                        ?.let {
                            viewModel.sendEvent(
                                CommentSavedEvent(it)
                            )
                        }
                }
            },
            onCommentChange = { note ->
                val noteLength = note.length
                if (noteLength > 255) {
                    // Typing checks the raw, untrimmed length: 256 characters set the error, and
                    // 255 clear it.
                    viewModel.updateUiState(
                        viewModel.uiState.copy(
                            commentError = StringUiData.Resource(R.string.comment_must_be_less_than_255_characters)
                        )
                    )
                } else {
                    // The note update below copies viewModel.uiState afresh rather than an earlier
                    // snapshot, so the error value written here carries over if updateUiState
                    // replaces uiState at once.
                    viewModel.updateUiState(
                        viewModel.uiState.copy(commentError = StringUiData.EMPTY_VALUE)
                    )
                }
                viewModel.updateUiState(
                    viewModel.uiState.copy(
                        attendanceItem = viewModel.uiState.attendanceItem?.copy(
                            notes = note
                        )
                    )
                )
            }
        )
        // AttendanceCommentScreen receives the current viewModel.uiState and the callbacks built
        // above, and user actions on the screen come back through those callbacks.
        return createComposeView(requireContext()) {
            AttendanceCommentScreen(viewModel.uiState, callbacks)
        }
    }
}
