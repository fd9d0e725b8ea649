/*
 * Image view carrying a checked flag, letting it act wherever a Checkable is expected.
 */
package co.quarira.scanner.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView

class CheckableImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs), Checkable {

    @JvmField
    var checked: Boolean = false

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun toggle() {
        checked = !checked
    }
}
