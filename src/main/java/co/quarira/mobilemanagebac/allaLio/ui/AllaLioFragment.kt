/*
 * Shows upcoming and completed tasks in a two-page ViewPager2 with tabs that only students see,
 * and runs the flow between the view model and the filter dialog. A toolbar click asks the view
 * model for the filters. It answers with a FilterListHolder event, which opens the dialog with
 * that list. The "FilterDialog" result is then written back into currentFilterSet and saved, and
 * consumeState swaps the toolbar icon by whether all filters are checked. A separate
 * "FilePhotoPickerDialog" result passes picked file URIs to the first page fragment for upload.
 */
package co.quarira.mobilemanagebac.allaLio.ui

import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.base.UiEvent
import app.base.UiState
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.allaLio.viewModel.AllaLioUiState
import co.quarira.mobilemanagebac.allaLio.viewModel.AllaLioViewModel
import com.google.android.material.tabs.TabLayoutMediator
import app.ui2.ArgumentsParcelable
import app.ui2.UserRoleResolver
import app.ui2.UserRole
import databinding.TasksAndDeadlinesFragmentBinding
import app.mapping.FilterListHolder
import javax.inject.Inject
import kotlinx.coroutines.launch
import filter.SectionKind
import component.AllaLioPageFragment
import app.tabs2.UpcomingCompletedPagerAdapter
import app.tasks.AllaLioFragmentBase
import tasks.deadlines.uploadSubmissionFiles

class AllaLioFragment : AllaLioFragmentBase<AllaLioViewModel, AllaLioUiState>(R.layout.tasks_and_deadlines_fragment) {

    @Inject
    lateinit var rolesManager: UserRoleResolver

    /**
     * The view model is created lazily on first access through the overridden viewModel property.
     */
    private val viewModelLazy = viewModels<AllaLioViewModel>()

    private val binding by viewBinding(TasksAndDeadlinesFragmentBinding::bind)
    override val viewModel: AllaLioViewModel
        get() = viewModelLazy.value

    override fun onReady() {
        // The keys read here match the ones the filter dialog sends under "FilterDialog".
        setFragmentResultListener("FilterDialog") { _, bundle ->

            val isRemoveAll = bundle.getBoolean("RESULT_CLEAR_CLICKED")

            // A clear from the dialog adds every filter in allFilters to the current set without
            // emptying it first, so afterwards all filters are selected.
            if (isRemoveAll) {
                viewModel.currentFilterSet.addAll(viewModel.allFilters)
                viewModel.saveFilters()
            } else {
                // If the entry is missing or is not a HashMap, map is null and the stored filters
                // stay unchanged.
                val map =
                    bundle.getSerializable("RESULT_APPLY_CLICKED") as? HashMap<Int?, Boolean>

                map?.let {
                    viewModel.currentFilterSet.clear()

                    // Keys are matched against titleRes in allFilters, and only checked ones are
                    // added. For example, {A: true, B: false, X: true} with X unknown leaves the
                    // set holding only A.
                    for ((key, value) in it) {
                        val element = viewModel.allFilters.firstOrNull { it.titleRes == key }
                        if (value && element != null) {
                            viewModel.currentFilterSet.add(
                                element
                            )
                        }
                    }

                    viewModel.saveFilters()
                }
            }
        }

        // Pages are looked up among the child fragments, which is where the adapter built with
        // this fragment places them.
        setFragmentResultListener("FilePhotoPickerDialog") { _, bundle ->

            val filterIsInstanceOf = childFragmentManager
                .fragments.filterIsInstance<AllaLioPageFragment>()

            // Only the first page fragment found receives the files, and nothing happens when
            // there is no page.
            filterIsInstanceOf.firstOrNull()?.let {
                val listOfUri = bundle.getParcelableArrayList<Uri>(
                    "RESULT_FILE_URI_LIST"
                )
                val pageViewModel = it.pageViewModel
                // A missing or empty URI list starts no upload.
                if (!listOfUri.isNullOrEmpty()) {
                    pageViewModel.scope.launch {
                        uploadSubmissionFiles(pageViewModel, listOfUri)
                    }
                }
            }
        }

    }

    override fun initViews() {
        binding.toolbar.run {
            setTitle(R.string.tasks_and_deadlines)
            inflateMenu(R.menu.filter)
            setNavigationOnClickListener { findNavController().navigateUp() }
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.filter) {
                    viewModel.onFilterClick()
                }
                true
            }
        }

        // The role comes from the "KEY_ROLE" argument, then from the resolver's stored role name,
        // and finally from an empty string.
        val role = arguments?.getString(
            "KEY_ROLE"
        ) ?: rolesManager.getRoleName() ?: ""

        val isStudent = rolesManager.parseRole(role) == UserRole.STUDENT
        val union: String? = arguments?.getString("KEY_UNION")
        val unionId: String? = arguments?.getString("KEY_UNION_ID")

        // Missing union arguments are passed to the adapter as empty strings.
        val adapter = UpcomingCompletedPagerAdapter(
            this,
            isStudent,
            role,
            union.orEmpty(),
            unionId.orEmpty()
        )
        binding.vpAllaLio.let { vp ->
            vp.adapter = adapter
            vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Position 0 maps to UPCOMING and every other position to COMPLETED, so the view
                // model follows the visible page.
                override fun onPageSelected(position: Int) {
                    viewModel.updateState(
                        if (position == 0) SectionKind.UPCOMING else SectionKind.COMPLETED
                    )
                }
            })
            // Tab titles are indexed by page position, so the adapter may not report more than two
            // pages.
            val tabTitles = listOf(
                R.string.upcoming,
                R.string.completed
            )
            TabLayoutMediator(
                binding.tlAllaLio,
                vp
            ) { tab, position ->
                tab.setText(tabTitles[position])
            }.attach()
        }
        // Non-students still get the pager but no tabs.
        binding.tlAllaLio.visibility = if (isStudent) View.VISIBLE else View.GONE
    }

    override fun consumeEvents(event: UiEvent) {
        super.consumeEvents(event)
        when (event) {
            is FilterListHolder -> {
                val navController = findNavController()
                // The list is copied into an ArrayList under "filters", the key and type the
                // dialog reads with getParcelableArrayList.
                val argument = bundleOf("filters" to ArrayList(event.filters))
                navController.navigate(
                    ArgumentsParcelable(
                        R.id.action_AllaLioFragment_to_AllaLioFilterDialog,
                        argument
                    )
                )
            }
        }
    }

    override fun consumeState(uiState: AllaLioUiState) {
        binding.toolbar.run {
            // The icon shows whether every filter is checked or the list is narrowed.
            val drawableRes = if (uiState.isAllFiltersChecked) {
                R.drawable.ic_filter_all_checked
            } else {
                R.drawable.ic_filter_narrowed
            }
            menu.findItem(R.id.filter).icon = ContextCompat.getDrawable(
                requireContext(),
                drawableRes
            )
        }
    }
}
