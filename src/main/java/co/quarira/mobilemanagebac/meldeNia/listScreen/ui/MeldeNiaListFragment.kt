/*
 * Shows a Compose list of stream and resource items and hands every user action on it to
 * MeldeNiaListViewModel through one callbacks object. The view model answers with one-off
 * UiEvents, which consumeEvent turns into navigation, selection dialogs or a menu overlay. Two
 * fragment result listeners, one set in onReady and one in onViewCreated, both call
 * reloadLessonExperiences when another screen returns a lesson-experience result. menuIdRouter
 * must be assigned before a menu item without a URL is picked, since that path reads it.
 */
package co.quarira.mobilemanagebac.meldeNia.listScreen.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel.MeldeNiaListViewModel
import app.base.UiEvent
import app.route.UnionMenu
import app.route.ShowMoreActionsEvent
import app.menuoverlay.MenuOverlay
import app.ui2.ArgumentsParcelable
import navigation2.LorvoTraNavigator
import app.renvotec.AttachmentsBaseFragment
import screens.StreamAndResourcesScreen
import renvotec.OpenReorderStreamEvent
import renvotec.ShowStreamResourceSwitcherEvent
import renvotec.StreamAndResourceListUiState
import app.renvotec.OpenFenteRioDetailsEvent
import app.renvotec.OpenMeldeNiaPagerEvent
import app.renvotec.ShowLessonsDialogEvent

