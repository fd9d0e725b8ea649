/*
 * Provides the student version of the portfolio timeline screen, rendered with Compose.
 * createComposeView receives the shared callback bundles as parameters. It then builds
 * StudentPortfolioTimelineCallBacks from method references on viewModel. It returns a ComposeView
 * whose content passes the fragment and every bundle to portfolioTimelineContent. The class is
 * open, so PortfolioContainerFragment can change the view model's state and keep this rendering.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.student.ui

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels

import co.quarira.mobilemanagebac.audio.recording.AudioRecordingCallbacks
import co.quarira.mobilemanagebac.portfolio.timeline.browseStudentProfilePortfolio.StudentProfileDialogCallbacks
import co.quarira.mobilemanagebac.portfolio.timeline.learningConnections.LearningConnectionsDialogCallbacks
import co.quarira.mobilemanagebac.portfolio.timeline.portfolioTimelineFilter.PortfolioTimelineFilterCallbacks
import co.quarira.mobilemanagebac.portfolio.timeline.student.viewModel.StudentPortfolioTimelineUiState
import co.quarira.mobilemanagebac.portfolio.timeline.student.viewModel.StudentPortfolioTimelineViewModel
import co.quarira.mobilemanagebac.portfolio.timeline.taggedStudents.TaggedStudentsCallBacks

import compose.composeView

import timeline.BasePortfolioTimelineFragment

open class StudentPortfolioTimelineFragment
    : BasePortfolioTimelineFragment<StudentPortfolioTimelineUiState, StudentPortfolioTimelineViewModel>() {

    // viewModels scopes the view model to this fragment and creates it on first access. Overriding
    // the base property gives the base class the student-specific type.
    override val viewModel by viewModels<StudentPortfolioTimelineViewModel>()

    override fun createComposeView(
        audioRecordingCallbacks: AudioRecordingCallbacks,
        portfolioTimelineFilterCallbacks: PortfolioTimelineFilterCallbacks,
        learningConnectionsDialogCallbacks: LearningConnectionsDialogCallbacks,
        portfolioResourceItemContainerCallbacks: PortfolioResourceItemContainerCallbacks,
        taggedStudentsCallBacks: TaggedStudentsCallBacks,
        studentProfileDialogCallbacks: StudentProfileDialogCallbacks,
    ): ComposeView {
        // Method references bind to this viewModel instance, so each UI event goes straight to the
        // matching view model method.
        val studentPortfolioTimelineCallBacks = StudentPortfolioTimelineCallBacks(
            onNavigationButtonClick = viewModel::onNavigationButtonClick,
            onStarClick = viewModel::onStarClick,
            onFilterClick = viewModel::onFilterClick,
            onAddResource = viewModel::onAddResource,
            onSwipeRefresh = viewModel::onSwipeRefresh,
            onListScroll = viewModel::onListScroll,
        )
        // requireContext throws if the fragment is not attached, so this must run while the
        // fragment is attached.
        val context = requireContext()
        return composeView(context) {
            // Arguments are positional, so they must follow portfolioTimelineContent's signature.
            // That order differs from this method's parameter order: resource-item and
            // learning-connections bundles swap places, and the audio bundle moves later.
            portfolioTimelineContent(
                this@StudentPortfolioTimelineFragment,
                studentPortfolioTimelineCallBacks,
                portfolioTimelineFilterCallbacks,
                portfolioResourceItemContainerCallbacks,
                learningConnectionsDialogCallbacks,
                audioRecordingCallbacks,
                taggedStudentsCallBacks,
                studentProfileDialogCallbacks,
            )
        }
    }
}
