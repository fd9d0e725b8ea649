/*
 * Hosts a ViewPager2 of calendar and timetable pages with a TabLayout and a toolbar, and keeps the
 * toolbar in step with the view model. initViews wires the views, reports page changes to the view
 * model, restores the stored page and then collects two flows for the view lifecycle: state drives
 * render, which shows or hides toolbar items, and events carry action lists to a bottom dialog.
 * Toolbar clicks do not open the actions dialog directly; they send an event that comes back
 * through that flow. The filter dialog opens at once and reports back through ToggleListener.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.ui

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AmplitudeLogger
import app.base.BaseFragmentNew
import androidx.appcompat.app.ScreenHelpers
import androidx.navigation.fragment.findNavController
import android.view.MenuItem
import app.route.UnionMenu
import co.quarira.mobilemanagebac.calendar.ui.CalendarFilterDialogFragment
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import app.tabs.TabType
import app.ui2.ArgumentsParcelable
import calendar.CalendarRepository
import calendar.tasks.ActionItemsState
import calendar.tasks.FilterState
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.viewModel.CalendarAndTimetablesUiState
import co.quarira.mobilemanagebac.calendarAndTimetables.viewModel.CalendarAndTimetablesViewModel
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import dialog.bottom.BottomListDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation2.LorvoTraNavigator
import calendarandtimetables.CalendarAndTimetablesFragmentInjector

/**
 * Calendar screen: a calendar tab and, where the user has timetables, a timetables tab, under a
 * toolbar with the selected tab's actions, the calendar filter and the union menu.
 */
@AndroidEntryPoint
class CalendarAndTimetablesFragment : BaseFragmentNew(R.layout.calendar_and_timetables_fragment) {

    @Inject
    lateinit var calendarRepository: CalendarRepository

    @Inject
    lateinit var menuIdRouter: LorvoTraNavigator

    val viewModel by viewModels<CalendarAndTimetablesViewModel>()

    /** The analytics logger, injected as [navigationHelper]. */
    val analyticTrackingManager: AmplitudeLogger get() = navigationHelper

    override fun inject() {
        // The injected flag makes repeated calls a no-op, so fields are injected only once per
        // fragment.
        if (!injected) {
            injected = true
            (generatedComponent() as CalendarAndTimetablesFragmentInjector).injectCalendarAndTimetablesFragment(this)
        }
    }