class MeldeNiaListFragment :
    AttachmentsBaseFragment<MeldeNiaListViewModel, StreamAndResourceListUiState>() {

    /**
     * Scoped to this fragment by viewModels(), so the compose callbacks, the result listeners and
     * consumeEvent all act on the same instance.
     */
    override val viewModel: MeldeNiaListViewModel by viewModels()

    /**
     * Read only inside the UnionMenu item callback; being lateinit, reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var menuIdRouter: LorvoTraNavigator

    override fun onReady() {
        super.onReady()
        // A delete result reloads with false and any other result with true, so this passes the
        // negation of KEY_IS_DELETE; a bundle without that key counts as not a delete and reloads
        // with true.
        setFragmentResultListener("KEY_RESULT_LESSON_EXPERIENCE") { _, bundle ->
            val isDelete = bundle.getBoolean("KEY_IS_DELETE", false)
            if (isDelete) {
                viewModel.reloadLessonExperiences(false)
            } else {
                viewModel.reloadLessonExperiences(true)
            }
        }
    }

    override fun consumeEvent(event: UiEvent) {
        // The base class sees each event first; events that match none of the branches below are
        // ignored here.
        super.consumeEvent(event)
        // Dialog branches bind a view model method as the selection handler; navigation branches
        // wrap a destination id and a bundle in ArgumentsParcelable. For ShowLessonsDialogEvent,
        // null items become an empty list, so the dialog still opens.
        when (event) {
            is ShowLessonsDialogEvent -> showSelectionDialog(viewModel::onLessonsSelected, event.items.orEmpty())
            is OpenFenteRioDetailsEvent -> findNavController().navigate(
                ArgumentsParcelable(
                    R.id.FenteRioDetailsFragment, bundleOf(
                        "KEY_CLASS_ID" to event.classId,
                        "KEY_UNIT_ID" to event.unitId,
                        "KEY_LESSON_EXPERIENCE_ID" to event.fenteRioId,
                        "KEY_NAME" to event.extraId,
                    )
                )
            )
            is OpenMeldeNiaPagerEvent -> findNavController().navigate(
                ArgumentsParcelable(
                    R.id.MeldeNiaPagerFragment, bundleOf(
                        "KEY_UNION_ID" to event.unionId,
                        "unit_id" to event.unitId,
                        "KEY_TOOLBAR_TITLE" to event.toolbarTitle,
                        "KEY_TOOLBAR_SUB_TITLE" to event.subtitle,
                        "KEY_RESOURCE_POSITION" to event.count,
                        "KEY_LESSON_EXPERIENCE_ID" to event.position,
                    )
                )
            )
            is UnionMenu -> MenuOverlay(
                activity,
                event.unionName,
                getString(R.string.stream_and_resources),
                event.items,
                event.unionId,
                event.role,
                {
                    // Navigates to whatever the overlay hands back, without adding arguments.
                    findNavController().navigate(it)
                },
                { item: MenuItemEntity ->
                    if (item.url.isNullOrEmpty()) {
                        // Role, union and id are read from the view model when the item is
                        // clicked, not when the menu was built.
                        val parameters = listOf(
                            "KEY_ROLE" to viewModel.role,
                            "KEY_UNION" to viewModel.union,
                            "KEY_UNION_ID" to viewModel.unionId,
                        )
                        // A null route from the router means no navigation, so the tap does
                        // nothing.
                        menuIdRouter.navigateToAssessmentCharts(item.id, parameters)?.let {
                            findNavController().navigate(it)
                        }
                    } else {
                        // Any item that has a URL opens it and skips the router and menuIdRouter.
                        openUrl(item.url)
                    }
                }
            ).show()
            is ShowStreamResourceSwitcherEvent ->
                showSelectionDialog(viewModel::onStreamResourceDialogItemClicked, event.items)
            is ShowMoreActionsEvent -> showSelectionDialog(viewModel::onMoreMainItemClick, event.list)
            is OpenReorderStreamEvent -> findNavController().navigate(
                ArgumentsParcelable(
                    R.id.QuariRaFragment,
                    bundleOf(
                        "KEY_UNION_ID" to event.classId,
                        "unit_id" to event.unitId,
                        "KEY_UNIT" to event.unitName,
                        "KEY_LESSON_EXPERIENCE_ID" to event.index,
                    )
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // The composition is disposed with the fragment's view tree lifecycle rather than the
        // fragment itself, so a view rebuilt after returning from the back stack starts a fresh
        // composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Built once per created view; each entry is a method reference bound to this fragment's
        // view model, apart from back navigation, which stays in the fragment.
        val callbacks = MeldeNiaListCallbacks(
            onNavigationButtonClick = { navigateBack() },
            onSwipeRefresh = viewModel::onSwipeRefresh,
            onEditClick = viewModel::onEditClick,
            onMoreMainClick = viewModel::onMoreMainClick,
            onMenuClick = viewModel::onMenuClick,
            onDetailsTabClick = viewModel::onUnitDetailsClick,
            onLessonsButtonClick = viewModel::onLessonsClick,
            onInfoButtonClick = viewModel::onInfoClick,
            onLinkClick = viewModel::onLinkClick,
            onStreamResourceMoreClick = viewModel::onStreamResourceMoreClick,
            onFileClick = viewModel::onFileClick,
            onFileMoreClick = viewModel::onFileMoreClick,
            onEventClick = viewModel::onEventClick,
            onEventActionButtonClick = viewModel::onEventActionButtonClick,
            onPhotoItemClick = viewModel::onPhotoItemClick,
            onStreamResourceClick = viewModel::onStreamResourceClick,
            onStreamResourceSwitcherClick = viewModel::onStreamResourceSwitcherClick,
            onSearchQueryChange = viewModel::onSearchQueryChanged,
            onSearchClearClick = viewModel::onSearchClearClick,
            onAddFenteRioButtonClick = viewModel::onAddFenteRioButtonClick,
            onAddResourcesClick = viewModel::onAddResourcesClick,
            onListScroll = viewModel::onScrollUnitResourceList,
            onWebViewCreate = viewModel::onWebViewCreated,
            getCachedWebView = viewModel::getCachedWebView,
        )
        // The screen reads viewModel.state inside the composition, so it redraws as the view model
        // updates that state.
        setContent {
            StreamAndResourcesScreen(
                state = viewModel.state,
                callbacks = callbacks
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Called after super so the view model refreshes each time the fragment becomes visible
        // again, including on return from the screens opened above.
        viewModel.onResume()
    }

    /**
     * Registered per view, alongside the screen's composition, and separate from the onReady
     * listener because it uses a different request key.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reload flag is the opposite of showNoFenteRioHeader at the moment the result
        // arrives, so it follows the current state rather than anything in the result bundle.
        setFragmentResultListener(
            requestKey = "KEY_EDIT_LESSON_EXPERIENCE_RESULT"
        ) { _, _ ->
            viewModel.reloadLessonExperiences(!viewModel.state.showNoFenteRioHeader)
        }
    }
}
