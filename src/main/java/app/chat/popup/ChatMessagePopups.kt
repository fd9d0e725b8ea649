/*
 * Builds the chat message popup in Compose: an optional reactions card with six fixed emoji
 * buttons and a "more emojis" button, then a card with one button per entry in popupData.actions,
 * listed in the same order. The emoji buttons and the "more" button call their own
 * ChatMessagePopupCallbacks lambdas directly. Action buttons go through PopupActionClick, which
 * forwards the chosen ChatMessageAction to onActionClick. A tap on the surrounding full-width
 * column calls onDismiss. None of these composables keeps state besides remembered objects.
 */
package app.chat.popup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.chat.ui.popup.ChatMessagePopupCallbacks
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import app.chat.ui.ChatMessageAction
import app.ui.components.Card
import popup.PopupData

/**
 * A popup that is shown when interacting with a message in a chat window.
 * The popup allows users to:
 * - React to the message with an emoji (if allowed)
 * - Execute actions on the message.
 *
 * @param popupData The data that the popup uses - whether reacting is allowed and the list of actions.
 * @param callbacks Callbacks invoked on user interaction.
 */
@Composable
fun ChatMessagePopup(popupData: PopupData, callbacks: ChatMessagePopupCallbacks) {
    // The whole full-width column is one click target for dismissing the popup, with no ripple
    // because indication is null. The emoji boxes and action buttons have their own click
    // handlers, so taps on them go to those handlers instead.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { callbacks.onDismiss() },
            )
            .padding(vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When canReact is false, both the reactions row and its 8dp spacer are left out, so the
        // actions card sits right under the column's 4dp top padding.
        if (popupData.canReact) {
            ReactionsRow(callbacks)
            Spacer(modifier = Modifier.size(8.dp))
        }

        Card(modifier = Modifier.wrapContentSize()) {
            Column {
                // The remember call is keyed on both callbacks and action. It reuses the same
                // PopupActionClick object across recompositions and builds a new one only when
                // either key changes.
                popupData.actions.forEach { action ->
                    ActionItem(
                        action = action,
                        onClick = remember(callbacks, action) { PopupActionClick(callbacks, action) }
                    )
                }
            }
        }
    }
}

/**
 * A row of emoji buttons and a button to show more emojis.
 */
@Composable
fun ReactionsRow(callbacks: ChatMessagePopupCallbacks) {
    Card(Modifier.wrapContentSize()) {
        Row(
            modifier = Modifier
                .wrapContentSize()
                .background(LocalThemeColors.current.background)
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side), vertical = 8.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each of these six emojis is wired to its own fixed callback, so adding or removing a
            // reaction means changing ChatMessagePopupCallbacks too.
            EmojiButton("👍", callbacks.onThumbEmojiClick)
            EmojiButton("❤️", callbacks.onHeartEmojiClick)
            EmojiButton("🙏️", callbacks.onPrayEmojiClick)
            EmojiButton("😂", callbacks.onFunnyEmojiClick)
            EmojiButton("😢", callbacks.onSadEmojiClick)
            EmojiButton("😲", callbacks.onAstonishedEmojiClick)
            val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_large))
            // This box uses the same 36dp size, 1dp border and large corner radius as EmojiButton,
            // so the "more" button lines up with the emoji buttons. It shows a drawable instead of
            // text.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .border(1.dp, LocalThemeColors.current.border, shape)
                    .clip(shape)
                    .clickable(onClick = callbacks.onMoreEmojisClick)
            ) {
                Image(
                    painter = painterResource(R.drawable.vector_emoji),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}

/**
 * A button representing an action in the popup.
 *
 * @param modifier The modifier to be applied on the actual item.
 * @param action The [ChatMessageAction] that the item represents.
 * @param onClick The callback to be invoked when the item is clicked on.
 */
@Composable
fun ActionItem(modifier: Modifier = Modifier, action: ChatMessageAction, onClick: () -> Unit) {
    // The when has no else branch, so a new ChatMessageAction constant will not compile until it
    // is mapped here. UNPIN reuses the pin icon and UNMUTE reuses the mute icon; only their labels
    // differ.
    val (stringId, iconId) = when (action) {
        ChatMessageAction.PIN -> R.string.pin to R.drawable.vector_pin
        ChatMessageAction.UNPIN -> R.string.unpin to R.drawable.vector_pin
        ChatMessageAction.EDIT -> R.string.edit to R.drawable.vector_edit
        ChatMessageAction.REPORT -> R.string.report_a_concern to R.drawable.ic_info
        ChatMessageAction.DELETE -> R.string.delete to R.drawable.vector_trash
        ChatMessageAction.MUTE -> R.string.mute to R.drawable.vector_mute
        ChatMessageAction.UNMUTE -> R.string.unmute to R.drawable.vector_mute
    }
    // Only DELETE is drawn in the error color, for both text and icon. Every other action uses the
    // primary text and icon colors.
    val (textColor, iconColor) =
        if (action == ChatMessageAction.DELETE) {
            LocalThemeColors.current.error to
                    LocalThemeColors.current.error
        } else {
            LocalThemeColors.current.textPrimary to
                    LocalThemeColors.current.iconPrimary
        }
    // The text size is in sp, so converting it to dp follows the user's font scale. For example,
    // 14sp becomes 14dp at scale 1.0 and 18.2dp at scale 1.3, so the icon grows with the label.
    val fontSize = LocalTypography.current.smallRegular.fontSize
    // The icon size is derived from the text font size.
    val iconSize = with(LocalDensity.current) { fontSize.toDp() }
    // A zero corner radius gives square corners, so stacked action buttons join edge to edge
    // inside the card.
    val shape = RoundedCornerShape(0)
    // The contentColor set here is overridden, because the Icon and Text below pass their own
    // colors.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = LocalThemeColors.current.background,
        contentColor = LocalThemeColors.current.textPrimary
    )
    val horizontalPadding = dimensionResource(R.dimen.padding_horizontal_side_by_side)
    val verticalPadding = dimensionResource(R.dimen.form_vertical_margin)

    // Setting elevation to null removes the button shadow, so each action looks like a flat row of
    // the card.
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = null,
        shape = shape,
        colors = colors,
        contentPadding = PaddingValues(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    ) {
        Icon(
            painter = painterResource(iconId),
            contentDescription = null,
            tint = iconColor,
            modifier = Modifier.size(iconSize)
        )
        // The fixed 8dp gap between icon and label does not scale with font size, unlike the icon.
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(stringId),
            color = textColor,
            style = LocalTypography.current.smallRegular
        )
    }
}

/**
 * A bordered, clickable box showing an emoji.
 */
@Composable
fun EmojiButton(emoji: String, onClick: () -> Unit) {
    // The shape is used for both the border and the clip, so the click ripple stays inside the
    // rounded border.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_large))
    Box(
        modifier = Modifier
            .size(36.dp)
            .border(1.dp, LocalThemeColors.current.border, shape)
            .clip(shape)
            .clickable(onClick = onClick)
    ) {
        // The emoji is drawn with the same small text style as the action labels, centred in the
        // 36dp box.
        Text(
            text = emoji,
            modifier = Modifier.align(Alignment.Center),
            style = LocalTypography.current.smallRegular
        )
    }
}
