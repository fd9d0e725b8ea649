package co.quarira.mobilemanagebac.ui.fragments.menu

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

/**
 * Same menu as BottomMenuFragment but shown as a centred dialog; it never calls cancelItemClicked,
 * so a dismissal without a selection goes unreported.
 */
class DialogMenuFragment( // itemArray is an array containing HashMap with
                          // keys: title, icon, idx. The values are String, String, int or double
                          private val clickListener: ButtonMenuClickListener? = null) : DialogFragment(), ButtonMenuFragment {
    private var items: Array<HashMap<String, Any>> = arrayOf()

    override fun setItems(mItemArray: Array<Any?>) {
        // Each call replaces the previous list; entries that are not a HashMap are dropped.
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
        val menu = inflater.inflate(R.layout.popup_bottom_menu, container, false) as LinearLayout
        // define the default button layout params
        val buttonParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val dividerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        val iconWH = resources.getDimension(R.dimen.popupMenuIconSize).toInt()
        val iconLeftMargin = resources.getDimension(R.dimen.dialogMenuIconPadding).toInt()
        // The post-increment makes every item but the first get a divider above it: n items give n
        // - 1 dividers.
        var index = 0
        for (itemDict in items) {
            // create a divider if this is not the first item
            if (index++ > 0) {
                val divider = LinearLayout(context)
                divider.orientation = LinearLayout.HORIZONTAL
                divider.layoutParams = dividerParams
                divider.setBackgroundColor(Color.TRANSPARENT)
                menu.addView(divider)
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
                // A Float or Double idx is truncated to an Int.
                val number = itemDict["idx"] as Number?
                button.tag = number!!.toInt()
            } else if (itemDict["idx"] is Number) {
                val number = itemDict["idx"] as Int?
                button.tag = number
            }
            button.layoutParams = buttonParams
            // attach a click listener
            button.setOnClickListener { clickListener?.menuItemClicked(this@DialogMenuFragment, button.tag as Int) }
            // set colors
            button.setBackgroundColor(Color.WHITE)
            button.setTextAppearance(R.style.AppTheme_DialogMenuButton)
            menu.addView(button)
        }
        return menu
    }

    override fun showWithTag(manager: FragmentManager, tag: String) {
        // Dismisses any fragment already shown under this tag, so the menus do not stack.
        val dialog = manager.findFragmentByTag(tag)
        if (dialog is DialogFragment) {
            dialog.dismiss()
        }
        show(manager, tag)
    }
}
