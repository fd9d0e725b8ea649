package co.quarira.mobilemanagebac.calendar.ui

import android.app.Dialog
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.widget.CompoundButtonCompat
import app.calendar.data.FilterCategory
import calendar.CalendarRepository
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.calendarview.LocalUtils
import co.quarira.mobilemanagebac.calendar.data.FilterEntity
import co.quarira.mobilemanagebac.calendar.viewModel.FilterViewModel
import co.quarira.mobilemanagebac.databinding.CalendarFilterFragmentBinding
import co.quarira.mobilemanagebac.databinding.CalendarFilterItemBinding

/**
 * Fills the calendar filter sheet: one titled group of checkboxes per filter category of the
 * calendar repository, each with a show-all/hide-all toggle. Clear checks every filter again,
 * Apply keeps the ticked ones; both reload the calendar, close the sheet and tell [listener]
 * whether some filter now hides events.
 */
internal class FilterListRenderer {

    var listener: ((Boolean) -> Unit)? = null

    /**
     * Filled by render and cleared at each render, so Apply writes back only the boxes now on
     * screen. Insertion order follows the groups.
     */
    private val checkBoxes = LinkedHashMap<FilterEntity, CheckBox>()

    fun bind(binding: CalendarFilterFragmentBinding, viewModel: FilterViewModel, dialog: Dialog) {
        val repository = viewModel.calendarRepository
        render(binding, repository)
        binding.btnClear.setOnClickListener {
            repository.clearFilters()
            finish(repository, dialog)
        }
        binding.btnApply.setOnClickListener {
            // Filters change only here, on Apply. Ticking a box alone leaves the repository
            // untouched until then.
            checkBoxes.forEach { (filter, checkBox) -> filter.isChecked = checkBox.isChecked }
            finish(repository, dialog)
        }
    }

    private fun finish(repository: CalendarRepository, dialog: Dialog) {
        // The reload comes before the listener is told, so hasActiveFilters reads the filters just
        // cleared or applied.
        repository.reload()
        dialog.dismiss()
        listener?.invoke(repository.hasActiveFilters())
    }

    private fun render(binding: CalendarFilterFragmentBinding, repository: CalendarRepository) {
        binding.llFilter.removeAllViews()
        checkBoxes.clear()
        // Categories with no entries get no group, so no title is shown without checkboxes.
        repository.getFilters().forEach { (category, filters) ->
            if (filters.isNotEmpty()) {
                binding.llFilter.addView(renderGroup(binding, category, filters))
            }
        }
    }

    private fun renderGroup(
        binding: CalendarFilterFragmentBinding,
        category: FilterCategory,
        filters: Set<FilterEntity>,
    ) = CalendarFilterItemBinding.inflate(LayoutInflater.from(binding.root.context)).apply {
        val context = root.context
        tvTitle.text = context.getString(
            when (category) {
                FilterCategory.TYPE -> R.string.type
                FilterCategory.CLASSES -> R.string.classes
                FilterCategory.YEAR_GROUPS -> R.string.year_groups
                FilterCategory.GROUPS -> R.string.groups
                FilterCategory.CATEGORIES -> R.string.categories
            }
        )
        val paddingTopBottom = LocalUtils.convertDpToPixel(12f, context)
        val paddingStartEnd = LocalUtils.convertDpToPixel(4f, context)
        val group = filters.map { filter ->
            CheckBox(context).apply {
                setPadding(paddingStartEnd, paddingTopBottom, paddingStartEnd, paddingTopBottom)
                isChecked = filter.isChecked
                // A plain title wins over the string resource. With neither, the box has no text.
                text = filter.title ?: filter.titleResource?.let(context::getString)
                isEnabled = filter.isEnabled
                // Type filters carry no colour (0) and keep the theme's tick.
                if (filter.color != 0) CompoundButtonCompat.setButtonTintList(this, ColorStateList.valueOf(filter.color))
            }.also { checkBoxes[filter] = it }
        }
        group.forEach { checkBox ->
            checkBox.setOnClickListener { updateToggle(group, tvShowAll, false) }
            llCheckBoxHolder.addView(checkBox)
        }
        // Sets the label once at build time, so it matches the initial states before any click.
        updateToggle(group, tvShowAll, false)
        tvShowAll.setOnClickListener { updateToggle(group, tvShowAll, true) }
    }.root

    /**
     * The toggle acts on the whole group: with every enabled box checked it offers "hide all",
     * which unchecks all; otherwise "show all", which checks the enabled boxes. With [apply] false
     * only the label is brought up to date.
     */
    private fun updateToggle(group: List<CheckBox>, toggle: TextView, apply: Boolean) {
        // Unchecked disabled boxes don't count, so a group whose only unchecked boxes are disabled
        // reads as all shown. An empty group also reads as all shown.
        val allShown = group.none { !it.isChecked && it.isEnabled }
        if (apply) {
            // Show all leaves disabled boxes as they are, but hide all unchecks them too.
            group.forEach { if (allShown) it.isChecked = false else if (it.isEnabled) it.isChecked = true }
        }
        // With apply true, the boxes have just flipped, so the label flips too. For example, all
        // shown before the click means all are hidden now, so the label reads "show all".
        toggle.setText(if (allShown != apply) R.string.hide_all else R.string.show_all)
    }
}
