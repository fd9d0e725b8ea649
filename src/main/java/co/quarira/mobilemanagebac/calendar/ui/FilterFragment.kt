/*
 * Shows calendar filters from the fragment's view model repository in a bottom sheet, with one
 * titled section per non-empty category and one checkbox per filter, and writes the user's choices
 * back. setupDialog inflates the layout, computes the checkbox padding, wires the Clear and Apply
 * buttons and builds the sections. onCreateDialog makes the sheet open fully expanded. checkBoxMap
 * ties each FilterEntity to its checkbox so Apply can copy checkbox states into the entities
 * before reloading. A caller registers a FilterChosenCallBack, which is told whether anything is
 * left filtered out.
 */
package co.quarira.mobilemanagebac.calendar.ui

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.viewModels
import app.calendar.data.FilterCategory
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.calendarview.LocalUtils
import co.quarira.mobilemanagebac.calendar.data.FilterChosenCallBack
import co.quarira.mobilemanagebac.calendar.data.FilterEntity
import co.quarira.mobilemanagebac.calendar.viewModel.FilterViewModel
import co.quarira.mobilemanagebac.databinding.CalendarFilterFragmentBinding
import co.quarira.mobilemanagebac.databinding.CalendarFilterItemBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FilterFragment : BottomSheetDialogFragment() {

    private lateinit var binding: CalendarFilterFragmentBinding
    private val viewModel by viewModels<FilterViewModel>()
    private var filterChosenCallBack: FilterChosenCallBack? = null
    /**
     * Filled by generateFilterView and read by Apply, which copies each checkbox's state back into
     * its entity.
     */
    private val checkBoxMap = HashMap<FilterEntity, CheckBox>()
    /**
     * Stays 0 until setupDialog sets both padding fields, so it must be set before any section is
     * generated.
     */
    private var checkBoxPaddingTopBottom = 0
    private var checkBoxPaddingStartEnd = 0

    override fun setupDialog(dialog: Dialog, style: Int) {
        binding = CalendarFilterFragmentBinding.inflate(layoutInflater)
        // Both paddings are converted before updateFilterView, because generateFilterView reads
        // these fields when it creates each checkbox.
        checkBoxPaddingTopBottom = LocalUtils.convertDpToPixel(12f, requireContext())
        checkBoxPaddingStartEnd = LocalUtils.convertDpToPixel(4f, requireContext())
        initBinding()
        updateFilterView()
        dialog.setContentView(binding.root)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The bottom sheet view is looked up on show, when the dialog content exists, and its
        // behavior is switched to expanded.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    private fun initBinding() {
        binding.btnClear.setOnClickListener {
            // Clear resets the repository filters, rebuilds the sections from the reset state,
            // reloads and reports true, meaning nothing is filtered out.
            viewModel.calendarRepository.clearFilters()
            updateFilterView()
            viewModel.calendarRepository.reload()
            dialog?.dismiss()
            filterChosenCallBack?.handleFilterState(true)
        }
        binding.btnApply.setOnClickListener {
            filterChosenCallBack?.handleFilterState(
                checkBoxMap.isEmpty() || checkBoxMap.all {
                    it.value.isChecked
                }
            )
            // This must run before reload so that the repository reloads with the new checked
            // states.
            checkBoxMap.forEach { (filter, checkBox) -> filter.isChecked = checkBox.isChecked }
            viewModel.calendarRepository.reload()
            dialog?.dismiss()
        }
    }

    private fun updateFilterView() {
        binding.llFilter.removeAllViews()
        // Categories with an empty set are skipped, so checkBoxClicked never gets an empty list,
        // which would leave the toggle text unset.
        viewModel.calendarRepository.getFilters().forEach { (type, filter) ->
            if (filter.isNotEmpty()) {
                binding.llFilter.addView(generateFilterView(type, filter))
            }
        }
    }

    private fun generateFilterView(type: FilterCategory, filter: Set<FilterEntity>): View {
        val layoutInflater = LayoutInflater.from(requireContext())
        val binding = CalendarFilterItemBinding.inflate(layoutInflater).apply {
            this.tvTitle.text = when (type) {
                FilterCategory.TYPE -> getString(R.string.type)
                FilterCategory.CLASSES -> getString(R.string.classes)
                FilterCategory.YEAR_GROUPS -> getString(R.string.year_groups)
                FilterCategory.GROUPS -> getString(R.string.groups)
                FilterCategory.CATEGORIES -> getString(R.string.categories)
            }
        }
        val checkBoxList = ArrayList<CheckBox>()
        filter.forEach { filterEntity ->
            val checkBox = CheckBox(requireContext()).apply {
                setPadding(
                    checkBoxPaddingStartEnd,
                    checkBoxPaddingTopBottom,
                    checkBoxPaddingStartEnd,
                    checkBoxPaddingTopBottom
                )
                // A disabled entity is still shown with its stored state but cannot be toggled by
                // the user.
                isChecked = filterEntity.isChecked
                text = filterEntity.title
                isEnabled = filterEntity.isEnabled
                CompoundButtonCompat.setButtonTintList(
                    this,
                    ColorStateList.valueOf(filterEntity.color)
                )
            }
            checkBoxList.add(checkBox)
            checkBoxMap[filterEntity] = checkBox
        }
        checkBoxList.forEach { checkBox ->
            checkBox.setOnClickListener {
                // A single checkbox click only refreshes the toggle label and does not change any
                // checkbox.
                checkBoxClicked(checkBoxList, binding.tvShowAll, false)
            }
            binding.llCheckBoxHolder.addView(checkBox)
        }
        // Sets the initial toggle label from the states loaded from the entities.
        checkBoxClicked(checkBoxList, binding.tvShowAll, false)
        binding.tvShowAll.setOnClickListener {
            checkBoxClicked(checkBoxList, binding.tvShowAll, true)
        }
        return binding.root
    }

    private fun checkBoxClicked(
        checkBoxList: ArrayList<CheckBox>,
        textView: TextView,
        needToChangeCheckBoxState: Boolean,
    ) {
        // The first branch runs when no enabled box is unchecked. Its toggle unchecks every box,
        // including disabled ones, and shows show_all. Example: A is checked and B is enabled and
        // unchecked, so the else branch runs. Tapping the toggle checks B and shows hide_all.
        if (checkBoxList.none { !it.isChecked && it.isEnabled }) {
            checkBoxList.forEach { checkBox ->
                if (needToChangeCheckBoxState) {
                    checkBox.isChecked = false
                    textView.text = getString(R.string.show_all)
                }else{
                    textView.text = getString(R.string.hide_all)
                }

            }
        } else {
            checkBoxList.forEach { checkBox ->
                if (needToChangeCheckBoxState) {
                    if (checkBox.isEnabled) {
                        checkBox.isChecked = true
                    }
                    textView.text = getString(R.string.hide_all)
                }else{
                    textView.text = getString(R.string.show_all)
                }

            }
        }
    }

    /**
     * Without a registered callback, Apply and Clear still update and reload the repository but
     * notify no one.
     */
    fun addFilterChosenCallBack(filterChosenCallBack: FilterChosenCallBack) {
        this.filterChosenCallBack = filterChosenCallBack
    }
}
