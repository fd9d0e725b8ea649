/*
 * Looks up colors and strings by resource id through an application Context, so callers need no
 * Context of their own.
 */
package app.ui2

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

class ResourceHelper(private val applicationContext: Context) {

    /**
     * A var set from the context; reassigning it changes where the string lookups read from, but
     * resolveColor still goes through applicationContext.
     */
    var resources: Resources = applicationContext.resources

    fun resolveColor(@ColorRes colorResId: Int) : Int {

        return ContextCompat.getColor(applicationContext, colorResId)
    }

    fun getQuantityString(@PluralsRes pluralResId: Int, quantity: Int): String {

        // quantity is passed twice: once to pick the plural form, once as the format argument, so
        // a pattern holding %d with quantity 3 reads 3.
        return resources.getQuantityString(pluralResId, quantity, quantity)
    }

    fun getString(@StringRes resId: Int): String {

        return resources.getString(resId)
    }

    fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String {

        return resources.getString(resId, *formatArgs)
    }
}
