/*
 * An image view that can be checked: one boolean holds its state, and setting or toggling it
 * triggers no redraw or callback here.
 */
package co.quarira.mobilemanagebac.external.activities.scan.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageView

class CheckableImageView(
    context: Context,
    attr: AttributeSet
) : AppCompatImageView(context, attr), Checkable {

    /**
     * Starts unchecked.
     */
    private var checked = false

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun toggle() {
        checked = !checked
    }

}
