/*
 * Recolors an ImageView's drawable when the label icon contains "vector", and runs when the object
 * is invoked.
 */
package app.label.icon

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity

class VectorIconTint(
    private val entity: LabelItemEntity,
    private val view: ImageView,
    private val color: Int
):()->Unit{
    override fun invoke() {
     // The match is case-sensitive, and a null icon skips tinting.
     if (entity.icon?.contains("vector",ignoreCase = false) == true){
         val originalDrawableState = view.drawable?.constantState
         // Mutating a new copy keeps the filter off other drawables that share this constant
         // state.
         val drawableArgs = originalDrawableState?.newDrawable()?.mutate()
         drawableArgs?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
         view.setImageDrawable(drawableArgs)
     }
    }

}
