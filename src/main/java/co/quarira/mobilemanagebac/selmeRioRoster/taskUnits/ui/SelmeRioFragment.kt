/*
 * Shows a screen with two pages, a tasks roster page and a units page, held in a ViewPager2 and
 * drawn inside a Compose view. Filter, tab and action-menu settings live in the view model's
 * state. The fragment updates that state from fragment results and reacts to UI events by
 * switching pages, running setup on one page or opening the class menu overlay. Pages are created
 * only on the first onCreateView, and their list position (0 tasks, 1 units) is the index that
 * chosenTabIndex and the event codes use.
 */
package co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.ui

import androidx.navigation.fragment.findNavController
import navigation2.LorvoTraNavigator
import androidx.fragment.app.setFragmentResultListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.base.UiEvent
import app.base3.BaseViewModelScreen
import app.menuoverlay.MenuOverlay
import app.pager.FragmentListAdapter
import app.pager.SelmeRioContent
import app.pager.SelmeRioFragmentBase
import app.pager.SelmeRioMenuItemClickHandler
import app.pager.SelmeRioNavigationHandler
import app.selmerio.EmptyResult
import app.selmerio.IntCodeA
import app.selmerio.IntCodeB
import app.selmerio.IntCodeC
import app.ui2.ArgumentsParcelable
import app.units.LorvoDexFragment
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.viewModel.SelmeRioUiState
import co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.viewModel.SelmeRioViewModel
import androidx.core.os.bundleOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import dorrerix.TasksRosterFragment

class SelmeRioFragment : SelmeRioFragmentBase<SelmeRioViewModel, SelmeRioUiState>() {

    override val viewModel: SelmeRioViewModel by viewModels()

    /** Routes menu items without a url to their screens. */
    lateinit var menuIdRouter: LorvoTraNavigator


    /**
     * Pager pages in tab order, filled once in onCreateView and kept for the life of this fragment
     * instance.
     */
    private val fragments = arrayListOf<Fragment>()

    /**
     * Null until the first onCreateView; after that the same pager is passed to SelmeRioContent on
     * every view recreation.
     */
    private var viewPager: ViewPager2? = null

    companion object RouteFactory {

        /**
         * Builds the arguments for the TaskLorvoDex destination. The union is always "classes"
         * whatever the caller passes, and onCreateView later copies these keys into both pages.
         */
        fun buildRoute(
            role: String,
            unitsFocused: Boolean,
            unionId: String
        ): ArgumentsParcelable =
            ArgumentsParcelable(
                R.id.TaskLorvoDex,
                bundleOf(
                    "KEY_ROLE" to role,
                    "KEY_UNION" to "classes",
                    "KEY_UNION_ID" to unionId,
                    "KEY_UNITS_FOCUSED" to unitsFocused
                )
            )
    }


    override fun onReady() {
        // A missing or non-Boolean value under this key sets filterSelected to false.
        setFragmentResultListener("FILTER_ICON") { _, bundle ->
            viewModel.setState(
                viewModel.state.copy(
                    filterSelected = (bundle.get("FILTER_ICON") as? Boolean) ?: false
                )
            )

        }

        // A tasks result only changes the shared showActionMenu flag while tab 0 is selected, so
        // the hidden page can't toggle the menu for the visible one.
        setFragmentResultListener("ACTION_MENU_VISIBILITY_TASKS") { _, bundle ->
            if (viewModel.state.chosenTabIndex == 0)
                viewModel.setState(
                    viewModel.state.copy(
                        showActionMenu = (bundle.get("ACTION_MENU_VISIBILITY_TASKS") as? Boolean) ?: false
                    )
                )
        }

        // Same rule for the units page, applied only while tab 1 is selected.
        setFragmentResultListener("ACTION_MENU_VISIBILITY_UNITS") { _, bundle ->
            if (viewModel.state.chosenTabIndex == 1)
                viewModel.setState(
                    viewModel.state.copy(
                        showActionMenu = (bundle.get("ACTION_MENU_VISIBILITY_UNITS") as? Boolean) ?: false
                    )
                )
        }
    }

