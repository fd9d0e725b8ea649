/*
 * Shows one paged list of upcoming entities in a list or grid, and switches between that list and
 * an empty block according to the paging load states. The adapter's load-state listener turns each
 * state into a marker event sent through the page view model, and consumeEvents applies those
 * events to the views. The parent-scoped AllaLioViewModel pushes filter changes into the page view
 * model; each change sends DeadlinesMarkerB, which scrolls to the top and refreshes the pager.
 * itemAdapter and the scroll handling depend on the ConcatAdapter built in initViews.
 */
package component

import android.os.Bundle
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.base.UiEvent
import app.util.extension.openUrl
import app.config.TimeZoneConfigurationManager
import app.network.DeviceInfoTracker
import app.route.Dismiss
import app.route.NavigateToUrl
import app.ui2.ScrollToTopAdapter
import app.util.extension.setGridLayout
import androidx.core.os.bundleOf
import app.base.BaseViewModelFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.databinding.AllaLioPageFragmentBinding
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.allaLio.allaLioPage.viewModel.AllaLioPageUiState
import co.quarira.mobilemanagebac.allaLio.allaLioPage.viewModel.AllaLioPageViewModel
import co.quarira.mobilemanagebac.allaLio.viewModel.AllaLioViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import adapter.NetworkStateAdapter
import navigation.NavControllerProvider
import androidx.paging.LoadState
import roster.action.DocumentPreviewHolder
import filter.SectionKind
import tasks.deadlines.DeadlinesMarkerA
import tasks.deadlines.DeadlinesMarkerB
import tasks.deadlines.DeadlinesMarkerC
import tasks.deadlines.DeadlinesMarkerD
import tasks.deadlines.openAssessPrep
import upcoming.UpcomingPagingAdapter
import upcoming.UpcomingViewHolder
import java.net.UnknownHostException
import java.util.NoSuchElementException

