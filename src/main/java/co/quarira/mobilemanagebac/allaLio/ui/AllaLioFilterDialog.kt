/*
 * Builds a filter picker with one checkbox row per FilterEntity passed in the "filters" argument,
 * shown as an AlertDialog in landscape and as a bottom sheet otherwise. Each row pairs a tinted
 * icon with a checkbox colored by the entity, and rows are separated by thin lines. toggleAll
 * keeps the select-all/clear-all label in step with the boxes after every click, and from the
 * show-all button it also flips the boxes. The header's buttons post a "FilterDialog" fragment
 * result, either a clear flag or a map from title resource to checked state, and then dismiss.
 */
package co.quarira.mobilemanagebac.allaLio.ui

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.setFragmentResult
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.data.FilterEntity
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.CalendarFilterItemBinding
import app.ui.binding.FilterHeaderBinding
import androidx.appcompat.app.AlertDialog
import app.tasks.AllaLioFilterDialogBase
import app.tasks.AllaLioFilterInjector
import extensions.dpToPx
import app.util.extension.isLandscape

class AllaLioFilterDialog : AllaLioFilterDialogBase() {

    /**
     * Maps each filter to its checkbox so the apply handler can read the final states; equal
     * FilterEntity keys would overwrite one another, leaving one box per key.
     */
    val checkBoxes = hashMapOf<FilterEntity, CheckBox>()

