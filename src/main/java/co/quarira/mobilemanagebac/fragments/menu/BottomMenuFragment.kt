/*
 * Shows menu entries as a bottom sheet with one full-width button per entry, and reports taps to
 * the listener passed in at construction. Callers hand raw entries to setItems, and onCreateView
 * turns the kept maps into buttons, so items must be set before the sheet is shown. Each button
 * stores its entry's index in its tag, and a tap passes that index to the listener.
 */
package co.quarira.mobilemanagebac.fragments.menu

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

class BottomMenuFragment(listener: ButtonMenuClickListener? = null) : BottomSheetDialogFragment(), ButtonMenuFragment {
    /**
     * This is null when the fragment is built without an argument, which is the case onCreate
     * checks for.
     */
    private var clickListener: ButtonMenuClickListener? = listener
    private var items: Array<HashMap<String, Any>> = arrayOf()

    /**
     * A menu that the framework re-creates after a rotation or process restore has lost its
     * listener and items, so it closes instead of showing an empty menu.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (clickListener == null) dismiss()
    }

    /**
     * This replaces the current items rather than adding to them, and drops any entry that is not
     * a HashMap, so [map, "x", map] gives two items. Indices do not shift, because each index
     * comes from the entry's own "idx".
     */
    override fun setItems(mItemArray: Array<Any>) {
        items = arrayOf()
        mItemArray.forEach {
            @Suppress("UNCHECKED_CAST")
            (it as? HashMap<String, Any>)?.let {
                items = items.plus(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val toReturn = inflater.inflate(R.layout.popup_bottom_menu, container, false) as LinearLayout
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val layoutParamsLine = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            1
        )
        // Both dimensions are read in pixels and truncated to whole pixels.
        val iconSize = resources.getDimension(R.dimen.popupMenuIconSize).toInt()
        val iconPadding = resources.getDimension(R.dimen.bottomMenuIconPadding).toInt()
        var count = 0
        for (item in items) {
            // A transparent row 1 pixel tall goes before every button except the first, so three
            // items get two separators.
            if (count > 0) {
                val separator = LinearLayout(context)
                separator.orientation = LinearLayout.HORIZONTAL
                separator.layoutParams = layoutParamsLine
                separator.setBackgroundColor(Color.TRANSPARENT)
                toReturn.addView(separator)
            }
            val button = Button(context)
            button.isAllCaps = false
            // Each entry needs a String under "title", and a missing key or a value of another
            // type makes this cast throw.
            button.text = item["title"] as String
            button.gravity = Gravity.CENTER_VERTICAL or Gravity.START
            // Entries without a String "icon" get a placeholder drawable with the same padding, so
            // every row still has a start drawable.
            if (item["icon"] is String) {
                button.compoundDrawablePadding = iconPadding
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    SVGUtils.bottomMenuIconFromString(
                        requireActivity().applicationContext,
                        item["icon"] as String,
                        iconSize,
                        iconSize
                    ),
                    null,
                    null,
                    null
                )
            } else {
                button.compoundDrawablePadding = iconPadding
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    resources.getDrawable(R.drawable.ic_empty_image),
                    null,
                    null,
                    null
                )
            }
            // The tag stays 0 when "idx" is missing or not a number, and floating values are
            // truncated, so 2.9 becomes 2.
            button.tag = 0
            if (item["idx"] is Float || item["idx"] is Double) {
                button.tag = (item["idx"] as Number).toInt()
            } else if (item["idx"] is Number) {
                button.tag = item["idx"] as Int
            }
            button.layoutParams = layoutParams
            // The tag is read when the button is tapped, and this fragment is passed as the sender
            // so the listener can tell which menu fired.
            button.setOnClickListener {
                this@BottomMenuFragment.clickListener?.menuItemClicked(this@BottomMenuFragment, button.tag as Int)
            }
            button.setBackgroundColor(Color.WHITE)
            button.setTextAppearance(R.style.AppTheme_ButtomMenuButton)
            toReturn.addView(button)
            count++
        }
        return toReturn
    }

    /**
     * Dismissing whatever dialog is already registered under this tag means repeated calls replace
     * the visible menu instead of stacking copies.
     */
    override fun showWithTag(manager: FragmentManager, tag: String) {
        (manager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()
        this.show(manager, tag)
    }
}
