/*
 * Search box that hosts a platform EditText inside Compose through AndroidView. All styling is
 * applied in the factory: a grey-tinted leading search icon, hint, text colour, a rounded light
 * background and padding. A SearchTextWatcher attached there reports each edit to
 * onSearchTextChange. The factory runs when the view is created, so this setup and the listener
 * are attached once per view rather than on every recomposition.
 */
package app.differentiation

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import extensions.dpToPx
import co.quarira.mobilemanagebac.R

@Composable
fun SearchField(
    modifier: Modifier = Modifier
        .padding(
            horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)
        ),
    searchQuery: String,
    onSearchTextChange: (String) -> Unit
) {


    Box(modifier = modifier) {
        AndroidView(
            modifier = Modifier
                .fillMaxWidth(),
            factory = { context ->
                EditText(context).apply {
                    // If the icon drawable cannot be loaded, the field is still built, just
                    // without a leading icon.
                    val searchIcon = AppCompatResources.getDrawable(context, R.drawable.vector_search)
                    if (searchIcon != null) {
                        DrawableCompat.setTint(searchIcon, ContextCompat.getColor(context, R.color.grey_600))
                        setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null)
                    }
                    compoundDrawablePadding = 12.dpToPx()
                    hint = context.getString(R.string.search)
                    setTextColor(ContextCompat.getColor(context, R.color.grey_900))
                    // One radius is used for all corners so the background is evenly rounded.
                    val cornerRadius = 4.dpToPx().toFloat()
                    val colorBackground = ContextCompat.getColor(context, R.color.light_grey_12)

                    // Set the background drawable
                    background = ShapeDrawable(
                        RoundRectShape(
                            floatArrayOf(
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius
                            ),
                            null,
                            null
                        )
                    ).apply {
                        // The fill colour goes on the ShapeDrawable's paint, which is what the
                        // shape is drawn with.
                        paint.color = colorBackground
                    }

                    val padding = 8.dpToPx()
                    // Only the left inset is doubled, leaving room for the icon side: if padding
                    // is 24, the insets are 48 left and 24 on top, right and bottom.
                    setPadding(padding * 2, padding, padding, padding)
                    // Width fills the parent and height wraps the text.
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The watcher's lambda passes each value it receives straight to
                    // onSearchTextChange.
                    val textWatcher = SearchTextWatcher { value ->
                        onSearchTextChange(value)
                    }
                    addTextChangedListener(textWatcher)
                    compoundDrawablePadding


                }
            }
        )
    }
}