    // Updates the show-all label; when isSelectAllButton is set, also toggles all enabled boxes
    fun toggleAll(
        checkBoxes: ArrayList<CheckBox>,
        showAllButton: TextView,
        isSelectAllButton: Boolean
    ) {
        val context = showAllButton.context

        // True when every enabled box is already checked, or when the list is empty; disabled
        // boxes are ignored. With boxes [checked, unchecked-enabled, unchecked-disabled] it is
        // false because of the second box.
        val anyElementIsNotChecked = checkBoxes.none { checkBox ->
            !checkBox.isChecked && checkBox.isEnabled
        }

        // Everything enabled is checked, so the show-all button clears the boxes and offers
        // select-all again. A row click only refreshes the label.
        if (anyElementIsNotChecked) {
            checkBoxes.forEach { checkBox ->
                if (isSelectAllButton) {
                    // This branch unchecks every box, including disabled ones.
                    checkBox.isChecked = false
                    // The label is set inside the loop, so an empty list leaves the label text
                    // unchanged.
                    showAllButton.text = context.getString(R.string.select_all)
                } else {
                    showAllButton.text = context.getString(R.string.clear_all)
                }
            }
        } else {
            checkBoxes.forEach { checkBox ->
                if (isSelectAllButton) {
                    // Disabled boxes keep their state when selecting all, which is why the check
                    // above skips them.
                    if (checkBox.isEnabled) {
                        checkBox.isChecked = true
                    }
                    showAllButton.text = context.getString(R.string.clear_all)
                } else {
                    showAllButton.text = context.getString(R.string.select_all)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The caller must supply the list under "filters"; without it the dialog cannot be built
        // and an IllegalArgumentException is thrown.
        val filterList = arguments?.getParcelableArrayList<FilterEntity>("filters")
            ?: throw IllegalArgumentException("filters was not supplied")

        val binding = FilterHeaderBinding.bind(
            layoutInflater.inflate(
                R.layout.calendar_filter_fragment,
                null,
                false
            )
        )

        // The secondary header view sends only the clear flag; the receiver decides what clearing
        // means for the stored filters.
        binding.header.secondaryView.setOnClickListener {
            setFragmentResult("FilterDialog", bundleOf("RESULT_CLEAR_CLICKED" to true))
            dismiss()
        }
        binding.root.setPadding(0, 0, 0, 0)
        binding.header.textView.setOnClickListener {
            // Keys are title resources, so two filters with the same (or a null) title resource
            // share one entry and the last one iterated wins.
            val selection = HashMap<Int?, Boolean>()
            checkBoxes.forEach { (filter, checkBox) ->
                selection[filter.titleResource] = checkBox.isChecked
            }
            setFragmentResult("FilterDialog", bundleOf("RESULT_APPLY_CLICKED" to selection))
            dismiss()
        }

        val myStaticLayout = binding.filterLayout

        // The section built below becomes the only content of the filter layout.
        myStaticLayout.removeAllViews()

        val filterItemBinding = CalendarFilterItemBinding.inflate(layoutInflater)
        filterItemBinding.title.text = requireContext().getString(R.string.type)

        val iconSize = dpToPx(16)
        val margin = dpToPx(12)

        val dynamicCheckBoxes = arrayListOf<CheckBox>()

        // Each pass adds one horizontal row to checkBoxHolder and records its checkbox in both the
        // ordered list and the map.
        filterList.forEachIndexed { index, element ->

            // Create a LinearLayout to hold the ImageView and CheckBox horizontally
            val horizontalLayout = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }

            val icon = ImageView(context).apply {
                val layoutParams = LinearLayout.LayoutParams(iconSize, iconSize) // Icon size
                layoutParams.setMargins(margin, 0, margin, 0) // Margin between icon and text
                this.layoutParams = layoutParams
                // A filter without an icon resource gets an empty ImageView that still takes up
                // its 16dp slot and margins.
                element.iconResource?.let {
                    setImageResource(it)
                }
                setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.grey_600
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            }

            val checkBox = CheckBox(context).apply {
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 0, dpToPx(4), 0)
                setLayoutParams(layoutParams)

                isChecked = element.isChecked
                // A null title resource leaves the checkbox without text.
                text = element.titleResource?.let {
                    context.getString(it)
                }
                isEnabled = element.isEnabled
                CompoundButtonCompat.setButtonTintList(
                    this,
                    ColorStateList.valueOf(element.color)
                )
                // Right-to-left direction puts the box after the text, on the far side of the row.
                layoutDirection = View.LAYOUT_DIRECTION_RTL

                // A row click passes false, so it only updates the show-all label; the box has
                // already toggled itself.
                setOnClickListener {
                    toggleAll(
                        checkBoxes = dynamicCheckBoxes,
                        showAllButton = filterItemBinding.showAll,
                        isSelectAllButton = false
                    )
                }
                setPadding(dpToPx(4), margin, dpToPx(4), margin)
            }

            // Add the icon and checkbox to the horizontal layout
            horizontalLayout.addView(icon)
            horizontalLayout.addView(checkBox)

            // Add the horizontal layout to the vertical layout
            filterItemBinding.checkBoxHolder.addView(horizontalLayout)

            val separator: View?
            if (index < filterList.size - 1) {
                separator = View(context)
                val separatorParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        dpToPx(
                            1
                        )
                    )
                separatorParams.setMargins(margin, 0, 0, 0)
                separator.setLayoutParams(separatorParams)
                separator.setBackgroundColor(ContextCompat.getColor(separator.context, R.color.separator))

                // Add the separator to the vertical layout
                filterItemBinding.checkBoxHolder.addView(separator)
            }

            dynamicCheckBoxes.add(checkBox)
            checkBoxes[element] = checkBox
        }

        // Sets the starting label from the initial checked states before the user touches
        // anything.
        toggleAll(
            checkBoxes = dynamicCheckBoxes,
            showAllButton = filterItemBinding.showAll,
            isSelectAllButton = false
        )

        // Only this button passes true, so only it changes the checked state of several boxes at
        // once.
        filterItemBinding.showAll.setOnClickListener {
            toggleAll(
                checkBoxes = dynamicCheckBoxes,
                showAllButton = filterItemBinding.showAll,
                isSelectAllButton = true
            )
        }
        myStaticLayout.addView(filterItemBinding.root)

        // Landscape puts the rounded background on the body and uses an AlertDialog. Otherwise the
        // rounded background goes on the header and a BottomSheetDialog is used.
        val dialog: Dialog =
            if (isLandscape(activity)) {
                binding.bodyLayout.setBackgroundResource(R.drawable.bg_rounded_white)
                AlertDialog.Builder(requireContext()).setView(binding.root).create()
            } else {
                (binding.header.root as ConstraintLayout).setBackgroundResource(R.drawable.rounded_dialog)
                BottomSheetDialog(requireContext()).apply {
                    setContentView(binding.root)
                }
            }
        // A transparent window background lets the rounded drawables set above show their corners.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    /**
     * Injection runs only once the fragment starts, after onCreateDialog has already built the
     * views.
     */
    override fun onStart() {
        super.onStart()
        (generatedComponent() as AllaLioFilterInjector).injectFilterDialog(this)
    }
}
