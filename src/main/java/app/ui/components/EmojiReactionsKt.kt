/*
 * Draws a reaction bar: a wrapping row of pill-shaped chips, one per reaction, ending in a round
 * button that opens a dropdown with a fixed picker of seven emojis. Tapping a chip passes its
 * reaction to a callback, while picking from the dropdown passes the bare symbol string and closes
 * the menu. The only state held here is the menu's expanded flag. Chip selection and counts come
 * only from the supplied reaction list, so callers must pass an updated list for a change to
 * appear.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.data.model.EmojiReaction
import com.google.accompanist.flowlayout.FlowRow
import co.quarira.mobilemanagebac.composables.theme.AppTheme

/**
 * Read as dp in both the menu button and the chips, so both are 28 dp tall and chips are at least
 * 28 dp wide.
 */
val emojiSize = 28f

@Composable
private fun EmojiMenuButton(
    onClick: () -> Unit,
) {
    val colors = LocalThemeColors.current
    // Clipping to the circle before clickable keeps the press ripple inside the round button.
    Box(
        modifier = Modifier
            .size(emojiSize.dp)
            .background(colors.backgroundLight, CircleShape)
            .clip(CircleShape)
            .clickable(onClick = onClick)
    ) {
        // The 6 dp padding on each side leaves the icon 16 dp inside the 28 dp circle.
        Image(
            painter = painterResource(R.drawable.vector_emoji),
            contentDescription = stringResource(R.string.emoji),
            modifier = Modifier
                .fillMaxSize()
                .padding(6.dp)
                .align(Alignment.Center),
            colorFilter = ColorFilter.tint(colors.iconTint)
        )
    }
}

@Composable
fun ReactionChip(
    emoji: String? = null,
    selected: Boolean = false,
    count: String?,
    onClick: () -> Unit
) {
    // A 100 percent corner radius makes a pill at any width, and a circle when the chip sits at
    // its 28 dp minimum width.
    val shape = RoundedCornerShape(100)
    val colors = LocalThemeColors.current
    // Used by both the emoji and the count text, so a selected chip recolors its whole content.
    val textColor = if (selected) colors.primary else colors.textPrimary
    Box(
        modifier = Modifier
            .height(emojiSize.dp)
            .widthIn(min = emojiSize.dp)
            .clip(shape)
            .background(AppTheme.colors.backgroundLight)
            .clickable(onClick = onClick)
            .then(
                // Selected chips get an outline in the primary color
                if (selected) Modifier
                    .border(1.dp, AppTheme.colors.primary, shape)
                    .background(AppTheme.colors.backgroundLight)
                else Modifier
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.Center)
        ) {
            // The 8 dp spacers at both ends pad the content, and the chip is still 28 dp wide when
            // neither emoji nor count is shown.
            Spacer(Modifier.size(8.dp))
            if (emoji != null) {
                Text(
                    emoji,
                    Modifier.align(Alignment.CenterVertically),
                    style = AppTheme.typography.mediumRegular.copy(color = textColor)
                )
            }

            // A null or blank count draws no text. The 4 dp gap appears only when an emoji
            // precedes the count, so emoji with "3" lays out as 8, emoji, 4, "3", 8.
            if (!count.isNullOrBlank()) {
                if (emoji != null) Spacer(Modifier.size(4.dp))
                Text(
                    count,
                    Modifier.align(Alignment.CenterVertically),
                    style = AppTheme.typography.smallRegular.copy(color = textColor)
                )
            }
            Spacer(Modifier.size(8.dp))
        }
    }
}

/**
 * The symbols offered by the picker, in display order. Some are written as Unicode escapes.
 */
private val defaultEmojis = listOf("👍", "\u2764\ufe0f", "😊", "😀", "\u2639\ufe0f", "😦", "🤔")

@Composable
fun EmojiPicker(
    modifier: Modifier = Modifier,
    onEmojiClick: (String) -> Unit
) {
    val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_large))
    val typography = LocalTypography.current
    Row(
        modifier = modifier
            .background(LocalThemeColors.current.surface)
            .padding(horizontal = 8.dp)
    ) {
        Spacer(Modifier.size(8.dp))
        // Each symbol gets an equal-weight cell, so seven 36 dp bordered tiles share the row's
        // width evenly. One spacer leads the row and one follows each cell.
        defaultEmojis.forEach { emoji ->
            Box(
                modifier = Modifier.weight(1f)
            ) {
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(36.dp)
                        .border(1.dp, LocalThemeColors.current.outline, shape)
                        .clip(shape)
                        .clickable {
                            // Passes the raw symbol string, not an EmojiReaction.
                            onEmojiClick(emoji)
                        }
                ) {
                    Text(
                        text = emoji,
                        modifier = Modifier.align(Alignment.Center),
                        style = typography.largeRegular
                    )
                }
            }
            Spacer(Modifier.size(8.dp))
        }
    }
}

@Composable
fun EmojiReactionsBar(
    emojiList: List<EmojiReaction>,
    onEmojiClick: (EmojiReaction) -> Unit,
    onEmojiMenuClick: (String) -> Unit,
    menuOffsetX: Float = 0f,
    leadingContent: (@Composable () -> Unit)? = null
) {
    // Kept with remember only, so it survives recomposition but is not saved across configuration
    // changes.
    var expanded by remember { mutableStateOf(false) }
    val radiusLarge = dimensionResource(R.dimen.radius_large)
    val spacer8 = 8.dp
    FlowRow(
        mainAxisSpacing = spacer8,
        crossAxisSpacing = spacer8
    ) {
        // Placed first inside the flow, so it wraps together with the chips.
        leadingContent?.invoke()
        // A count of zero or less becomes null, so that chip shows only its emoji.
        emojiList.forEach { reaction ->
            ReactionChip(
                emoji = reaction.symbol,
                count = if (reaction.count > 0) reaction.count.toString() else null,
                selected = reaction.liked,
                onClick = { onEmojiClick(reaction) }
            )
        }
        // Always the last item in the flow, after every reaction chip.
        EmojiMenuButton(
            onClick = { expanded = true }
        )
    }

    // Positioned relative to the bar's parent layout, shifted horizontally by menuOffsetX dp and
    // down by 8 dp.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false },
        modifier = Modifier.clip(RoundedCornerShape(radiusLarge)),
        offset = DpOffset(x = menuOffsetX.dp, y = spacer8)
    ) {
        // The caller's callback runs before the menu collapses. Tapping outside the menu only
        // collapses it and reports nothing.
        EmojiPicker(
            onEmojiClick = { emoji ->
                onEmojiMenuClick(emoji)
                expanded = false
            }
        )
    }
}
