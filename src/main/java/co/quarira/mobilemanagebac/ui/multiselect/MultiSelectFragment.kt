/*
 * Builds a checklist from the items in MultiSelectViewModel, with one avatar row per item inside a
 * card that has a header and a select-all/clear-all toggle. onViewCreated inflates the rows once,
 * records each CheckBox in the view model's checkBoxMap, and wires every checkbox and the toggle
 * to toggleAllItems. Each call to toggleAllItems updates the toggle label and sends the ids of the
 * checked items to the previous back-stack entry. The back arrow and the apply button both just
 * navigate back, so the caller receives the last published result.
 */
package co.quarira.mobilemanagebac.ui.multiselect

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import app.ui.binding.CalendarFilterItemBinding
import app.ui.binding.CheckImageLineBinding
import app.ui.binding.MultiSelectFragmentBinding
import app.ui2.ShapeDrawables
import app.util.extension.dpToPx
import app.util.extension.getInitials
import app.util.extension.getViewLifecycle
import app.util.extension.getViewLifecycleScope
import app.util.extension.loadImage
import app.util.extension.setPreviousBackStackResult
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import android.view.ViewGroup
import co.quarira.mobilemanagebac.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import multiselect.BaseMultiSelectFragment

class MultiSelectFragment : BaseMultiSelectFragment(R.layout.multi_select_fragment) {
    val viewModel: MultiSelectViewModel by viewModels()
    override val presenter get() = viewModel
    val binding: MultiSelectFragmentBinding by viewBinding(MultiSelectFragmentBinding::bind)
    private val startPadding = dpToPx(16)
    private val bottomPadding = dpToPx(12)
    private val topPadding = dpToPx(8)
    private val itemPadding = dpToPx(4)
    private val separatorHeight = dpToPx(1)

    // Switches between "select all" and "clear all" and hands the checked item ids back to the previous screen.
    internal fun ArrayList<CheckBox>.toggleAllItems(view: TextView, isClearFilter: Boolean) {
        val context = view.context
        // The branch depends on whether every enabled box is already checked. With isClearFilter
        // true (the toggle was tapped), a full list is unchecked, disabled boxes included, and a
        // partial list has its enabled boxes checked. With false, only the label is set. Example:
        // three enabled boxes, two checked, toggle tapped: the else branch checks the third and
        // the label becomes clear_all. On an empty list none() is true but forEach runs zero
        // times, so the label stays unchanged.
        if (none { !it.isChecked && it.isEnabled }) {
            forEach {
                if (isClearFilter) {
                    it.isChecked = false
                    view.text = context.getString(R.string.select_all)
                } else {
                    view.text = context.getString(R.string.clear_all)
                }
            }
        } else {
            forEach {
                if (isClearFilter) {
                    if (it.isEnabled) {
                        it.isChecked = true
                    }
                    view.text = context.getString(R.string.clear_all)
                } else {
                    view.text = context.getString(R.string.select_all)
                }
            }
        }
        // The ids are read from checkBoxMap rather than from this list, so they cover every
        // CheckBox registered in the view model, keyed by its SelectItem.
        viewModel.checkBoxMap.entries.filter { it.value.isChecked }.map { it.key.id }.let {
            setPreviousBackStackResult(it.toIntArray(), "MULTI_SELECT_ITEMS")
        }
    }

    override fun onPause() {
        // The loading flag is true only while this fragment is resumed: onResume sets it and
        // onPause clears it, each before the base call.
        mainViewModel.isLoadingState.value = false
        super.onPause()
    }

