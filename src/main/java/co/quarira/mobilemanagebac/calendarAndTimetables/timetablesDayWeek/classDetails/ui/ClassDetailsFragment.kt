/*
 * Shows the class details screen as a Compose view inside a fragment and turns view-model events
 * into navigation. Clicks in the Compose content go through ClassDetailsCallbacks: back pops the
 * navigation stack, and the teachers and go-to-class clicks are forwarded to the view model.
 * Events reaching consumeEvent either open the chat members screen with a member list or open a
 * class URL. ClassDetailsScreens builds the destination and argument bundle used to navigate to
 * this fragment.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.BaseComposeFragment
import app.base.UiEvent
import app.util.extension.openUrl
import app.ui2.ArgumentsParcelable
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.viewModel.ClassDetailsViewModel
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.viewModel.ClassDetailsUiState
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.viewModel.ShowChatMembers
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.viewModel.ShowClass
import co.quarira.mobilemanagebac.composables.theme.FariaTheme

internal class ClassDetailsFragment : BaseComposeFragment<ClassDetailsViewModel, ClassDetailsUiState>() {

    override val viewModel: ClassDetailsViewModel by viewModels()

    /**
     * The base handling runs first, so events this fragment does not recognise still reach it.
     */
    override fun consumeEvent(event: UiEvent) {
        super.consumeEvent(event)
        if (event is ShowChatMembers) {
            // Passes the members with a plurals resource, so the destination titles itself with
            // the teacher wording.
            findNavController().navigate(
                ArgumentsParcelable(
                    R.id.ChatMembersFragment,
                    bundleOf(
                        "KEY_CHAT_MEMBER_LIST_ARGUMENT" to event.chatMembers,
                        "ARG_TITLE_RES" to R.plurals.plurals_teacher_s
                    )
                )
            )
        } else if (event is ShowClass) {
            openUrl(event.url)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext())
        .apply {
            // Disposes the composition when the fragment's view lifecycle ends rather than when
            // the fragment does, so it cannot outlive the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            val navigator = findNavController()
            // The callbacks are built once for each created view and captured by the Compose
            // content.
            val callbacks = ClassDetailsCallbacks(
                onNavigationBackClick = navigator::popBackStack,
                onTeachersClick = viewModel::onTeachersClick,
                onGoToClassClick = viewModel::onGoToClassClick
            )
            setContent {
                FariaTheme {
                    // Builds the screen with this fragment and the callbacks, then invokes the
                    // result to emit the UI.
                    ClassDetailsComposable(
                        fragment = this@ClassDetailsFragment,
                        callbacks = callbacks
                    )()
                }
            }
        }

    object ClassDetailsScreens {
        /**
         * The key names here are the contract with whatever reads this screen's arguments, so
         * renaming one breaks the hand-off.
         */
        fun TimetablesClassDetailsScreen(
            time: String,
            location: String,
            classId: Int,
            period: String
        ) = ArgumentsParcelable(
            R.id.ClassDetailsFragment,
            bundleOf(
                "ARG_CLASS_ID" to classId, "ARG_TIME" to time, "ARG_LOCATION" to location, "ARG_PERIOD" to period
            )
        )
    }
}
