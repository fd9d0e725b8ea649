/*
 * Draws a date label for a chat entry: a full-width box padded by two dimension resources, with
 * the text of the item's string resource centered in a small typography style.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.LocalTypographyProvider as LocalTypography
import co.quarira.mobilemanagebac.R
import dimensions.DimensionResources
import resources.ResourceManager

@Composable
fun ChatItemText(item: ChatItem.DateAsRes, composer: Composer, changed: Int) {
    var dirty = changed
    if ((changed and 0xe) == 0) {
        // The 0xe bits of changed hold the item's state; when the caller left them at 0,
        // composer.changed(item) fills them with 4 if the item differs from the last composition
        // or 2 if it is the same.
        dirty = (if (composer.changed(item)) 4 else 2) or changed
    }
    // Only an unchanged item with a skipping composer jumps to the group end; any other case draws
    // the box.
    if ((dirty and 0xb) != 2 || !composer.skipping) {
        Box(
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = DimensionResources.get(R.dimen.padding_horizontal_side_by_side, composer),
                vertical = DimensionResources.get(R.dimen.account_text_margin_start, composer)
            )
        ) {
            Text(
                text = ResourceManager.get(item.dateTextRes, composer),
                modifier = Modifier.align(Alignment.Center),
                style = LocalTypography.current.smallRegular.copy(fontWeight = w2.a0_2.o)
            )
        }
    } else {
        composer.skipToGroupEnd()
    }
}
