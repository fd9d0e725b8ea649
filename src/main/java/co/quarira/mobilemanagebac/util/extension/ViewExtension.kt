/*
 * Small view and context helpers: they inflate layouts as unattached children, convert between
 * pixels and dp with the system display density, size and tint a TextView's left drawable, show
 * toasts and set the theme's selectable background as a view's foreground.
 */
package co.quarira.mobilemanagebac.util.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Passing this group as root with attachToRoot false lets the group's layout params apply, but the
 * caller must add the returned view.
 */
fun ViewGroup.inflate(layoutId: Int): View =
    LayoutInflater.from(context).inflate(
        layoutId,
        this,
        false
    )

val Int.dp: Int
    get() {
        val metrics = Resources.getSystem().displayMetrics
        // Divides pixels by density and truncates, e.g. 300 at density 3.0 gives 100; the system
        // metrics are used, not the view's own resources.
        return (this / metrics.density).toInt()
    }

val Int.px: Int
    get() {
        val metrics = Resources.getSystem().displayMetrics
        // Multiplies and truncates, e.g. 10 at density 2.75 gives 27.
        return (this * metrics.density).toInt()
    }

fun TextView.leftDrawable(
    @DrawableRes id: Int = 0,
    dpSize: Int = 0,
    @ColorInt color: Int = 0,
    @ColorRes colorRes: Int = 0
) {
    val drawable = if (id != 0) ContextCompat.getDrawable(context, id) else null

    // Zero means unset; the value is used directly as pixel bounds and as the text gap, and
    // setCompoundDrawables draws with whatever bounds the drawable already has.
    if (dpSize != 0) {
        drawable?.setBounds(0, 0, dpSize, dpSize)
        compoundDrawablePadding = dpSize
    }

    // An explicit color wins over colorRes; both zero leaves the drawable untinted.
    if (color != 0) {
        drawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    } else if (colorRes != 0) {
        val resolvedColor = ContextCompat.getColor(context, colorRes)
        drawable?.setColorFilter(resolvedColor, PorterDuff.Mode.SRC_ATOP)
    }

    setCompoundDrawables(drawable, null, null, null)
}

fun Context.toast(message: String, duration: Int = Toast.LENGTH_SHORT) =
    Toast.makeText(this, message, duration).show()

fun View.selectableItem() {
    val outValue = TypedValue()
    // resolveRefs true makes resourceId point at the drawable behind the attribute.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    foreground = ContextCompat.getDrawable(context, outValue.resourceId)
}
