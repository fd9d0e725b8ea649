/*
 * Draws one row of a lazy list, chosen from the quick-add items by index. A section title becomes
 * a single-line heading that is cut off with an ellipsis. A button item becomes a full-width
 * button, 52dp high, that sends its click to ButtonClickAction together with the shared callbacks;
 * its content comes from QuickAddButtonContent. Any other item kind draws nothing.
 */
package quickadd

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.ui.ButtonClickAction
import co.quarira.mobilemanagebac.quickadd.ui.QuickAddButtonContent
import co.quarira.mobilemanagebac.quickadd.ui.QuickAddCallbacks
import co.quarira.mobilemanagebac.quickadd.ui.QuickAddItem
import app.ui.theme.LocalTypography
import app.ui.theme.LocalThemeColors

class QuickAddItemsContent(
    private val items: List<QuickAddItem>,
    private val callbacks: QuickAddCallbacks,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws here, so the caller's item count must equal items.size.
        val item = items[index]
        when (item) {
            is QuickAddItem.SectionTitle -> {
                Text(
                    text = item.title,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 24.dp, bottom = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalTypography.current.headingSemiBold
                )
            }

            is QuickAddItem.Button -> {
                // Only the background colour is replaced; the other button colours keep the
                // Material defaults.
                val buttonColors = ButtonDefaults.buttonColors(
                    backgroundColor = LocalThemeColors.current.buttonBackground
                )
                Button(
                    onClick = ButtonClickAction(callbacks, item),
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.form_vertical_margin)).fillMaxWidth().height(52.dp),
                    colors = buttonColors,
                    content = { QuickAddButtonContent(item)(this) }
                )
            }

            else -> {}
        }
    }
}
