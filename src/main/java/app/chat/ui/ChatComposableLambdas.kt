/*
 * Holds the composable lambdas that the chat screen passes as slot arguments, such as the
 * snackbar, list separators, close, add and send icons, and an overlay. Each lambda is created
 * once when the object is first used, so every caller gets the same instance. Theme colors are
 * read from LocalThemeColors each time a lambda composes, so they follow the current theme.
 */
package app.chat.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.chat.ui.ChatSeparator

// Holder for Composable lambdas used as arguments
object ChatComposableLambdas {

    /**
     * Draws the snackbar for the given SnackbarData on the theme's accent color; the action and
     * dismiss behavior come from that data.
     */
    val surfaceLambda: @Composable (SnackbarData) -> Unit = {
        Snackbar(
            snackbarData = it,
            backgroundColor = LocalThemeColors.current.accentColor
        )
    }

    /**
     * The LazyItemScope receiver lets this be passed straight as the content of a lazy list item;
     * it draws only a ChatSeparator.
     */
    val emptyStateLambda: @Composable LazyItemScope.() -> Unit = {
        ChatSeparator()
    }

    /**
     * Same content as emptyStateLambda (a ChatSeparator) for item slots that need a placeholder.
     */
    val placeholderLambda: @Composable LazyItemScope.() -> Unit = {
        ChatSeparator()
    }

    /**
     * The close icon is decorative: with a null contentDescription, accessibility services skip it
     * and the surrounding control must carry the label.
     */
    val closeIconBoxLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = LocalThemeColors.current.iconColor
        )
    }

    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = LocalThemeColors.current.iconColor
        )
    }

    /**
     * The icon has a localized label, so accessibility services can announce it.
     */
    val addAttachmentLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_add),
            contentDescription = stringResource(id = R.string.add_attachment),
            modifier = Modifier.size(24.dp),
            tint = LocalThemeColors.current.accentColor
        )
    }

    /**
     * No size modifier is set, so the icon uses Icon's own default sizing rather than a fixed
     * 24.dp.
     */
    val sendLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_send),
            contentDescription = stringResource(id = R.string.send),
            tint = LocalThemeColors.current.accentColor
        )
    }

    /**
     * Fills the animated content area with the overlay color and centers a close icon; align works
     * because Box gives its content a BoxScope.
     */
    val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = LocalThemeColors.current.overlayBackgroundColor),
            content =  {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(alignment = Alignment.Center),
                    tint = LocalThemeColors.current.overlayIconColor
                )
            }
        )
    }

}
