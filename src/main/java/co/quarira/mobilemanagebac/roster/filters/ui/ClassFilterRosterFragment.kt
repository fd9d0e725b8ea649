/*
 * Shows the roster filter screen and hands the chosen filters back to the previous back stack
 * entry under the "ROSTER_FILTERS" key before popping. State lives in ClassFilterRosterViewModel.
 * Each of its flows is collected for the view's lifecycle and passed to a handler object built
 * with this fragment, and the previously applied filters go to the grade and subject group
 * handlers. Every checkbox made by createFilterView is registered in viewModel.checkBoxes, keyed
 * by its FilterEntity, and the apply action reads only that map. Selections from other screens
 * arrive through saved state keys.
 */
package co.quarira.mobilemanagebac.roster.filters.ui

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import app.roster.injection.ShowAllClickListener
import androidx.navigation.fragment.findNavController
import app.util.extension.setPreviousBackStackResult
import roster.filter.AppliedRosterFilters
import roster.filters.coroutines.ClearFiltersCoroutine
import app.roster.injection.BaseClassFilterRosterFragment
import app.roster.injection.ClassFilterCheckboxContinuation
import app.roster.injection.ClassFilterCheckedListener
import app.roster.injection.ClassFilterIntegerHandler
import app.roster.injection.ClassFilterProgrammeContinuation
import app.roster.injection.ClassFilterProgressContinuation
import app.roster.injection.ClassFilterTeacherSelector
import app.roster.injection.FunctionObserverAdapter
import app.roster.injection.GradeFilterBuilder
import app.roster.injection.GradeSelectionDefaulter
import app.roster.injection.SubjectGroupFilterBuilder
import app.roster.injection.TeacherSummaryObserver
import app.ui.listeners.OnViewActionClickListener
import app.ui.listeners.OnViewMenuClickListener
import app.util.extension.dpToPx
import app.util.extension.getSavedStateLiveData
import app.util.extension.getViewLifecycle
import app.util.extension.getViewLifecycleScope
import app.util.extension.loadIcon
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.data.FilterEntity
import app.ui.binding.CalendarFilterItemBinding
import app.ui.binding.MeldaRexFilterFragmentBinding
import co.quarira.mobilemanagebac.roster.filters.viewModel.ClassFilterRosterViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ClassFilterRosterFragment : BaseClassFilterRosterFragment(R.layout.class_roster_filter_fragment) {

    /**
     * The viewModels() delegate ties the view model to this fragment, so its flows and the
     * checkBoxes map outlive the view and a configuration change.
     */
    val viewModel: ClassFilterRosterViewModel by viewModels()
    override val presenter get() = viewModel
    val binding by viewBinding(MeldaRexFilterFragmentBinding::bind)

    /**
     * These sizes are converted once, when the fragment is constructed, and reused for the padding
     * and divider of every checkbox row.
     */
    private val verticalPadding = dpToPx(12)
    private val startPadding = dpToPx(8)
    private val endPadding = dpToPx(4)
    private val dividerHeight = dpToPx(1)

    override fun onDestroy() {
        super.onDestroy()
        // The loading flag raised in onResume is lowered only here, so it stays true through pause
        // and stop until the fragment is destroyed.
        mainViewModel.isLoadingState.value = false
    }

    override fun onResume() {
        // Set on every resume, before the base class's onResume runs.
        mainViewModel.isLoadingState.value = true
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.secondaryView.setOnClickListener {
            // Clearing is asynchronous, but the empty filter result is set at once, before the pop,
            // so the previous screen sees the cleared filters when it resumes.
            viewModel.launchSafely { ClearFiltersCoroutine(viewModel).invoke() }
            setPreviousBackStackResult(AppliedRosterFilters(), "ROSTER_FILTERS")
            findNavController().popBackStack()
        }
        binding.header.textView.setOnClickListener {
            // A checked box counts as a grade when its id matches a grade uid; otherwise as a subject
            // group only if a subject group has that id. Teacher ids are all teachers, not only checked ones.
            val checked = viewModel.checkBoxes.filter { it.value.isChecked }.keys
            // Arguments in order: the select-all value, the programme code (null when no programme
            // is chosen), grade ids, subject group ids and the ids from courseOptions.
            setPreviousBackStackResult(
                AppliedRosterFilters(
                    viewModel.selectAll.value,
                    viewModel.selectedProgram.value?.code,
                    checked.filter { key -> viewModel.gradeOptions.value.any { it.uid.toInt() == key.id } }.mapNotNull { it.id },
                    checked.filter { key -> viewModel.gradeOptions.value.none { it.uid.toInt() == key.id } && viewModel.sectionOptions.value.any { it.id == key.id } }.mapNotNull { it.id },
                    viewModel.courseOptions.value.map { it.id },
                ),
                "ROSTER_FILTERS"
            )
            findNavController().popBackStack()
        }
        binding.llProgramme.setOnClickListener(OnViewActionClickListener(3, this))
        binding.llTeachers.setOnClickListener(OnViewMenuClickListener(4, this))
        binding.swArchived.setOnCheckedChangeListener(ClassFilterCheckedListener(this))
        // Read once here and shared by the grade and subject group builders below.
        val previouslyAppliedRosterFilters = viewModel.previouslyAppliedRosterFilters
        // Values written into this entry's saved state under these keys are observed for the
        // view's lifetime. When the helper returns null, nothing is observed.
        val singleSelectItems = getSavedStateLiveData<Int>("SINGLE_SELECT_ITEMS")
        if (singleSelectItems != null) {
            singleSelectItems.observe(viewLifecycleOwner, FunctionObserverAdapter(ClassFilterIntegerHandler(this)))
        }
        val multiSelectItems = getSavedStateLiveData<List<*>>("MULTI_SELECT_ITEMS")
        if (multiSelectItems != null) {
            multiSelectItems.observe(viewLifecycleOwner, FunctionObserverAdapter(ClassFilterTeacherSelector(this)))
        }
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED and
        // restarts collection when it returns there. launchIn on the view scope cancels the
        // collection when the view is destroyed.
        viewModel.loading.flowWithLifecycle(getViewLifecycle())
            .onEach(ClassFilterProgressContinuation(this))
            .launchIn(getViewLifecycleScope())
        viewModel.selectedProgram.flowWithLifecycle(getViewLifecycle())
            .onEach(ClassFilterProgrammeContinuation(this))
            .launchIn(getViewLifecycleScope())
        viewModel.selectAll.flowWithLifecycle(getViewLifecycle())
            .onEach(ClassFilterCheckboxContinuation(this))
            .launchIn(getViewLifecycleScope())
        viewModel.courseOptions.flowWithLifecycle(getViewLifecycle())
            .onEach(TeacherSummaryObserver(this)::update)
            .launchIn(getViewLifecycleScope())
        viewModel.teacherOptions.flowWithLifecycle(getViewLifecycle())
            .onEach(GradeSelectionDefaulter(this)::selectDefault)
            .launchIn(getViewLifecycleScope())
        viewModel.gradeOptions.flowWithLifecycle(getViewLifecycle())
            .onEach(GradeFilterBuilder(this, previouslyAppliedRosterFilters)::build)
            .launchIn(getViewLifecycleScope())
        viewModel.sectionOptions.flowWithLifecycle(getViewLifecycle())
            .onEach(SubjectGroupFilterBuilder(this, previouslyAppliedRosterFilters)::build)
            .launchIn(getViewLifecycleScope())
    }

    // Builds one titled group of filter checkboxes, separated by dividers, with a show-all toggle.
    fun createFilterView(title: String, filters: HashSet<FilterEntity>, context: Context): ConstraintLayout {
        // Inflated with no parent, so the caller must attach the returned root.
        val filterItemBinding = CalendarFilterItemBinding.inflate(LayoutInflater.from(context))
        val root = filterItemBinding.root
        val rootContext = root.context
        val tvTitle = filterItemBinding.title
        tvTitle.text = title
        tvTitle.setTextColor(ContextCompat.getColor(rootContext, R.color.grey_600))
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
        val checkBoxes = ArrayList<CheckBox>()
        // filters is a HashSet, so boxes appear in the set's iteration order, not in the order the
        // entities were added.
        filters.forEachIndexed { index, entity ->
            val container = filterItemBinding.checkBoxHolder
            val checkBox = CheckBox(context)
            checkBox.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            checkBox.setPadding(startPadding, verticalPadding, endPadding, verticalPadding)
            checkBox.isChecked = entity.isChecked
            checkBox.text = entity.title
            checkBox.isEnabled = entity.isEnabled
            // Right-to-left direction mirrors the checkbox, placing the box on the right edge.
            checkBox.layoutDirection = View.LAYOUT_DIRECTION_RTL
            CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(entity.color))
            checkBoxes.add(checkBox)
            // Registering the box by its entity is what lets the apply action see it.
            viewModel.checkBoxes[entity] = checkBox
            // Every listener in the group shares the same list. By the time any click can happen,
            // that list holds all of the group's boxes.
            checkBox.setOnClickListener(ShowAllClickListener(this, checkBoxes, filterItemBinding))
            // An entity with an icon gets a horizontal row with 8dp start padding: a 24dp icon,
            // then the checkbox. Other entities add the checkbox alone.
            if (!entity.icon.isNullOrEmpty()) {
                val iconView = ImageView(context)
                iconView.layoutParams = LinearLayout.LayoutParams(dpToPx(24), dpToPx(24))
                iconView.loadIcon(entity.icon, null)
                val row = LinearLayout(context)
                row.setPadding(dpToPx(8), 0, 0, 0)
                row.orientation = LinearLayout.HORIZONTAL
                row.gravity = Gravity.CENTER_VERTICAL
                row.addView(iconView)
                row.addView(checkBox)
                container.addView(row)
            } else {
                container.addView(checkBox)
            }
            // Dividers go only between items: three filters give dividers after indices 0 and 1
            // and none after the last.
            if (index < filters.size - 1) {
                val divider = View(context)
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight)
                params.setMargins(startPadding, 0, 0, 0)
                divider.layoutParams = params
                divider.setBackgroundColor(ContextCompat.getColor(context, R.color.separator))
                container.addView(divider)
            }
        }
        val container = filterItemBinding.checkBoxHolder
        container.background = ContextCompat.getDrawable(rootContext, R.drawable.bg_rounded_large)
        container.setBackgroundColor(ContextCompat.getColor(rootContext, R.color.white))
        val tvShowAll = filterItemBinding.showAll
        // With false, only the label is set: "clear all" when every enabled box is checked,
        // otherwise "select all".
        toggleSelectAll(checkBoxes, tvShowAll, false)
        tvShowAll.setOnClickListener { toggleSelectAll(checkBoxes, tvShowAll, true) }
        return root
    }

    // With showAllSelect the enabled boxes are all checked or all cleared; the label is updated either way.
    fun toggleSelectAll(checkBoxList: ArrayList<CheckBox>, showAll: TextView, showAllSelect: Boolean) {
        val context = showAll.context
        // Disabled unchecked boxes are ignored. For example, [checked enabled, checked disabled,
        // unchecked disabled] counts as all selected, so a click clears every box, disabled ones
        // included.
        val allSelected = checkBoxList.none { !it.isChecked && it.isEnabled }
        // The label is set on each pass of the loop. With an empty list the loops never run, and
        // the label keeps its old text.
        if (allSelected) {
            for (checkBox in checkBoxList) {
                if (showAllSelect) {
                    // Setting isChecked in code does not fire the boxes' click listeners, so
                    // ShowAllClickListener does not run for these changes.
                    checkBox.isChecked = false
                    showAll.text = context.getString(R.string.select_all)
                } else {
                    showAll.text = context.getString(R.string.clear_all)
                }
            }
        } else {
            for (checkBox in checkBoxList) {
                if (showAllSelect) {
                    if (checkBox.isEnabled) {
                        // Only enabled boxes are checked here, unlike the clear branch, which
                        // unchecks every box.
                        checkBox.isChecked = true
                    }
                    showAll.text = context.getString(R.string.clear_all)
                } else {
                    showAll.text = context.getString(R.string.select_all)
                }
            }
        }
    }
}
