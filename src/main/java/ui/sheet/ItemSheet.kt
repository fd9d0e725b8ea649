/*
 * Shows a list of SheetItem actions in a modal bottom sheet. ItemSheet hosts the sheet with
 * DragHandle and a matching rounded top and background. ItemList stacks one ItemRow per item, and
 * each row reports its tap through onItemClick. Dismissal and sheet state are left to the caller.
 */
package ui.sheet

import actions.SheetItem
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypographyProvider

/**
 * OptIn is needed because ModalBottomSheet and SheetState are experimental Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ItemSheet(
    dialogState: SheetState,
    onDismissRequest: () -> Unit,
    items: List<SheetItem>,
    onItemClick: (SheetItem) -> Unit,
) {
    val colors = LocalThemeColors.current
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = dialogState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = colors.sheetBackground,
        dragHandle = { DragHandle() }
    ) {
        ItemList(items, onItemClick)
    }
}

@Composable
fun ItemRow(item: SheetItem, onItemClick: (SheetItem) -> Unit) {
    // Remembered so the same interaction source survives recomposition of the row.
    val interactionSource = remember { MutableInteractionSource() }
    val colors = LocalThemeColors.current
    val itemTextStyle = LocalTypographyProvider.current.label

    // Modifier order matters: the outer padding spaces rows apart, clip and border shape the card,
    // clickable with no indication covers only the card without a ripple, and the inner padding
    // insets the content within the clickable area.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .border(0.5.dp, colors.border, RoundedCornerShape(8.dp))
            .clickable(interactionSource = interactionSource, indication = null) {
                onItemClick(item)
            }
            .padding(horizontal = 16.dp, vertical = 13.dp), verticalAlignment = Alignment.Top
    ) {
        Icon(
            painterResource(item.iconRes),
            contentDescription = "Action Button", modifier = Modifier.size(18.dp),
            tint = item.tint()
        )
        Spacer(modifier = Modifier.size(8.dp))
        // Prefers the string resource, then the raw text, and falls back to an empty string when
        // both are null.
        Text(
            text = item.textRes?.let { stringResource(it) } ?: item.text ?: "",
            style = itemTextStyle.copy(color = item.tint(), fontSize = 13.sp, fontWeight = FontWeight.Medium)
        )
    }
}

@Composable
fun ItemList(items: List<SheetItem>, onItemClick: (SheetItem) -> Unit) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // An empty list renders no rows, leaving only the trailing spacer.
        items.forEach { item ->
            ItemRow(item, onItemClick)
        }
    }
    // Emitted after the column in the caller's layout; inside ModalBottomSheet's content column it
    // adds 8dp below the last row.
    Spacer(modifier = Modifier.size(8.dp))
}