    override fun onResume() {
        mainViewModel.isLoadingState.value = true
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is a one-time snapshot: the rows and the title count come from this value, and
        // later emissions of selectedItems only toggle the empty view.
        val filters = viewModel.selectedItems.value
        val title = resources.getQuantityString(R.plurals.plurals_teacher_s, filters.size, filters.size)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.toolbar.title = title
        binding.applyBtn.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Drops rows from an earlier view, so a recreated view does not stack a second card.
        binding.llItems.removeAllViews()
        val fragmentContext = requireContext()
        val newBinding = CalendarFilterItemBinding.inflate(LayoutInflater.from(fragmentContext))
        val context = newBinding.root.context
        newBinding.title.apply {
            setPadding(startPadding, topPadding, 0, bottomPadding)
            text = title
            setTextColor(ContextCompat.getColor(context, R.color.grey_600))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            updateLayoutParams<ViewGroup.MarginLayoutParams> { updateMargins(left = 0, top = startPadding) }
        }
        newBinding.showAll.apply {
            setPadding(startPadding, topPadding, startPadding, bottomPadding)
            updateLayoutParams<ViewGroup.MarginLayoutParams> { updateMargins(right = 0) }
        }
        val checkboxes = ArrayList<CheckBox>()
        val container = ArrayList<LinearLayout>()
        val inflater = LayoutInflater.from(context)
        filters.forEach { checkBoxItem ->
            CheckImageLineBinding.inflate(inflater).apply {
                val checkBox = checkbox
                val linearLayout = root
                val textImageView = iv
                linearLayout.setPadding(topPadding, itemPadding, topPadding, itemPadding)
                checkBox.isChecked = checkBoxItem.selected
                checkBox.text = checkBoxItem.title
                linearLayout.isEnabled = true
                val textDrawable = ShapeDrawables.createLetterAvatar(
                    context,
                    getInitials(checkBoxItem.title),
                    avatarColor = R.color.black_1_40
                )
                textImageView.loadImage(url = checkBoxItem.icon, placeholderDrawable = textDrawable, placeholderRes = R.drawable.vector_account)
                CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(0xFF1570EF.toInt()))
                checkboxes.add(checkBox)
                container.add(linearLayout)
                // The map lives in the view model, so on view recreation an equal SelectItem key
                // gets the new CheckBox in place of the old one.
                viewModel.checkBoxMap[checkBoxItem] = checkBox
            }
        }
        newBinding.checkBoxHolder.apply {
            background = ContextCompat.getDrawable(context, R.drawable.bg_rounded_large)
            setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            setPadding(0, 0, 0, 0)
        }.also { holder ->
            checkboxes.forEach { checkbox ->
                checkbox.setOnClickListener {
                    // The box has already toggled itself when this runs, so passing false only
                    // refreshes the label and republishes the checked ids.
                    checkboxes.toggleAllItems(newBinding.showAll, false)
                }
            }
            // Rows are separated by a thin line, except after the last one.
            container.forEachIndexed(fun(i: Int, linearLayout: LinearLayout) {
                holder.addView(linearLayout)
                // container holds one row per filter, so with three items the separators follow
                // indices 0 and 1 only.
                if (i < filters.size - 1) {
                    holder.addView(View(fragmentContext).apply {
                        layoutParams = LinearLayout.LayoutParams(-1, separatorHeight).apply {
                            setMargins(startPadding, 0, 0, 0)
                        }
                        setBackgroundColor(ContextCompat.getColor(fragmentContext, R.color.separator))
                    })
                }
            })
        }
        // Sets the initial label from the preselected state and publishes a result at once, so
        // leaving without touching anything still returns the current selection.
        checkboxes.toggleAllItems(newBinding.showAll, false)
        newBinding.showAll.setOnClickListener {
            checkboxes.toggleAllItems(newBinding.showAll, true)
        }
        binding.llItems.addView(newBinding.root)
        viewModel.loadingView.flowWithLifecycle(getViewLifecycle()).onEach {
            binding.progressBar.isVisible = it
        }.launchIn(getViewLifecycleScope())
        viewModel.selectedItems.flowWithLifecycle(getViewLifecycle()).onEach {
            binding.emptyBlockView.isVisible = it.isEmpty()
        }.launchIn(getViewLifecycleScope())
    }
}
