/*
 * Shows a class stream on the portfolio timeline and adds a student picker and a class menu to it.
 * createComposeView receives the shared callback groups, adds a ClassStreamTimelineCallBacks built
 * from view model method references, and passes them all to ClassStreamTimelineScreen. The base
 * handler sees every event first. onEvent then turns SelectStudentEvent into navigation to the
 * picker and ShowMenuEvent into a MenuDialog. A listener registered in onCreate reads the students
 * returned in a dialog result and passes them to updateStudentFilter.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.classes.ui

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingCallbacks
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.portfolio.timeline.browseStudentProfilePortfolio.StudentProfileDialogCallbacks
import co.quarira.mobilemanagebac.portfolio.timeline.classes.viewModel.ClassStreamTimelineUiState
import co.quarira.mobilemanagebac.portfolio.timeline.classes.viewModel.ClassStreamTimelineViewModel
import co.quarira.mobilemanagebac.portfolio.timeline.learningConnections.LearningConnectionsDialogCallbacks
import co.quarira.mobilemanagebac.portfolio.timeline.portfolioTimelineFilter.PortfolioTimelineFilterCallbacks
import co.quarira.mobilemanagebac.portfolio.timeline.student.ui.PortfolioResourceItemContainerCallbacks
import co.quarira.mobilemanagebac.portfolio.timeline.taggedStudents.TaggedStudentsCallBacks

import common.NavigationRequest
import common.buildComposeView

import dialogs.MenuDialog

import app.base.UiEvent

import extensions.setDialogResultListener

import menu.ShowMenuEvent

import routing.UrlOpener

import selection.SelectStudentEvent

import timeline.PortfolioTimelineFragment

/**
 * The type arguments bind the shared timeline base to this screen's ui state and view model types.
 */
class ClassStreamTimelineFragment : PortfolioTimelineFragment<ClassStreamTimelineUiState, ClassStreamTimelineViewModel>() {

    /**
     * The viewModels delegate creates the view model lazily on first access and scopes it to this
     * fragment.
     */
    override val viewModel by viewModels<ClassStreamTimelineViewModel>()

    override fun onCreate() {
        super.onCreate()
        // Unchecked cast: as? can only test that KEY_RESULT is a List. A missing or non-list value
        // gives null, and the filter then stays unchanged.
        setDialogResultListener("RalvoNexDialogFragment") { _, bundle ->
            @Suppress("UNCHECKED_CAST")
            (bundle.get("KEY_RESULT") as? List<StudentEntity>)?.let {
                viewModel.updateStudentFilter(it)
            }
        }
    }

    override fun onEvent(event: UiEvent) {
        // The base handler runs first for every event; this when adds only two cases and ignores
        // all others.
        super.onEvent(event)
        when (event) {
            is SelectStudentEvent -> {
                // Opens the picker destination with the event's students, the select_student title
                // resource and KEY_MULTI_SELECT set to false.
                findNavController().navigate(
                    NavigationRequest(
                        R.id.actionRalvoNex,
                        bundleOf(
                            "KEY_STUDENT_LIST" to event.students,
                            "KEY_TOOLBAR_TITLE_RES_ID" to R.string.select_student,
                            "KEY_MULTI_SELECT" to false,
                        )
                    )
                )
            }

            is ShowMenuEvent -> {
                // The dialog's second text is always the class_stream string. The lambdas navigate
                // to a given request, open a chosen menu item, and return this fragment.
                MenuDialog(
                    activity,
                    event.title,
                    getString(R.string.class_stream),
                    event.menuItems,
                    event.subtitle,
                    event.description,
                    { findNavController().navigate(it) },
                    {
                        // Items without a URL are routed to a screen inside the app
                        if (it.url.isNullOrEmpty()) {
                            // These are key/value pairs, so the router can attach the view model's
                            // role, union and union id to the request it builds.
                            val params = listOf(
                                "KEY_ROLE" to viewModel.role,
                                "KEY_UNION" to viewModel.union,
                                "KEY_UNION_ID" to viewModel.unionId,
                            )
                            // When the router returns null, the ?.let skips navigation and the tap
                            // has no effect.
                            menuIdRouter.navigateToAssessmentCharts(it.id, params)?.let { request ->
                                findNavController().navigate(request)
                            }
                        } else {
                            // In this branch url is neither null nor empty, and isNullOrEmpty's
                            // contract lets it be used as non-null.
                            UrlOpener.open(this, it.url)
                        }
                    },
                    { this }
                ).show()
            }
        }
    }

    override fun createComposeView(
        audioRecordingCallbacks: AudioRecordingCallbacks,
        portfolioTimelineFilterCallbacks: PortfolioTimelineFilterCallbacks,
        learningConnectionsDialogCallbacks: LearningConnectionsDialogCallbacks,
        portfolioResourceItemContainerCallbacks: PortfolioResourceItemContainerCallbacks,
        taggedStudentsCallbacks: TaggedStudentsCallBacks,
        studentProfileDialogCallbacks: StudentProfileDialogCallbacks
    ): ComposeView {
        // Each handler is a bound reference to viewModel, so the onListScroll handler passes its
        // Int on unchanged.
        val callBacks = ClassStreamTimelineCallBacks(
            onNavigationButtonClick = viewModel::onNavigationButtonClick,
            onMenuClick = viewModel::openMenu,
            onStarClick = viewModel::openBookmarks,
            onFilterClick = viewModel::openPortfolioTimelineFilter,
            onAddResource = viewModel::onAddResource,
            onSwipeRefresh = viewModel::onStudentSwipeRefresh,
            onListScroll = viewModel::onListScroll,
            onSelectStudentClick = viewModel::onSelectStudentClick,
        )
        // requireContext throws if the fragment is not attached, so this must run while the
        // fragment is attached.
        return buildComposeView(requireContext()) {
            // The qualified this names the fragment explicitly inside the content lambda.
            ClassStreamTimelineScreen(
                fragment = this@ClassStreamTimelineFragment,
                callBacks = callBacks,
                portfolioTimelineFilterCallbacks = portfolioTimelineFilterCallbacks,
                portfolioResourceItemContainerCallbacks = portfolioResourceItemContainerCallbacks,
                audioRecordingCallbacks = audioRecordingCallbacks,
                learningConnectionsDialogCallbacks = learningConnectionsDialogCallbacks,
                studentProfileDialogCallbacks = studentProfileDialogCallbacks,
                taggedStudentsCallbacks = taggedStudentsCallbacks
            )
        }
    }
}
