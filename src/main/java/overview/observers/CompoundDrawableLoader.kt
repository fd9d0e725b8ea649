/*
 * Puts a drawable, found by drawableName, on the left side of the bound edit text. It is sized to
 * the fragment's drawableSize square and set apart from the text by smallSpacing.
 */
package overview.observers

import android.graphics.drawable.Drawable
import app.ui.binding.EditTextBinding
import resources.ResourceColors
import app.util.extension.loadDrawable

class CompoundDrawableLoader(
    private val drawableName: String,
    private val view: EditTextBinding,
    private val fragment: UnionDetailsFragment
) {
    // Uses a bundled drawable when one matches the name, otherwise loads it by name.
    suspend fun load() {
        val context = view.etValue.context
        // getIdentifier returns 0 when no drawable resource has this name, which picks the
        // load-by-name branch.
        val drawableResId = context.resources.getIdentifier(
            drawableName,
            "drawable",
            context.packageName
        )
        val drawable: Drawable? = if (drawableResId != 0) {
            ResourceColors.DrawableLoader.getDrawable(
                context,
                drawableResId
            )
        } else {
            loadDrawable(
                url = drawableName,
                context = context
            )
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // first.
        drawable?.apply {
            setBounds(0, 0, fragment.drawableSize,fragment.drawableSize)

        }
        // A null drawable clears the left slot, and the other three sides are always cleared.
        view.etValue.setCompoundDrawables(
            drawable,
            null,
            null,
            null,
        )
        view.etValue.compoundDrawablePadding = fragment.smallSpacing
    }
}
