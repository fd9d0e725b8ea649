package co.quarira.mobilemanagebac.ui.fragments.menu

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.util.SVGUtils

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows a list of menu items as full-width buttons in a bottom sheet and reports either the chosen
 * item's idx or a cancel to clickListener, never both for one showing.
 */
class BottomMenuFragment( // itemArray is an array containing HashMap with
                          // keys: title, icon, idx. The values are String, String, int or double
                          private val clickListener: ButtonMenuClickListener? = null) : BottomSheetDialogFragment(), ButtonMenuFragment {
    private var items: Array<HashMap<String, Any>> = arrayOf()
    /**
     * Set by a button click so that onDismiss can tell a selection from a plain close; reset in
     * showWithTag for each new showing.
     */
    private var didSelect = false

    override fun setItems(mItemArray: Array<Any?>) {
        // Each call replaces the previous list rather than appending to it; an empty array gives a
        // sheet with no buttons.
        items = arrayOf()
        for (item in mItemArray) {
            // entries that are not maps are skipped
            val map = item as? HashMap<String, Any>
            if (map != null) {
                items += map
            }
        }
    }

    /**
     * A menu that the framework re-creates after a rotation or process restore has lost its
     * listener and items, so it closes instead of showing an empty menu.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (clickListener == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // get the buttom bar
        val buttomBar = inflater.inflate(R.layout.popup_bottom_menu, container, false) as LinearLayout
        // define the default button layout params
        val buttonParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val dividerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        val iconWH = resources.getDimension(R.dimen.popupMenuIconSize).toInt()
        val iconLeftMargin = resources.getDimension(R.dimen.bottomMenuIconPadding).toInt()
        // The post-increment compares the old value, so the divider is skipped only for the first
        // item: three items give two dividers.
        var index = 0
        for (itemDict in items) {
            // create a divider if this is not the first item
            if (index++ > 0) {
                val divider = LinearLayout(context)
                divider.orientation = LinearLayout.HORIZONTAL
                divider.layoutParams = dividerParams
                divider.setBackgroundColor(Color.TRANSPARENT)
                buttomBar.addView(divider)
            }
            // create a button for this item
            val button = Button(context)
            button.isAllCaps = false
            // set the title
            button.text = itemDict["title"] as String
            button.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // try to create an icon
            if (itemDict["icon"] is String) {
                // set the icon
                button.compoundDrawablePadding = iconLeftMargin
                val svgIcon = SVGUtils.bottomMenuIconFromString(requireActivity().applicationContext, itemDict["icon"] as String,
                        iconWH, iconWH)
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(svgIcon, null, null, null)
            } else {
                button.compoundDrawablePadding = iconLeftMargin
                val placeholderIcon = resources.getDrawable(R.drawable.ic_empty_image)
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(placeholderIcon, null, null, null)
            }
            // keep a tag on the button
            button.tag = 0
            if (itemDict["idx"] is Float || itemDict["idx"] is Double) {
                // A Float or Double idx is truncated to an Int tag.
                val number = itemDict["idx"] as Number?
                button.tag = number!!.toInt()
            } else if (itemDict["idx"] is Number) {
                val number = itemDict["idx"] as Int?
                button.tag = number
            }
            button.layoutParams = buttonParams
            // attach a click listener
            button.setOnClickListener {
                // Must be set before the listener runs, because the listener may dismiss the sheet
                // and onDismiss reads this flag.
                didSelect = true
                clickListener?.menuItemClicked(this, button.tag as Int)
            }

            // set colors
            button.setBackgroundColor(Color.WHITE)
            button.setTextAppearance(R.style.AppTheme_ButtomMenuButton)
            buttomBar.addView(button)
        }
        return buttomBar
    }

    override fun showWithTag(manager: FragmentManager, tag: String) {
        didSelect = false
        // Any fragment already shown under the same tag is dismissed first, so only one menu is
        // showing per tag.
        val dialog = manager.findFragmentByTag(tag)
        if (dialog is DialogFragment) {
            dialog.dismiss()
        }
        show(manager, tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A dismissal with no selection, such as a swipe or back press, is reported as a cancel.
        if (!didSelect) {
            clickListener?.cancelItemClicked(this)
        }
        super.onDismiss(dialog)
    }

}
