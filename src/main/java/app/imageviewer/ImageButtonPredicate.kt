/*
 * Accepts only views that are ImageButtons with a String tag, for filtering the toolbar's
 * accessory buttons.
 */
package app.imageviewer

import android.view.View
import android.widget.ImageButton

internal object ImageButtonPredicate : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        return (view is ImageButton) && (view.tag is String)
    }
}
