/*
 * Models the leading slot of a list row as an object that returns its composable content along
 * with a size in dp. Three kinds exist: an empty spacer kept as one shared instance, a radio
 * button that reports toggles, and a member avatar whose size is its icon size plus padding.
 */
package app.ui.grades

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.IconSize
import app.ui.components.TabItem
import app.ui.theme.LocalThemeColors

/**
 * Leading slot of a row. content returns the content for the caller to run, like ContentItem;
 * height is the slot's width in dp, by which the row's divider is inset.
 */
interface ChatListItem {
    val height: Float

    /**
     * The modifier is captured in the returned lambda, so it is fixed at the time content is
     * called, not when the lambda runs.
     */
    fun content(modifier: Modifier): @Composable () -> Unit

    /**
     * An empty leading slot of the side padding's width, so the middle content keeps its inset.
     */
    class PlaceholderItem private constructor() : ChatListItem {
        override val height = 16f

        override fun content(modifier: Modifier): @Composable () -> Unit = {
            Spacer(modifier.width(height.dp))
        }

        companion object {
            /**
             * The constructor is private and the item holds no state, so this is the only instance
             * and every row can share it.
             */
            val instance = PlaceholderItem()
        }
    }

    /**
     * A radio button; tapping it reports the new selection through onSelectChange.
     */
    class SelectionItem(
        val isSelected: Boolean,
        val onSelectChange: (Boolean) -> Unit,
    ) : ChatListItem {
        override val height = 56f

        /**
         * onClick reports the opposite of isSelected, so a tap on a selected button reports false
         * and the button works as a toggle.
         */
        override fun content(modifier: Modifier): @Composable () -> Unit = {
            RadioButton(
                selected = isSelected,
                onClick = { onSelectChange(!isSelected) },
                modifier = modifier.padding(horizontal = 4.dp),
                colors = RadioButtonDefaults.colors(selectedColor = LocalThemeColors.current.primary),
            )
        }
    }
}

/**
 * A member's avatar: the photo when there is one, otherwise the initials.
 */
open class ChatAvatarItem(
    val photoUrl: String?,
    val placeholderInitials: String,
    val avatarSize: IconSize = IconSize.NORMAL,
) : ChatListItem {
    /**
     * Adds the avatar's 16 dp start and 12 dp end padding to its size: an avatar of 40 dp gives
     * 68.
     */
    override val height: Float get() = avatarSize.size.value + 28f

    override fun content(modifier: Modifier): @Composable () -> Unit = {
        TabItem(
            modifier = modifier.padding(start = 16.dp, end = 12.dp, top = 10.dp, bottom = 10.dp),
            imageUrl = photoUrl,
            label = placeholderInitials,
            iconSize = avatarSize,
        )
    }
}