    override fun initViews() {
        val view = requireView()
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val tabs = view.findViewById<TabLayout>(R.id.tlCalendarAndTimetables)
        val pager = view.findViewById<ViewPager2>(R.id.vpCalendarAndTimetables)

        toolbar.title = viewModel.title.ifEmpty { getString(R.string.calendar) }
        toolbar.inflateMenu(R.menu.calendar_and_timetables)
        toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        toolbar.setOnMenuItemClickListener { item -> onToolbarItemClick(item) }

        // Timetables are offered only on the user's own calendar, and only once the home screen
        // has stored a timetables link for the user.
        val hasMultipleTabs = viewModel.unionId == null &&
            !mbSharedPreferences.getString("KEY_URL_TIMETABLES").isNullOrEmpty()
        // The config, url and KEY_SELECTED_DATE arguments are passed on unchanged, and each may be
        // null.
        pager.adapter = CalendarAndTimetablesPagerAdapter(
            this,
            arguments?.getString("config"),
            viewModel.role,
            viewModel.unionId,
            arguments?.getString("url"),
            arguments?.getString("KEY_SELECTED_DATE"),
            hasMultipleTabs,
        )
        // Swiping would fight the calendar's own horizontal paging.
        pager.isUserInputEnabled = false
        // Page changes go to the view model; onToolbarItemClick later reads the page back from
        // getState().currentPage.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.onPageSelected(position)
            }
        })
        // With one tab, the tab row is hidden entirely rather than showing a single tab.
        tabs.visibility = if (hasMultipleTabs) android.view.View.VISIBLE else android.view.View.GONE
        // attach needs the pager's adapter, so the adapter must be set above first. A position
        // equal to TabType.CALENDAR.code is labelled calendar, and every other position timetable.
        TabLayoutMediator(tabs, pager) { tab, position ->
            tab.setText(if (position == TabType.CALENDAR.code) R.string.calendar else R.string.timetable)
        }.attach()
        // false jumps straight to the stored page without a scroll animation.
        pager.setCurrentItem(viewModel.getState().currentPage, false)

        // flowWithLifecycle collects only while the view is at least started and stops when it
        // drops below that, so render never touches a stopped view's toolbar.
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { render(toolbar, it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Only ActionItemsState events are handled here; other event types pass through this
        // collector with no effect.
        viewModel.eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { event ->
                if (event is ActionItemsState) showActions(event)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.initialize()
    }

    /** Actions of the selected tab, the calendar filter (when filters are there) and the union menu. */
    private fun onToolbarItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.actions -> {
            // Page 0 is the calendar tab, so it gets calendar actions; any other page gets timetable actions.
            val actions = if (viewModel.getState().currentPage == 0) viewModel.calendarActions else viewModel.timetableActions
            // The dialog opens only when this event comes back through eventFlow to showActions.
            viewModel.sendEvent(ActionItemsState(ScreenHelpers.toDialogItems(actions, viewModel.iconsRepository)))
            true
        }
        R.id.filter -> {
            // When no filters are available the click is still consumed, but no dialog opens.
            if (calendarRepository.getFilters().isNotEmpty()) {
                analyticTrackingManager.logEnterScreenEnum(15)
                val dialog = CalendarFilterDialogFragment()
                // ToggleListener holds this fragment and passes the dialog's result to the view
                // model.
                dialog.dialogBinder.listener = ToggleListener(this)
                dialog.show(childFragmentManager, dialog.tag)
            }
            true
        }
        R.id.menu -> {
            val entities = MenuItemEntity.fromMenuEntities(viewModel.title, viewModel.menuItems)
            // A missing union name or id is sent as an empty string.
            viewModel.sendEvent(UnionMenu(viewModel.unionName.orEmpty(), viewModel.unionId.orEmpty(), viewModel.role, entities))
            true
        }
        else -> false
    }

    private fun render(toolbar: Toolbar, state: CalendarAndTimetablesUiState) {
        // Each item is looked up with ?., so a menu without it is skipped, and every state update
        // sets visibility afresh.
        toolbar.menu.findItem(R.id.actions)?.isVisible = state.showActions
        toolbar.menu.findItem(R.id.menu)?.isVisible = state.showMenu
        toolbar.menu.findItem(R.id.filter)?.let { item ->
            item.isVisible = state.filterState != FilterState.HIDDEN
            // FILTERED gets the filled icon and every other visible state gets the outline one;
            // HIDDEN also hides the item.
            item.setIcon(if (state.filterState == FilterState.FILTERED) R.drawable.ic_filter_filled else R.drawable.ic_filter)
        }
    }

    private fun showActions(event: ActionItemsState) {
        val dialog = BottomListDialog<ActionItemResponse>()
        dialog.title = getString(R.string.actions)
        dialog.isLoading.value = false
        dialog.items = event.items
        // An action whose url is null is ignored on selection.
        dialog.onItemSelected = { action -> action.url?.let { openUrl(it) } }
        dialog.show(childFragmentManager, "actions")
    }

    /**
     * Filter-dialog listener: records whether calendar filters are applied and updates the
     * toolbar's filter icon.
     */
    class ToggleListener(private val fragment: CalendarAndTimetablesFragment) : (Boolean) -> Unit {
        /**
         * Implemented as a function type so it can be stored as the dialog binder's listener. It
         * records the flag on the view model and reloads the current page.
         */
        override fun invoke(filtersApplied: Boolean) {
            with(fragment.viewModel) {
                _filtersApplied = filtersApplied
                reloadCurrentPage()
            }
        }
    }

    /**
     * KEY_SELECTED_DATE is the key initViews reads back and passes to the pager adapter; a null
     * date is stored as null.
     */
    companion object {
        /** Opens the screen on [tabType]'s tab; [date] (server format) is the day timetables show. */
        fun navigationTo(tabType: TabType, date: String?): ArgumentsParcelable =
            ArgumentsParcelable(
                R.id.CalendarAndTimetablesFragment,
                bundleOf("KEY_TAB" to tabType.code, "KEY_SELECTED_DATE" to date),
            )
    }
}
