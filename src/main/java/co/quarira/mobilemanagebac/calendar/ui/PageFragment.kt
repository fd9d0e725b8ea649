/*
 * Shows one page of calendar events as a sorted list, as a day view, or as an empty view when
 * there are none. Once the view exists, the fragment collects PageViewModel's state flow. Each
 * success result is sorted against the view model's current day, copied into eventList, and pushed
 * to both the list adapter and the day view. The view type is first read from a parent
 * CalendarFragment. It can be toggled from the day view, which writes it back to the parent and
 * redraws without reloading data. Message results show a long toast, and other statuses are
 * ignored.
 */
package co.quarira.mobilemanagebac.calendar.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.quarira.mobilemanagebac.calendar.data.CalendarEventPageEntity
import co.quarira.mobilemanagebac.calendar.domain.CalendarEventEntityComparator
import co.quarira.mobilemanagebac.calendar.viewModel.PageViewModel
import co.quarira.mobilemanagebac.databinding.CalendarPageFragmentBinding
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.ui.activities.TLActivity
import co.quarira.mobilemanagebac.util.ItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class PageFragment : Hilt_PageFragment() {

    private lateinit var binding: CalendarPageFragmentBinding
    private val viewModel: PageViewModel by viewModels()
    /**
     * Defaults to LIST and is replaced in onCreateView when the parent is a CalendarFragment, then
     * changed by setViewType or the day view's toggle.
     */
    private var viewType = ViewType.LIST

    /**
     * Holds the sorted events of the last SUCCESS result, and updateViews reads it to choose
     * between the empty, day and list views.
     */
    private val eventList = ArrayList<CalendarEventPageEntity>()

    enum class ViewType {
        DAY, LIST
    }

    /**
     * Opens an event's URL through the hosting TLActivity's routing with navigation hidden; an
     * empty URL, a different activity or a null route does nothing.
     */
    private val eventClickListener = object : ItemClickListener<String> {
        override fun onClick(url: String) {
            val activity = requireActivity()
            if (activity is TLActivity && url.isNotEmpty()) {
                val route = activity.getTlManager()?.routeFromPath(url)
                route?.hideNavigation = true
                if (route != null) {
                    activity.visit(route, null)
                }
            }
        }
    }

    companion object {

        fun newInstance(page: Int) = PageFragment().apply {
            arguments = Bundle().apply {
                putInt("arg_page_number", page)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the view model so it receives this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = CalendarPageFragmentBinding.inflate(inflater)

        // All three views start hidden, so nothing is shown until the first state arrives.
        binding.llEmptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.dayView.visibility = View.GONE

        binding.recyclerView.adapter = CalendarAdapter(eventClickListener, requireContext())

        val parent = parentFragment
        if (parent is CalendarFragment) {
            viewType = parent.getPageViewType()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
    }

    private fun observe() {
        // The inner launchIn uses the view's lifecycle scope, so collection ends when the view is
        // destroyed even though it is started from the fragment's scope.
        lifecycleScope.launchWhenStarted {
            viewModel.state
                .onEach { handleState(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    fun handleState(result: GeneralResult<List<CalendarEventPageEntity>>) {

        when (result.status) {
            GeneralResult.ResultStatus.SHOW_MESSAGE -> {
                Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
            }
            GeneralResult.ResultStatus.SUCCESS -> {
                result.data?.let {
                    updateList(it)
                }
            }
            else -> {}
        }
    }

    private fun updateList(events: List<CalendarEventPageEntity>) {
        eventList.clear()
        // The comparator gets viewModel.currentDay, so the order depends on the day this page
        // shows, not only on the events.
        eventList.addAll(events.sortedWith(CalendarEventEntityComparator(viewModel.currentDay)))
        updateViews(true)
    }

    private fun updateViews(needToUpdateData: Boolean) {
        if (eventList.isEmpty()) {
            val arguments = arguments
            arguments?.getInt("arg_page_number")

            binding.llEmptyView.visibility = View.VISIBLE

            binding.recyclerView.visibility = View.GONE
            binding.dayView.visibility = View.GONE

        } else {
            binding.llEmptyView.visibility = View.GONE

            when (viewType) {
                ViewType.DAY -> {
                    binding.recyclerView.visibility = View.GONE
                    binding.dayView.visibility = View.VISIBLE
                    binding.dayView.scrollToFirstEvent()
                }
                ViewType.LIST -> {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.dayView.visibility = View.GONE
                }
            }

            // Only updateList passes true; setViewType passes false, so a toggle switches
            // visibility without rebuilding the adapter or day view data.
            if (needToUpdateData) {
                // Icons are initialised only while a context is attached; detached, they are
                // skipped.
                eventList.forEach { entity -> context?.let { entity.initIcon(it) } }

                val adapter = binding.recyclerView.adapter
                if (adapter is CalendarAdapter) {
                    adapter.updateList(eventList)
                }

                // Second listener toggles between day and list view
                binding.dayView.setEvents(eventList, eventClickListener,
                    object : ItemClickListener<String> {
                        override fun onClick(item: String) {
                            val parent = parentFragment
                            if (parent is CalendarFragment) {
                                // DAY becomes LIST and LIST becomes DAY. If the parent is not a
                                // CalendarFragment, the type stays unchanged but the views are
                                // still redrawn.
                                viewType = when (viewType) {
                                    ViewType.DAY -> {
                                        ViewType.LIST
                                    }
                                    ViewType.LIST -> {
                                        ViewType.DAY
                                    }
                                }
                                parent.updateViewType(viewType)
                            }
                            setViewType(viewType)
                        }
                    }, viewModel.currentDay)
            }
        }
    }

    /**
     * Redraws with the events already held, without sorting or reloading them.
     */
    fun setViewType(newViewType: ViewType) {
        viewType = newViewType
        updateViews(false)
    }
}