internal class AllaLioPageFragment : BaseViewModelFragment<AllaLioPageViewModel, AllaLioPageUiState>(
    R.layout.tasks_and_deadlines_page_fragment
) {

    companion object {
        /**
         * Packs the page kind, role, union name and union id into the arguments bundle under the
         * keys shown.
         */
        fun newInstance(page: SectionKind, role: String, unionName: String, unionId: String): AllaLioPageFragment{
            return AllaLioPageFragment().apply {
                arguments = bundleOf("page" to page, "KEY_ROLE" to role, "KEY_UNION" to unionName, "KEY_UNION_ID" to unionId)
            }
        }

    }

    @Inject
    lateinit var deviceManager: DeviceInfoTracker

    @Inject
    lateinit var timeZoneConfigurationManager: TimeZoneConfigurationManager

    private val binding by viewBinding(AllaLioPageFragmentBinding::bind)

    internal val pageViewModel: AllaLioPageViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so every page fragment under the same parent shares this
     * instance and its state.
     */
    private val tasksViewModel: AllaLioViewModel by viewModels(ownerProducer = { requireParentFragment() })

    // Nested ConcatAdapters are expanded one level before searching for the paging adapter
    internal val itemAdapter: UpcomingPagingAdapter
        get() = (binding.recyclerView.adapter as ConcatAdapter).adapters
            .flatMap { (it as? ConcatAdapter)?.adapters ?: listOf(it) }
            .filterIsInstance<UpcomingPagingAdapter>()
            .first()

    /**
     * Must run before itemAdapter is read, because that getter casts the RecyclerView adapter to
     * ConcatAdapter and fails before it is set.
     */
    override fun initViews() {
        super.initViews()
        val adapter = UpcomingPagingAdapter(
            requireContext(),
            object : UpcomingViewHolder.ItemClickListener {
                override fun onItemClick(item: UpcomingEntity) {
                    with(pageViewModel) {
                        item.url?.let {
                            // Navigation happens only when the item has a url; params stay null
                            // when eventMapper is absent or maps nothing.
                            val event = eventMapper?.toEventEntity(item)
                            sendEvent(NavigateToUrl(it, params = event?.let { mapOf("KEY_OBJECT" to it) }))
                        }
                    }
                }

                override fun onActionItemClick(item: ActionItemResponse) {
                    item.url?.let { openUrl(it) }
                }

                override fun onOpenInAppClick(item: UpcomingEntity) {
                    with(pageViewModel) {
                        // The view model itself is passed to openAssessPrep inside its own
                        // launchTask.
                        launchTask { openAssessPrep(item, this@with) }
                    }
                }

                override fun onUrlClick(url: String) {
                    openUrl(url)
                }

                override fun onEntityDetailsClick(entity: UpcomingEntity) {
                    with(pageViewModel) {
                        // The entity is stored before DeadlinesMarkerD is sent, so it is already
                        // set when the picker dialog opens.
                        selected = entity
                        sendEvent(DeadlinesMarkerD())
                    }
                }
            },
            timeZoneConfigurationManager
        )
        val networkStateAdapter = NetworkStateAdapter(adapter)
        adapter.addLoadStateListener { loadStates ->
            with(pageViewModel) {
                // Counts as empty only when all three hold, for example refresh NotLoading, 0
                // items and prepend at its end; a refresh still loading never counts as empty.
                val emptyList =
                    loadStates.refresh is LoadState.NotLoading
                                        && adapter.itemCount == 0
                                            && loadStates.prepend.endOfPaginationReached
                // Errors are read from the source states, while the empty check uses the combined
                // states.
                val error = loadStates.source
                val noSuchElementError = (error.refresh as? LoadState.Error)?.error is NoSuchElementException
                val unknownHostError = (error.refresh as? LoadState.Error)?.error is UnknownHostException
                // Order matters: a NoSuchElementException always shows the empty block. A lost
                // host shows it only when nothing is loaded, and it always sends Dismiss.
                // Otherwise, any list that is not empty shows the list.
                when {
                    noSuchElementError -> sendEvent(DeadlinesMarkerC())
                    unknownHostError -> {
                        if(adapter.itemCount == 0)sendEvent(DeadlinesMarkerC())
                        sendEvent(Dismiss())
                    }

                    emptyList -> sendEvent(DeadlinesMarkerC())
                    else -> sendEvent(DeadlinesMarkerA())
                }
                // The loader is shown only while the source refresh is in progress.
                if (error.refresh is LoadState.Loading) showLoading()
                else hideLoading()
            }
        }
        // The footer adapter only follows the append state, so it shows paging progress or errors
        // at the end of the list.
        adapter.addLoadStateListener { networkStateAdapter.loadState = it.append }
        with(binding.recyclerView) {
            // The tablet flag and 2 are handed to setGridLayout, which chooses the layout.
            setGridLayout(deviceManager.isTablet(), 2)
            // View types are not isolated, so the three adapters share one view type space; the
            // order is the scroll-to-top header, then the items, then the network footer.
            this.adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                ScrollToTopAdapter(),
                adapter,
                networkStateAdapter
            )
        }
    }

    override fun consumeEvents(event: UiEvent) {
        super.consumeEvents(event)
        when (event) {
            is DeadlinesMarkerC -> {
                binding.apply {
                    // Only the empty case stops the swipe-refresh spinner.
                    swipeRefreshLayout.isRefreshing = false
                    emptyBlockView.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                }
            }

            is DeadlinesMarkerA -> {
                binding.apply {
                    emptyBlockView.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }
            }

            is DeadlinesMarkerB -> {
                with(binding) {
                    // Uses the same one-level flattening as itemAdapter to find the header
                    // adapter.
                    val adapter = (recyclerView.adapter as ConcatAdapter).adapters
                        .flatMap { (it as? ConcatAdapter)?.adapters ?: listOf(it) }
                        .filterIsInstance<ScrollToTopAdapter>()
                        .first()
                    // The scroll is skipped while the header is not attached; the pager is then
                    // reloaded with the new filters.
                    adapter.recyclerView?.scrollToPosition(0)
                    itemAdapter.refresh()
                }
            }

            is DeadlinesMarkerD -> {
                NavControllerProvider.findNavController(this).navigate(
                    FilePhotoPickerDialog.newDefaultInstance()
                )
            }
            is DocumentPreviewHolder -> {
                val document = event.document
                try {
                    // If opening the PDF throws IllegalStateException, the exception is recorded
                    // to Crashlytics and the screen stays as it is.
                    activityRouter.openInstantPdf(requireContext(), document.token, document.callback, null)
                }catch (exception: IllegalStateException){
                    FirebaseCrashlytics.getInstance().recordException(IllegalStateException("Required amazing context!"))
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list on every resume, including the first one after the view is set up.
        itemAdapter.refresh()
    }
    override val viewModel: AllaLioPageViewModel
        get() = pageViewModel
    override fun consumeState(uiState: AllaLioPageUiState) {
        // Runs in the view lifecycle scope, so the work is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { ConsumeStateContinuation(this@AllaLioPageFragment, uiState).consume() }
    }
    override fun inject() {
        // The flag keeps injection to a single run per fragment instance.
        if (!injected) {
            injected = true
            (generatedComponent() as ComponentInjector).injectFragment(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collects the shared state only while the view is at least started.
        tasksViewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                var filter = pageViewModel.filterTypes
                // Only takes the selected filters when the shared current page equals this
                // fragment's page type; for other pages the filter stays unchanged.
                when (it.currentPage) {
                    (pageViewModel.pageType) -> {

                        filter = it.selectedFiltersForPage
                    }
                    else -> {}
                }
                // An event is sent only on a real change, so repeated emissions of the same state
                // do not refresh the list again.
                if (filter != pageViewModel.filterTypes) {
                    pageViewModel.filterTypes = filter
                    pageViewModel.sendEvent(DeadlinesMarkerB())
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