    /**
     * The isAdded check skips forwarding when the selected page is not yet attached by the pager.
     */
    override fun onResume() {
        super.onResume()

        // Forward the resume to the page of the selected tab
        (fragments[viewModel.state.chosenTabIndex] as? Fragment)?.let { if (it.isAdded) it.onResume() }
    }

    override fun consumeEvent(event: UiEvent) {
        super.consumeEvent(event)
        // Event codes are list indexes. IntCodeC animates the pager to that page. IntCodeB and
        // IntCodeA run setupObservers or setupViews on that page, and only when it is a
        // BaseViewModelScreen.
        when (event) {
            is IntCodeC -> viewPager?.setCurrentItem(event.code, true)
            is IntCodeB -> (fragments[event.code] as? BaseViewModelScreen<*, *>)?.setupObservers()
            is IntCodeA -> (fragments[event.code] as? BaseViewModelScreen<*, *>)?.setupViews()
            is EmptyResult -> {
                // Builds the class menu from the current state. Item clicks and native redirects
                // are passed back to this fragment through the two handlers.
                MenuOverlay(
                    activity = activity,
                    title = viewModel.state.className,
                    chosenItem = viewModel.state.title,
                    itemList = MenuItemEntity.fromMenuEntities(
                        unionName = viewModel.state.title,
                        menuEntities = viewModel.state.menuItems
                    ),
                    courseId = viewModel.unionId,
                    studentId = viewModel.role,
                    onNativeRedirect = SelmeRioNavigationHandler(this),
                    onItemSelected = SelmeRioMenuItemClickHandler(this)
                ).show()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Pages are built only once per fragment instance, so recreating the view after returning
        // from the back stack reuses the same two pages and the same pager instead of adding
        // duplicates; the pager's adapter follows the fragment's lifecycle, not the first view's.
        if (fragments.isEmpty()) {
            // A null role leaves "null" as the id prefix, giving "null_classes_tasks_index"; a
            // role named TEACHER gives "teacher_classes_tasks_index".
            val role = viewModel.rolesManager.getRole()
            TasksRosterFragment().apply {
                arguments = Bundle().apply {
                    // Each page gets a copy of this fragment's arguments plus its own "id". The
                    // copy lets the two pages differ only in that key.
                    putAll(this@SelmeRioFragment.arguments)
                    putString("id", "${role?.name?.lowercase()}_classes_tasks_index")
                }
            }.also { fragments.add(it) }

            LorvoDexFragment().apply {
                arguments = Bundle().apply {
                    putAll(this@SelmeRioFragment.arguments)
                    putString("id", "${role?.name?.lowercase()}_classes_units_index")
                }
            }.also { fragments.add(it) }

            viewPager = ViewPager2(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // Swiping is off, so the page changes only through IntCodeC events or the initial
                // setCurrentItem.
                isUserInputEnabled = false
                adapter = FragmentListAdapter(
                    fragmentList = fragments,
                    fragmentManager = parentFragmentManager,
                    lifeCycle = lifecycle
                )
            }
            // Restores the stored tab without animation when the pager is first built.
            viewPager?.setCurrentItem(viewModel.state.chosenTabIndex, false)
        }
        // Compose actions go to the view model. The only direct navigation is back, which pops the
        // nav back stack.
        val callbacks = TaskUnitsCallbacks(
            onBack = { findNavController().popBackStack() },
            onFilter = viewModel::onFilterClicked,
            onActionMenu = viewModel::onActionMenuClicked,
            onTabUnits = viewModel::onTabUnits,
            onTabTasks = viewModel::onTabTasks,
            onClassMenu = viewModel::onClassMenu
        )
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed. Each
            // onCreateView builds a new ComposeView around the same surviving pager.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SelmeRioContent(
                    uiState = viewModel.state,
                    callbacks = callbacks,
                    pager = viewPager
                )
            }
        }
    }


}
