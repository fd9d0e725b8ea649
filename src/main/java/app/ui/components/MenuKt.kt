/*
 * Lays out menu entries as a grid of two cards per row; each card is a clickable column with an
 * icon and a centered name, and a tap reports its entry back through the callback. MenuList splits
 * the list into pairs and gives both cards in a row equal weight. Once both cards of a pair are
 * measured, it raises the row's minimum height to the taller one so the pair lines up. A lone
 * final entry is paired with an empty weighted spacer so it keeps half the width.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import app.ui.theme.LocalTypography

@Composable
fun MenuList(
    modifier: Modifier = Modifier.fillMaxWidth(),
    menuList: List<MenuEntity>,
    onMenuItemClick: (MenuEntity) -> Unit
) {
    // The same value serves as the horizontal gap between the two cards and the vertical gap
    // between rows.
    val padding = dimensionResource(R.dimen.padding_in_section)

    Column(modifier = modifier) {
        // Pairs the entries: 5 entries give chunks of sizes 2, 2 and 1, so the last row holds a
        // single card.
        menuList.chunked(2).forEachIndexed { listIndex, list ->
            val itemHeight = remember { mutableStateOf(0.dp) }
            // Per-composition locals captured by both cards' positioning callbacks; each holds a
            // measured height in dp as a Float, with 0 meaning not yet measured.
            var firstItemHeight = 0f
            var secondItemHeight = 0f
            val density = LocalDensity.current
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                list.forEachIndexed { itemIndex, item ->
                    MenuItem(
                        menuItem = item,
                        onMenuClick = onMenuItemClick,
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .heightIn(min = itemHeight.value)
                            .onGloballyPositioned {
                                // Both items of a row take the height of the taller one
                                val currentHeight = with(density) { it.size.height.toDp() }.value
                                // Chunks hold at most two items, so only indexes 0 and 1 occur.
                                if (itemIndex == 0) {
                                    firstItemHeight = currentHeight
                                } else if (itemIndex == 1) {
                                    secondItemHeight = currentHeight
                                }
                                // The maximum is written only once both heights are known; for
                                // example, 96 and 120 dp give both cards a 120 dp minimum. A
                                // single-card row never sets secondItemHeight, so its state stays
                                // at 0 dp and no minimum applies.
                                if (firstItemHeight != 0f && secondItemHeight != 0f) {
                                    itemHeight.value = (if (firstItemHeight > secondItemHeight) firstItemHeight else secondItemHeight).dp
                                }
                            }
                    )
                    // A gap follows the first card of a pair or a lone card: in a pair only index
                    // 0 gets it, and in a single-card row index 0 gets it too.
                    if (itemIndex < list.size - 1 || list.size == 1) {
                        Spacer(modifier = Modifier.width(padding))
                    }
                }
                // The weighted empty spacer takes the second column, so a lone card gets the same
                // width as a card in a full pair.
                if (list.size == 1) {
                    Spacer(modifier = Modifier.weight(1f, fill = true))
                }
            }
            // Adds a vertical gap after every row except the last; the list is chunked again here
            // for each row.
            if (listIndex < menuList.chunked(2).size - 1) {
                Spacer(modifier = Modifier.height(padding))
            }
        }
    }
}

@Composable
fun MenuItem(
    menuItem: MenuEntity,
    onMenuClick: (MenuEntity) -> Unit,
    modifier: Modifier = Modifier
) {
    // The Card outline and the content clip share this shape.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_large))
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = shape,
        elevation = 2.dp
    ) {
        // The clickable comes before the padding, so taps on the padded margin also reach
        // onMenuClick with this card's entry.
        Column(
            modifier = Modifier
                .clickable { onMenuClick(menuItem) }
                .clip(shape)
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A decorative icon drawn at the account icon size, with no content description.
            Image(
                painter = rememberImagePainter(menuItem.icon),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.account_icon_size))
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A null name shows as empty text, so the card still lays out with its icon.
            Text(
                text = menuItem.name ?: "",
                style = LocalTypography.current.labelStyle,
                textAlign = TextAlign.Center
            )
        }
    }
}
